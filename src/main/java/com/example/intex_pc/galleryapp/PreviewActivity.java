package com.example.intex_pc.galleryapp;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

/**
 * Shows the saved image of the "imagePath" extra full screen.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code, with no layout file.
        ImageView imageView = new ImageView(this);
        // The share screens' shared-element transition pairs its thumbnail with this name.
        ViewCompat.setTransitionName(imageView, "imageMain");
        // A missing or unreadable file decodes to null, and the view then shows nothing.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath")));
        setContentView(imageView);
    }
}
