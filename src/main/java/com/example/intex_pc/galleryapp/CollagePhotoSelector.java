package com.example.intex_pc.galleryapp;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.intex_pc.galleryapp.util.Constant;

import java.util.ArrayList;

/**
 * Opens the system image picker (one image when Constant.isSingle, several otherwise) and hands
 * the picked images, with the store extras it was started with, to the collage editor.
 */
public class CollagePhotoSelector extends AppCompatActivity {

    /**
     * Request code, matched in onActivityResult.
     */
    private static final int PICK_IMAGES = 1;

    /** True on the template run, whose editor lays the photos into the template's slots. */
    protected boolean isTemplate() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated selector doesn't open a second picker while the
        // first result is pending.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !Constant.isSingle);
            startActivityForResult(intent, PICK_IMAGES);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGES) {
            return;
        }
        ArrayList<Uri> images = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // A multiple pick arrives as ClipData. A single pick may come only through getData().
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    images.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                images.add(data.getData());
            }
        }
        // A cancel, or an OK with no images, shows a toast and opens no editor.
        if (images.isEmpty()) {
            Toast.makeText(this, R.string.no_photo, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, CollageActivity.class);
            // Copies the store extras (type, name, isStore). isTemplate is put after, so it wins
            // over any copied value.
            intent.putExtras(getIntent());
            intent.putParcelableArrayListExtra("images", images);
            intent.putExtra("isTemplate", isTemplate());
            startActivity(intent);
        }
        // Finishes in every case, so going back from the editor skips this screen.
        finish();
    }
}
