package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Drives the app's screens the way the app joins them. */
final class App {

    /** Starts the home screen as the launcher does, its first-run work done at once. */
    static MainActivity start() {
        // AsyncTasks run inline, so the first-run work is done before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Creates the activity that was started last, from the intent it was started with. */
    static <T extends Activity> T next(Class<T> type) {
        // Activities started from views land on the application's queue, so that queue is read
        // here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The last start for a result, taken off both of Robolectric's queues of started activities. */
    static ShadowActivity.IntentForResult request(Activity from) {
        // Without discarding the plain entry, a later App.next would see the picker intent.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Opens the collage editor on the given photos, as the photo selector does. */
    static CollageActivity editor(boolean isTemplate, Uri... photos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putParcelableArrayListExtra("images", new ArrayList<>(Arrays.asList(photos)))
                .putExtra("isTemplate", isTemplate);
        return Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
    }

    /** The bitmap that an image view shows. */
    static Bitmap bitmap(View imageView) {
        // Only valid when the view holds a BitmapDrawable; anything else throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    /** Writes a PNG of one colour and returns its file: URI. */
    static Uri photo(int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A file in the app's cache dir, which the content resolver can open without any grant.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps a list's item as a finger does: down and up on its middle. */
    static void tap(RecyclerView list, int position) {
        // Runs layout first; otherwise findViewByPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, well inside the long-press timeout, so the detector
        // sees a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
