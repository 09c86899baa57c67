/*
 * Robolectric tests that drive the selectors and the collage editor through real intents and read
 * pixels from the drawn and saved bitmaps. Native graphics mode makes Canvas really draw, so a
 * pixel's colour shows which layer landed where. Tests that read store or template rows call
 * App.start first, and Constant's static fields carry state from one activity to the next.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.a_template.NewShareActivity;
import com.example.intex_pc.galleryapp.util.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import paradva.nikunj.nikssmanager2.model.BaseBGModel;
import paradva.nikunj.nikssmanager2.model.BaseBGModel_Table;
import paradva.nikunj.nikssmanager2.model.BaseStickerModel;
import paradva.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import paradva.nikunj.nikssmanager2.model.DownloadedTemplateModel;

/** Photo selectors, the collage editor and its saved collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    @Test
    public void thePickerIsAskedForOneImageInTheSingleFlowAndSeveralOtherwise() {
        MainActivity main = App.start();
        for (int button : new int[]{R.id.single, R.id.collage}) {
            main.findViewById(button).performClick();
            // The single button opens the single-photo selector, and the collage button opens the
            // base selector.
            Class<? extends CollagePhotoSelector> type = button == R.id.single ? FreeSinglePhotoSelectorActivity.class : CollagePhotoSelector.class;
            Activity selector = App.next(type);
            Intent picker = App.request(selector).intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            assertEquals("image/*", picker.getType());
            // The default is the opposite of the expected value, so a missing extra fails too.
            assertEquals(button != R.id.single, picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, button == R.id.single));
        }
    }

    @Test
    public void pickedImagesReachTheEditorWithTheStoreExtras() throws Exception {
        Uri red = App.photo(Color.RED, 40, 40);
        Uri blue = App.photo(Color.BLUE, 40, 40);
        // Extras on the selector's start intent must reach the editor unchanged.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CollagePhotoSelector.class)
                .putExtra("isStore", true).putExtra("type", "sticker").putExtra("name", "Warm");
        Activity selector = Robolectric.buildActivity(CollagePhotoSelector.class, start).setup().get();
        ShadowActivity.IntentForResult picker = App.request(selector);
        // A two-item ClipData, as a multi-select picker returns it; the selector reads every item.
        ClipData picked = ClipData.newRawUri("", red);
        picked.addItem(new ClipData.Item(blue));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(selector).receiveResult(picker.intent, Activity.RESULT_OK, result);

        assertTrue(selector.isFinishing());
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Arrays.asList(red, blue), editor.getParcelableArrayListExtra("images"));
        assertTrue(editor.getBooleanExtra("isStore", false));
        assertEquals("sticker", editor.getStringExtra("type"));
        assertEquals("Warm", editor.getStringExtra("name"));
        // The base selector is never the template run, and a default of true makes a missing extra
        // fail.
        assertFalse(editor.getBooleanExtra("isTemplate", true));
    }

    @Test
    public void aCancelOrAnEmptyPickEndsTheSelectorWithoutAnEditor() {
        // A cancel with no data, and an OK whose intent has neither ClipData nor data, both leave
        // the list empty.
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            Activity selector = Robolectric.buildActivity(CollagePhotoSelector.class).setup().get();
            ShadowActivity.IntentForResult picker = App.request(selector);
            shadowOf(selector).receiveResult(picker.intent, resultCode, resultCode == Activity.RESULT_OK ? new Intent() : null);
            assertTrue(selector.isFinishing());
            assertNull(shadowOf(selector).getNextStartedActivity());
            // Both cases show the no-photo toast and finish without starting anything.
            assertEquals(selector.getString(R.string.no_photo), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void twoPhotosLandInTheirCellsAndOnTheTemplateRunInItsSlotsUnderTheOverlay() throws Exception {
        Uri red = App.photo(Color.RED, 300, 200);
        Uri blue = App.photo(Color.BLUE, 200, 300);
        // Two photos give a 2 by 1 grid of 300 by 600 cells, so x 150 is in the red cell and x 450
        // in the blue one. Each photo is centre-cropped to cover its cell.
        Bitmap grid = App.bitmap(App.editor(false, red, blue).findViewById(R.id.collage));
        assertEquals(Color.RED, grid.getPixel(150, 300));
        assertEquals(Color.BLUE, grid.getPixel(450, 300));

        // The second bundled template, picked as the template manager hands it back: two slots,
        // one above the other, in a pink overlay.
        MainActivity main = App.start();
        String tmp2 = SQLite.select().from(DownloadedTemplateModel.class).queryList().get(1).getZip_path();
        // The home screen gets the second template's zip path as a request-10 result, and the
        // editor then reads Constant.templateModel and templatesPath.
        main.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("data", tmp2));
        Bitmap template = App.bitmap(App.editor(true, red, blue).findViewById(R.id.collage));
        // y 150 lies in the upper slot and y 450 in the lower one, while the canvas centre and the
        // corner are covered by the overlay's opaque colour.
        assertEquals(Color.RED, template.getPixel(300, 150));
        assertEquals(Color.BLUE, template.getPixel(300, 450));
        assertEquals(0xFFD81B60, template.getPixel(300, 300));
        assertEquals(0xFFD81B60, template.getPixel(5, 5));
    }

    @Test
    public void theStoreCategoryThatTheEditorWasStartedWithIsDrawn() throws Exception {
        App.start();
        // Three photos make a 2 by 2 grid of 300 by 300 cells whose fourth cell, around 450, 450,
        // stays empty.
        Uri[] photos = {App.photo(Color.RED, 40, 40), App.photo(Color.RED, 40, 40), App.photo(Color.RED, 40, 40)};
        Bitmap pastel = BitmapFactory.decodeFile(SQLite.select().from(BaseBGModel.class)
                .where(BaseBGModel_Table.cat_name.eq("Pastel")).queryList().get(0).getSrc_path());
        Bitmap background = App.bitmap(store("background", "Pastel", photos).findViewById(R.id.collage));
        // Only the background is drawn in the empty cell, while 150, 150 falls on the first photo.
        assertEquals(pastel.getPixel(0, 0), background.getPixel(450, 450));
        assertEquals(Color.RED, background.getPixel(150, 150));

        Bitmap warm = BitmapFactory.decodeFile(SQLite.select().from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq("Warm")).queryList().get(0).getSrc_path());
        Bitmap sticker = App.bitmap(store("sticker", "Warm", photos).findViewById(R.id.collage));
        // The sticker covers 200 to 400 on both axes, so 300, 300 is its centre, while 150, 150
        // stays outside it in the first photo's cell.
        assertEquals(warm.getPixel(64, 64), sticker.getPixel(300, 300));
        assertEquals(Color.RED, sticker.getPixel(150, 150));

        // A frame category draws nothing yet; the editor only loads its frames into the panel's
        // sub-category list.
        RecyclerView frames = store("frame", "Bright", photos).findViewById(R.id.rv_SubCategory);
        assertTrue(frames.isShown());
        assertEquals(2, frames.getAdapter().getItemCount());
    }

    /**
     * Starts the editor as a store run; with no isTemplate extra it lays the photos out in a grid.
     */
    private static Activity store(String type, String name, Uri... photos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putParcelableArrayListExtra("images", new ArrayList<>(Arrays.asList(photos)))
                .putExtra("isStore", true).putExtra("type", type).putExtra("name", name);
        return Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
    }

    @Test
    public void saveWritesThePngAndOpensTheShareScreenOfItsRun() throws Exception {
        Uri green = App.photo(Color.GREEN, 50, 50);
        // One photo gives a 1 by 1 grid, so it covers the whole canvas and the saved file is green
        // at its centre.
        App.editor(false, green).findViewById(R.id.save).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The grid run passes the saved path as an extra as well as in Constant.path.
        assertEquals(Constant.path, share.getStringExtra("imagePath"));
        Bitmap saved = BitmapFactory.decodeFile(Constant.path);
        assertEquals(Color.GREEN, saved.getPixel(300, 300));

        // The template run is set up with the first template and opens the template share screen;
        // its saved file only has to decode.
        App.start().onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("data",
                SQLite.select().from(DownloadedTemplateModel.class).queryList().get(0).getZip_path()));
        App.editor(true, green).findViewById(R.id.save).performClick();
        assertEquals(NewShareActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BitmapFactory.decodeFile(Constant.path).getWidth() > 0);
    }
}
