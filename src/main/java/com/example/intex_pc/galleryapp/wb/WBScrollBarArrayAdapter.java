package com.example.intex_pc.galleryapp.wb;

import android.content.Context;

/**
 * Scroll-bar adapter over border resources. Only the panels' unused border list calls it.
 */
public class WBScrollBarArrayAdapter {

    /**
     * Keeps nothing: the constructor and every method have empty bodies.
     */
    public WBScrollBarArrayAdapter(Context context, WBRes[] data) {
    }

    public void setImageBorderViewLayout(int itemWidth, int imageWidth, int imageHeight) {
    }

    public void setSelectPosition(int position) {
    }

    public void dispose() {
    }
}
