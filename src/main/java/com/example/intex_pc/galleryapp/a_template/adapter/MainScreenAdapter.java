/*
 * Holds a context and an item click listener with tap and long-tap callbacks, for callers to set.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.View;

/**
 * Home screen list adapter; nothing attaches it to a list.
 */
public class MainScreenAdapter {

    private final Context mContext;
    private ClickListener clickListener;

    public MainScreenAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Both callbacks take the item's position and its view.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }
}
