/*
 * Drives the home screen under Robolectric and checks what it does on start and on each tap: the
 * views it shows, the storage permission it requests, the rows it writes to the database on first
 * run, and the activities it launches with their flags, extras or request codes. Each test gets a
 * MainActivity from App.start(), acts on it through its views or shadow calls, then reads
 * shadowOf(main) for started activities and permission requests. Manager round trips go through
 * pick(), which builds the requested activity, taps a list row and feeds the result back to main.
 * Several tests preset or read the static fields of Constant, so those values carry state from one
 * step to the next.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ListView;

import com.example.intex_pc.galleryapp.a_template.CollagePhotoSelector_new;
import com.example.intex_pc.galleryapp.util.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import paradva.nikunj.nikads.view.ui.NativeAdListActivity;
import paradva.nikunj.nikssmanager2.model.BaseBGModel;
import paradva.nikunj.nikssmanager2.model.BaseFrameModel;
import paradva.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import paradva.nikunj.nikssmanager2.model.BaseStickerModel;
import paradva.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import paradva.nikunj.nikssmanager2.model.DownloadedTemplateModel;
import paradva.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;
import paradva.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import paradva.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Application context from Robolectric, used to read resources and shared preferences and to
     * reach the shadow package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startsFullScreenWithEveryViewItLooksUp() {
        MainActivity main = App.start();
        // Every view id the home screen is expected to show; a failing check names the id through
        // getResourceEntryName, so the message tells which view is hidden.
        int[] ids = {R.id.mainlay, R.id.image_bg, R.id.collage_main_layout, R.id.img_slider, R.id.collageTemplate,
                R.id.collage, R.id.scapbook, R.id.single, R.id.frame, R.id.collage_promo_button, R.id.collage_rate,
                R.id.lens, R.id.ivStickerManage, R.id.ivFrameManage, R.id.ivBackgroundManage, R.id.lay_gift,
                R.id.imageGift, R.id.ads_recycler, R.id.ad_container};
        for (int id : ids) {
            assertTrue(app.getResources().getResourceEntryName(id), main.findViewById(id).isShown());
        }
        // The mask leaves a nonzero value only if the FLAG_FULLSCREEN bit is set on the window's
        // attributes.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // A non-null animation on the gift image means one was set on it during setup.
        assertNotNull(main.findViewById(R.id.imageGift).getAnimation());
        // A dialog must already be showing right after start; with no dialog at all,
        // getLatestAlertDialog returns null and the test fails on the call.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void asksForStorageWithCode92AndAsksAgainWhenRefusedUnlessNeverAskAgain() {
        MainActivity main = App.start();
        // The start itself requests the permission, so a last request exists before any tap.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(92, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // With the rationale flag on, a refusal must lead to a fresh request, seen as a different
        // PermissionsRequest object that still carries code 92.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        refuse(main);
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals(92, shadowOf(main).getLastRequestedPermission().requestCode);

        // With the rationale flag off, as after "never ask again", a refusal must leave the last
        // request unchanged, so assertSame compares it against the request captured just before.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        asked = shadowOf(main).getLastRequestedPermission();
        refuse(main);
        assertSame(asked, shadowOf(main).getLastRequestedPermission());

        // Once the permission is granted, a newly started MainActivity makes no request at all, so
        // its last request is null.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(App.start()).getLastRequestedPermission());
    }

    /**
     * Answers the pending request as refused: the next started intent is the one the request went
     * through, and the reply carries the platform's permission-result extras with one name and one
     * PERMISSION_DENIED. getNextStartedActivity pops that intent, so each call answers a different
     * request.
     */
    private static void refuse(MainActivity main) {
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
    }

    @Test
    public void boolPreferenceFollowsAdDate() throws Exception {
        // The pattern must match the layout of the ad_date string resource, or parse throws.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        // Today is formatted and parsed back so it has no time of day; due is true when ad_date is
        // today or earlier. Example: an ad_date of 01/01/2020 is not after today, so due is true.
        boolean due = !format.parse(app.getString(R.string.ad_date)).after(format.parse(format.format(new Date())));
        // The preference is preset to the opposite of due, and getBoolean defaults to the opposite
        // too, so the check passes only if start writes the expected value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("bool", !due).commit();
        App.start();
        assertEquals(due, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("bool", !due));
    }

    @Test
    public void firstRunRecordsTheBundledAssetsAndASecondStartNothingMore() {
        // The same counts after the second start show that the first-run seeding adds no duplicate
        // rows.
        for (int start = 0; start < 2; start++) {
            App.start();
            assertEquals(4, SQLite.select().from(BaseStickerModel.class).queryList().size());
            assertEquals(4, SQLite.select().from(BaseBGModel.class).queryList().size());
            assertEquals(2, SQLite.select().from(DownloadedTemplateModel.class).queryList().size());
            assertEquals(4, SQLite.select().from(BaseFrameModel.class).queryList().size());
            // Grouping by cat_name counts distinct frame categories: the four frames fall into two
            // categories.
            assertEquals(2, SQLite.select().from(BaseFrameModel.class).groupBy(BaseFrameModel_Table.cat_name).queryList().size());
            assertEquals(2, SQLite.select().from(DownloadedLenseResponse.class).queryList().size());
        }
        // Each frame row must point to a file that exists on disk, not just a recorded path.
        for (BaseFrameModel frame : SQLite.select().from(BaseFrameModel.class).queryList()) {
            assertTrue(frame.getSrc_path(), new File(frame.getSrc_path()).isFile());
        }
    }

    @Test
    public void eachHomeButtonStartsItsSelectorWithItsFlags() {
        MainActivity main = App.start();
        // Each row holds the button id, the expected selector class, and the values expected in
        // Constant.isSingle and Constant.isFrame after the click.
        Object[][] buttons = {
                {R.id.collage, CollagePhotoSelector.class, false, false},
                {R.id.scapbook, FreeMultiPhotoSelectorActivity.class, false, false},
                {R.id.single, FreeSinglePhotoSelectorActivity.class, true, false},
                {R.id.frame, CollagePhotoSelectorFrame.class, false, true},
                {R.id.collage_promo_button, N_FreeMultiPhotoSelectorActivity.class, false, false},
                {R.id.collage_rate, N_UniqMultiPhotoSelectorActivity.class, false, false},
                {R.id.lens, N_LencePhotoSelecterActivity.class, false, false}};
        for (Object[] button : buttons) {
            // Both flags are preset to the opposite of the expected values, so the checks pass
            // only if the click sets them.
            Constant.isSingle = !(Boolean) button[2];
            Constant.isFrame = !(Boolean) button[3];
            main.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity pops the intent, so each pass of the loop sees only the
            // launch from its own button.
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(button[2], Constant.isSingle);
            assertEquals(button[3], Constant.isFrame);
        }
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = App.start();
        // Back must not finish the activity by itself; it must show a confirmation dialog first.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the main looper is
        // idled before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void giftOpensTheAdList() {
        MainActivity main = App.start();
        main.findViewById(R.id.lay_gift).performClick();
        // App.next is given the activity class the gift tap is expected to launch.
        App.next(NativeAdListActivity.class);
    }

    @Test
    public void aPickInEachStoreManagerStartsTheCollageSelectorWithIt() throws Exception {
        MainActivity main = App.start();
        // Each row holds the manager button, the manager activity, the request code for
        // startActivityForResult, and the type extra the selector should receive.
        Object[][] managers = {
                {R.id.ivStickerManage, StickerManagerActivity.class, 42, "sticker"},
                {R.id.ivFrameManage, FrameManagerActivity.class, 41, "frame"},
                {R.id.ivBackgroundManage, BackgroundManagerActivity.class, 43, "background"}};
        for (Object[] manager : managers) {
            main.findViewById((Integer) manager[0]).performClick();
            ShadowActivity.IntentForResult request = App.request(main);
            assertEquals(manager[2], request.requestCode);
            assertEquals(((Class<?>) manager[1]).getName(), request.intent.getComponent().getClassName());
            // Picking row 0 in the manager returns a result to main, and main then starts the
            // selector.
            ListView list = pick(main, request, 0);
            assertEquals(2, list.getCount());

            Intent selector = shadowOf(main).getNextStartedActivity();
            assertEquals(CollagePhotoSelector.class.getName(), selector.getComponent().getClassName());
            assertTrue(selector.getBooleanExtra("isStore", false));
            assertEquals(manager[3], selector.getStringExtra("type"));
            // The name extra must equal the item at row 0 of the manager's list, so the picked
            // entry reaches the selector unchanged.
            assertEquals(list.getItemAtPosition(0), selector.getStringExtra("name"));
        }
    }

    @Test
    public void leavingAManagerWithoutAPickStartsNothing() {
        MainActivity main = App.start();
        // Clears the launches recorded during start, so a null at the end means nothing was
        // started after the back press.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.ivStickerManage).performClick();
        ShadowActivity.IntentForResult request = App.request(main);
        Activity manager = Robolectric.buildActivity(StickerManagerActivity.class, request.intent).setup().get();
        manager.onBackPressed();
        // Delivers whatever result code and intent the manager set when it was closed by back,
        // with no pick.
        shadowOf(main).receiveResult(request.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPickedTemplateIsUnpackedAndLoadedForTheTemplateSelector() throws Exception {
        MainActivity main = App.start();
        main.findViewById(R.id.collageTemplate).performClick();
        ShadowActivity.IntentForResult request = App.request(main);
        // Code 10 is the template request code; aTemplateZipWithoutIndexStartsNothing sends this
        // code by hand.
        assertEquals(10, request.requestCode);
        // Row 1 is picked, and the next checks tie that pick to the tmp2 folder.
        assertEquals(2, pick(main, request, 1).getCount());

        App.next(CollagePhotoSelector_new.class);
        // The picked template is unpacked into a template/tmp2 folder, and templatesPath ends with
        // a separator.
        assertTrue(Constant.templatesPath.endsWith(File.separator + "template" + File.separator + "tmp2" + File.separator));
        assertTrue(new File(Constant.templatesPath, Constant.templateModel.getImage()).isFile());
        // Two slots, each given as left, top, right, bottom fractions: the top half and the bottom
        // half, with a 0.05 margin around them and a 0.05 gap between.
        assertArrayEquals(new float[][]{{0.05f, 0.05f, 0.95f, 0.475f}, {0.05f, 0.525f, 0.95f, 0.95f}},
                Constant.templateModel.getSlots());
    }

    @Test
    public void aTemplateZipWithoutIndexStartsNothing() throws Exception {
        MainActivity main = App.start();
        shadowOf(main).clearNextStartedActivities();
        // The zip holds a single image entry inside a folder and no index file.
        File zip = new File(main.getExternalCacheDir(), "broken.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("broken/overlay.png"));
            out.write(1);
        }
        // The result is sent straight to onActivityResult with code 10 and the zip path in the
        // data extra, bypassing the picker.
        main.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("data", zip.getPath()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Opens the manager that `main` asked for, taps its item, and hands the result back. */
    private static ListView pick(MainActivity main, ShadowActivity.IntentForResult request, int position) throws Exception {
        // The manager class comes from the request's component, so one helper serves any manager.
        Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity manager = Robolectric.buildActivity(type, request.intent).setup().get();
        ListView list = (ListView) shadowOf(manager).getContentView();
        // A null view and id 0 are enough for performItemClick to call the list's item click
        // listener for the given position.
        list.performItemClick(null, position, 0);
        // Returns the manager's result to main as if the manager had finished; the list is
        // returned so callers can check its rows.
        shadowOf(main).receiveResult(request.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        return list;
    }
}
