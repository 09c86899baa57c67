/*
 * Checks the frame and lens panels of the collage editor opened through App.editor: tapping a
 * frame category and then a frame, or a lens, lays that image over the collage. Saving writes the
 * collage to Constant.path, and its pixels are compared with the source images. The tests also
 * check each panel's back button, which opens FrameManagerActivity with request code 333 or
 * LenseManagerActivity with 444, and how the manager's result changes the panel's list.
 * Constant.anIntAds is preset before the taps and read after each one.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.util.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import paradva.nikunj.nikssmanager2.model.BaseFrameModel;
import paradva.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import paradva.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import paradva.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import paradva.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;

/** The frame and lens panels inside the collage editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {

    @Test
    public void aTappedFrameOfATappedCategoryIsLaidOverTheSavedCollage() throws Exception {
        App.start();
        // The editor gets one white 50x50 photo, so any pixel in the saved collage that is not
        // white comes from an overlay.
        Activity editor = App.editor(false, App.photo(Color.WHITE, 50, 50));
        View panel = editor.findViewById(R.id.frame_panel);
        RecyclerView categories = panel.findViewById(R.id.frameList);
        RecyclerView frames = panel.findViewById(R.id.rv_SubCategory);
        assertEquals(2, categories.getAdapter().getItemCount());

        App.tap(categories, 0);
        assertTrue(frames.isShown());
        assertFalse(categories.isShown());
        // The first grouped row is expected to match category row 0, and its own src_path is the
        // frame expected at frame row 0.
        BaseFrameModel first = SQLite.select().from(BaseFrameModel.class).groupBy(BaseFrameModel_Table.cat_name).queryList().get(0);
        assertEquals(2, frames.getAdapter().getItemCount());
        App.tap(frames, 0);
        editor.findViewById(R.id.save).performClick();
        // The frame's top-left pixel should appear near the saved collage's corner at 5,5, while
        // the centre at 300,300 keeps the photo's white.
        assertEquals(BitmapFactory.decodeFile(first.getSrc_path()).getPixel(0, 0), BitmapFactory.decodeFile(Constant.path).getPixel(5, 5));
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(Constant.path).getPixel(300, 300));

        // ly_return swaps the lists back, so categories show again and frames hide.
        panel.findViewById(R.id.ly_return).performClick();
        assertTrue(categories.isShown());
        assertFalse(frames.isShown());
    }

    @Test
    public void theFrameManagerOpensOnEveryTapAndItsPickIsShown() {
        App.start();
        Activity editor = App.editor(false);
        View panel = editor.findViewById(R.id.frame_panel);
        // Starting from zero, the counter steps 1, 2, 0, 1 over four taps, so it wraps after 2,
        // while the manager opens on every tap.
        Constant.anIntAds = 0;
        ShadowActivity.IntentForResult request = null;
        for (int count : new int[]{1, 2, 0, 1}) {
            panel.findViewById(R.id.ly_back).performClick();
            request = App.request(editor);
            assertEquals(333, request.requestCode);
            assertEquals(FrameManagerActivity.class.getName(), request.intent.getComponent().getClassName());
            assertEquals(count, Constant.anIntAds);
        }
        // Row 1 of the manager list is picked and its result delivered; the panel should then show
        // the frame list for that pick.
        Activity manager = Robolectric.buildActivity(FrameManagerActivity.class, request.intent).setup().get();
        ((ListView) shadowOf(manager).getContentView()).performItemClick(null, 1, 1);
        shadowOf(editor).receiveResult(request.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        RecyclerView frames = panel.findViewById(R.id.rv_SubCategory);
        assertTrue(frames.isShown());
        assertEquals(2, frames.getAdapter().getItemCount());
    }

    @Test
    public void aTappedLensIsLaidOverTheCollageAtTheSlidersOpacity() throws Exception {
        App.start();
        Activity editor = App.editor(false, App.photo(Color.WHITE, 50, 50));
        View panel = editor.findViewById(R.id.lens_panel);
        RecyclerView lenses = panel.findViewById(R.id.frameList);
        assertEquals(2, lenses.getAdapter().getItemCount());
        int lens = BitmapFactory.decodeFile(SQLite.select().from(DownloadedLenseResponse.class).queryList().get(0).getSrc_path()).getPixel(0, 0);

        App.tap(lenses, 0);
        // Right after the tap, the lens covers the white photo at the centre at full strength.
        assertEquals(lens, App.bitmap(editor.findViewById(R.id.collage)).getPixel(300, 300));
        ((SeekBar) panel.findViewById(R.id.seekbar_opacity)).setProgress(128);
        editor.findViewById(R.id.save).performClick();
        int half = BitmapFactory.decodeFile(Constant.path).getPixel(300, 300);
        // The expected channel is the lens weighted 128/255 over white weighted 127/255, within 2
        // levels. Example: a lens red of 0 gives (0 + 32385) / 255 = 127.
        assertEquals((Color.red(lens) * 128 + 255 * 127) / 255f, Color.red(half), 2);
        assertEquals((Color.green(lens) * 128 + 255 * 127) / 255f, Color.green(half), 2);
        assertEquals((Color.blue(lens) * 128 + 255 * 127) / 255f, Color.blue(half), 2);

        Constant.anIntAds = 1;
        Object before = lenses.getAdapter();
        panel.findViewById(R.id.ly_back).performClick();
        ShadowActivity.IntentForResult request = App.request(editor);
        assertEquals(444, request.requestCode);
        assertEquals(LenseManagerActivity.class.getName(), request.intent.getComponent().getClassName());
        // Even a cancelled result with no data must rebuild the lens list, seen as a new adapter
        // instance.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNotSame(before, lenses.getAdapter());
    }
}
