/*
 * Builds the collage from the intent's extras and redraws it from scratch after every change.
 * onCreate decodes the picked photos, loads the store layer the run was started with, and wires
 * the frame and lens panels. Each panel callback sets one layer field and calls draw(), which
 * paints a fresh bitmap in a fixed order: white, background, photos, sticker, frame, lens. save()
 * writes whatever draw() made last. The template run reads Constant.templatesPath and
 * Constant.templateModel, so both must be set before this activity starts, and save() leaves the
 * file path in Constant.path.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.intex_pc.galleryapp.a_template.NewShareActivity;
import com.example.intex_pc.galleryapp.util.Constant;
import com.example.intex_pc.galleryapp.view.ViewTemplateFrame;
import com.example.intex_pc.galleryapp.view.ViewTemplateLens;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikssmanager2.model.BaseBGModel;
import paradva.nikunj.nikssmanager2.model.BaseBGModel_Table;
import paradva.nikunj.nikssmanager2.model.BaseStickerModel;
import paradva.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import paradva.nikunj.nikssmanager2.model.BaseStoreModel;

/**
 * The collage editor: draws the picked photos into one square bitmap (into the template's slots
 * under its overlay on the template run, else into an even grid), with the store background or
 * sticker it was started with and the frame and lens picked in its panels, and saves it as a PNG.
 */
public class CollageActivity extends AppCompatActivity implements ViewTemplateFrame.OnTemplateFrameSeletorListener {

    /**
     * Side of the square collage in pixels; it is also the decode target and the scale for slot
     * fractions, so 0.5 lands at 300.
     */
    private static final int SIZE = 600;

    /**
     * Decoded photos in pick order; unreadable images are dropped, so this list can be shorter
     * than the pick or empty.
     */
    private final List<Bitmap> photos = new ArrayList<>();
    private boolean isTemplate;
    private Bitmap background, overlay, sticker, frame, lens;
    /**
     * Paint alpha for the lens, 0 to 255; the lens is opaque until the panel reports an opacity.
     */
    private int lensAlpha = 255;
    private Bitmap collage;
    private ImageView collageView;
    private ViewTemplateFrame frameView;
    private ViewTemplateLens lensView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageView = findViewById(R.id.collage);
        frameView = findViewById(R.id.frame_panel);
        lensView = findViewById(R.id.lens_panel);

