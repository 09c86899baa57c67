/*
 * Lists the frames of one category with their names, and on a tap passes the row's position and
 * frame file path to a ClickLisetnerSubStickerView.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;

import java.util.List;

import paradva.nikunj.nikssmanager2.model.BaseFrameModel;

/**
 * The frames of one category; a tap gives the frame's file path.
 */
public class FrameSubAdapter extends ThumbAdapter<BaseFrameModel> {

    /**
     * Stays null until setclick is called; taps before that are ignored.
     */
    private ClickLisetnerSubStickerView click;

    public FrameSubAdapter(Context context, List<BaseFrameModel> models) {
        super(context, models);
    }

    public void setclick(ClickLisetnerSubStickerView click) {
        this.click = click;
    }

    @Override
    protected void bind(ImageView image, TextView text, int position) {
        image.setImageBitmap(BitmapFactory.decodeFile(models.get(position).getSrc_path()));
        text.setText(models.get(position).getName());
    }

    /**
     * This overrides the base tap handling, so a ClickLisetnerView set on this adapter is never
     * called.
     */
    @Override
    protected void onClick(int position) {
        if (click != null) {
            click.onClick(position, models.get(position).getSrc_path());
        }
    }
}
