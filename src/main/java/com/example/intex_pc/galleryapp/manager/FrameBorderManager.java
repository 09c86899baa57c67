package com.example.intex_pc.galleryapp.manager;

import android.content.Context;

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.wb.WBRes;

/**
 * Border resources of one type. Only the panels' unused border list calls it; it holds none.
 */
public class FrameBorderManager {

    public FrameBorderManager(Context context, FrameBorderRes.BorderType type) {
    }

    /**
     * Always zero, and getRes always null, so any border list built from this is empty.
     */
    public int getCount() {
        return 0;
    }

    public WBRes getRes(int position) {
        return null;
    }
}
