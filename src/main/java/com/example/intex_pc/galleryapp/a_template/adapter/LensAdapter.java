/*
 * Lists lenses by their src_path image and name; taps reach the base adapter's ClickLisetnerView
 * with the row position.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import paradva.nikunj.nikssmanager2.model.DownloadedLenseResponse;

/**
 * One row per lens.
 */
public class LensAdapter extends ThumbAdapter<DownloadedLenseResponse> {

    public LensAdapter(Context context, List<DownloadedLenseResponse> models) {
        super(context, models);
    }

    @Override
    protected void bind(ImageView image, TextView text, int position) {
        // A file that fails to decode leaves the row's image empty.
        image.setImageBitmap(BitmapFactory.decodeFile(models.get(position).getSrc_path()));
        text.setText(models.get(position).getName());
    }
}
