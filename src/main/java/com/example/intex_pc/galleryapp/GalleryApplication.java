/*
 * Initializes DBFlow when the process starts, before any activity runs the store's SQLite queries.
 */
package com.example.intex_pc.galleryapp;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

public class GalleryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }
}