        isTemplate = getIntent().getBooleanExtra("isTemplate", false);
        // A failed overlay decode leaves it null, and then only the slots are drawn.
        if (isTemplate) {
            overlay = BitmapFactory.decodeFile(Constant.templatesPath + Constant.templateModel.getImage());
        }
        List<Uri> images = getIntent().getParcelableArrayListExtra("images");
        for (Uri uri : images) {
            Bitmap photo = decode(uri);
            if (photo != null) {
                photos.add(photo);
            }
        }
        String type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");
        // At most one store layer is set, chosen by type; an absent or unknown type sets none,
        // because equals(null) is false.
        if ("background".equals(type)) {
            background = firstImage(SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(name)).queryList());
        } else if ("sticker".equals(type)) {
            sticker = firstImage(SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(name)).queryList());
        } else if ("frame".equals(type)) {
            // A frame category only narrows the frame panel's list; no frame is drawn until one is
            // picked there.
            frameView.setSubAdapter(name);
        }

        frameView.setOnTemplateFrameSeletorListener(this);
        lensView.setOnTemplateFrameSeletorListener(new ViewTemplateLens.OnTemplateFrameSeletorListener() {
            @Override
            public void onFrameChange(Bitmap resBitmap) {
                lens = resBitmap;
                draw();
            }

            @Override
            public void onOpacityChange(int opacityRate) {
                lensAlpha = opacityRate;
                draw();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Drawing once here makes the view show the photos and means save() never meets a null
        // collage.
        draw();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 333: the frame manager's pick is a category name; 444: the lens manager closed.
        if (requestCode == 333 && resultCode == RESULT_OK && data != null) {
            // A cancel or a missing result leaves the panel as it was.
            frameView.setSubAdapter(data.getStringExtra("data"));
        } else if (requestCode == 444) {
            // Any result code, cancel included, reaches the lens panel here.
            lensView.setAdapter();
        }
    }

    @Override
    public void onFrameChange(WBRes res) {
    }

    @Override
    public void onFrameChange(Bitmap resBitmap) {
        frame = resBitmap;
        draw();
    }

    @Override
    public void onFrameCancel() {
        frame = null;
        draw();
    }

    /**
     * Only the category's first row is used; an empty category or a file that fails to decode
     * gives null, so that layer is skipped.
     */
    private static Bitmap firstImage(List<? extends BaseStoreModel> models) {
        return models.isEmpty() ? null : BitmapFactory.decodeFile(models.get(0).getSrc_path());
    }

    /** Decodes the picked image, sampled down to about the collage's size. Null if it can't be read. */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The sample comes from the shorter side: a 4000 by 3000 photo gives 3000 / 600 = 5,
            // which the decoder may round down to 4, so about 1000 by 750. Under 1200 px it stays
            // 1.
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / SIZE);
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.e("decode", uri + " " + e);
            return null;
        }
    }

    private void draw() {
        collage = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        Rect whole = new Rect(0, 0, SIZE, SIZE);
        canvas.drawColor(Color.WHITE);
        if (background != null) {
            canvas.drawBitmap(background, null, whole, null);
        }
        if (isTemplate) {
            float[][] slots = Constant.templateModel.getSlots();
            // Photos repeat when there are fewer than slots: three slots and two photos give
            // photos 0, 1, 0. Extra photos are not drawn, and the isEmpty check keeps the modulo
            // off zero.
            for (int i = 0; i < slots.length && !photos.isEmpty(); i++) {
                // Fractions scale to pixels: [0, 0, 1, 0.5] becomes the rect 0, 0, 600, 300.
                drawCropped(canvas, photos.get(i % photos.size()), new Rect(Math.round(slots[i][0] * SIZE),
                        Math.round(slots[i][1] * SIZE), Math.round(slots[i][2] * SIZE), Math.round(slots[i][3] * SIZE)));
            }
            if (overlay != null) {
                // The overlay goes over the photos, so they show only where it is transparent.
                canvas.drawBitmap(overlay, null, whole, null);
            }
        } else {
            // Columns are ceil(sqrt(n)) and rows are n / columns rounded up: 2 photos give 2 by 1,
            // 5 give 3 by 2 with one white cell, and 0 gives an empty 1 by 1 grid.
            int columns = Math.max(1, (int) Math.ceil(Math.sqrt(photos.size())));
            int rows = Math.max(1, (photos.size() + columns - 1) / columns);
            for (int i = 0; i < photos.size(); i++) {
                int column = i % columns;
                int row = i / columns;
                // Multiplying before dividing makes neighbouring cells share edges, so 3 columns
                // run 0, 200, 400, 600 with no gaps.
                drawCropped(canvas, photos.get(i), new Rect(column * SIZE / columns, row * SIZE / rows,
                        (column + 1) * SIZE / columns, (row + 1) * SIZE / rows));
            }
        }
        if (sticker != null) {
            canvas.drawBitmap(sticker, null, new Rect(SIZE / 3, SIZE / 3, SIZE * 2 / 3, SIZE * 2 / 3), null);
        }
        if (frame != null) {
            canvas.drawBitmap(frame, null, whole, null);
        }
        if (lens != null) {
            Paint paint = new Paint();
            paint.setAlpha(lensAlpha);
            canvas.drawBitmap(lens, null, whole, paint);
        }
        collageView.setImageBitmap(collage);
    }

    /** Scales the photo to cover the cell and cuts off what sticks out on either side. */
    private static void drawCropped(Canvas canvas, Bitmap photo, Rect cell) {
        // The larger ratio makes the photo cover the cell. For a 300 by 200 photo in a 300 by 600
        // cell, scale is max(1, 3) = 3, so the source rect is 100 by 200 from left 100.
        float scale = Math.max(cell.width() / (float) photo.getWidth(), cell.height() / (float) photo.getHeight());
        int width = Math.round(cell.width() / scale);
        int height = Math.round(cell.height() / scale);
        int left = (photo.getWidth() - width) / 2;
        int top = (photo.getHeight() - height) / 2;
        canvas.drawBitmap(photo, new Rect(left, top, left + width, top + height), cell, null);
    }

    private void save() {
        File file = new File(getExternalFilesDir("collage"), System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            collage.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write error the message is shown, nothing opens, and Constant.path keeps its
            // earlier value.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // This is set before either share screen starts; the template run's share screen gets no
        // extra, only this static.
        Constant.path = file.getAbsolutePath();
        if (isTemplate) {
            startActivity(new Intent(this, NewShareActivity.class));
        } else {
            startActivity(new Intent(this, ShareActivity.class).putExtra("imagePath", Constant.path));
        }
    }
}
