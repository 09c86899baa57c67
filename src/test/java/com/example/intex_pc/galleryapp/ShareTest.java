/*
 * Exercises the share screen reached after the editor saves a cyan collage, and the separate
 * NewShareActivity. Before each test, Picasso's provider is registered, FileProvider's static root
 * cache is emptied, and the package manager lists com.example.viewer as the only app that takes
 * shared images. With that setup each share target either sends an intent or shows a toast. The
 * tests tap rows of share_recycler_view through App.tap and read the intents, toasts and dialogs
 * that result.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.a_template.NewShareActivity;
import com.example.intex_pc.galleryapp.util.Constant;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The share screens, opened on a collage that the editor saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * Both fields are filled in saveACollage before each test.
     */
    private ShareActivity share;
    private RecyclerView targets;

    @Before
    public void saveACollage() throws Exception {
        // The provider is registered by hand under the authority that Picasso's provider uses
        // inside this app's package.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.intex_pc.galleryapp.com.squareup.picasso");
        // FileProvider keeps its roots across tests, and each test has its own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached and cleared through reflection.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A device with one app that takes shared images, and none of the named ones.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // com.example.viewer becomes the only installed app that receives shared images.
        installSender("com.example.viewer");
        // Saving from the editor is expected to open ShareActivity, which App.next returns.
        App.editor(false, App.photo(Color.CYAN, 50, 50)).findViewById(R.id.save).performClick();
        share = App.next(ShareActivity.class);
        targets = share.findViewById(R.id.share_recycler_view);
    }

    private static void installSender(String packageName) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Send");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void shareSendsTheContentUriAndAMissingAppGivesItsToast() {
        // Row 0 is a plain share: its EXTRA_STREAM must be a content URI from the app's
        // FileProvider, whose last segment is the saved file's name.
        App.tap(targets, 0);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.example.intex_pc.galleryapp.provider", stream.getAuthority());
        assertEquals(new File(Constant.path).getName(), stream.getLastPathSegment());

        App.tap(targets, 1);
        // Row 1 shows the saved file's path as a toast.
        assertEquals(Constant.path, ShadowToast.getTextOfLatestToast());
        App.tap(targets, 2);
        // Row 2 targets Instagram, which this device does not have.
        assertEquals(share.getString(R.string.no_instagram_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookIsFoundByNameAmongTheAppsThatTakeImages() throws Exception {
        // Row 4 is Facebook; while only com.example.viewer is installed, it gives a toast and
        // starts nothing.
        App.tap(targets, 4);
        assertEquals(share.getString(R.string.no_facebook_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());

        installSender("com.facebook.katana");
        // A device always has the system's chooser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        App.tap(targets, 4);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent must be pinned to the Facebook package found among the apps that take
        // images.
        assertEquals("com.facebook.katana", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void homeClearsTheTaskAndOpensTheHomeScreen() {
        share.findViewById(R.id.btn_home).performClick();
        // Home must finish the share screen and start MainActivity.
        assertTrue(share.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewShowsTheSavedImage() {
        share.findViewById(R.id.results_page_preview).performClick();
        // PreviewActivity's content view is the ImageView itself.
        ImageView image = (ImageView) shadowOf(App.next(PreviewActivity.class)).getContentView();
        assertEquals("imageMain", image.getTransitionName());
        // The centre pixel matches the cyan of the saved collage.
        assertEquals(Color.CYAN, App.bitmap(image).getPixel(300, 300));
    }

    @Test
    public void theRateDialogShowsAfterTwoSeconds() {
        // Looper time moves to 1.9 s and then to 2.0 s, so the dialog must appear between the two
        // steps and not earlier; before may still be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(before == null || !before.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void newShareSendsThePathOfTheLastCollage() {
        // Built without extras, so it depends on the Constant.path left by the collage saved in
        // setup.
        Activity newShare = Robolectric.buildActivity(NewShareActivity.class).setup().get();
        App.tap(newShare.findViewById(R.id.share_recycler_view), 0);
        Intent sent = shadowOf(newShare).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Unlike ShareActivity, it sends a file URI of the saved path.
        assertEquals(Uri.fromFile(new File(Constant.path)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
