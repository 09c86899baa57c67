package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;

import java.io.File;
import java.util.List;

import paradva.nikunj.nikssmanager2.model.BaseFrameModel;

/**
 * One row per frame category: a frame of it and the category's name.
 */
public class FrameAdapter extends ThumbAdapter {

    private final List<BaseFrameModel> models;
    private ClickLisetnerView clickLisetnerView;

    public FrameAdapter(Context context, List<BaseFrameModel> models) {
        super(context);
        this.models = models;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    protected void bind(ImageView image, TextView text, int position) {
        image.setImageURI(Uri.fromFile(new File(models.get(position).getSrc_path())));
        text.setText(models.get(position).getCat_name());
    }

    @Override
    protected void onClick(int position) {
        if (clickLisetnerView != null) {
            clickLisetnerView.onClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
