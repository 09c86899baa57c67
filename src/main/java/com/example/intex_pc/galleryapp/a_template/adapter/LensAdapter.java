package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;

import java.io.File;
import java.util.List;

import paradva.nikunj.nikssmanager2.model.DownloadedLenseResponse;

/**
 * One row per lens.
 */
public class LensAdapter extends ThumbAdapter {

    private final List<DownloadedLenseResponse> models;
    private ClickLisetnerView clickLisetnerView;

    public LensAdapter(Context context, List<DownloadedLenseResponse> models) {
        super(context);
        this.models = models;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @Override
    protected void bind(ImageView image, TextView text, int position) {
        image.setImageURI(Uri.fromFile(new File(models.get(position).getSrc_path())));
        text.setText(models.get(position).getName());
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
