package com.example.intex_pc.galleryapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app in its host here, Robolectric, as the launcher
 * does, lets the first run finish, saves a screenshot of the home screen under target/ and prints
 * its path and the words on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Robolectric does not create the manifest's providers.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.intex_pc.galleryapp.com.squareup.picasso");
        // The launcher's intent is used so the app starts as it would from the home screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The first-run work runs on AsyncTask's serial executor: it is done when a task queued
        // behind it runs.
        CountDownLatch firstRun = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this one runs only after the first-run task
        // finishes.
        AsyncTask.SERIAL_EXECUTOR.execute(firstRun::countDown);
        firstRun.await(60, TimeUnit.SECONDS);
        // The main looper is idled so that results posted by the first-run task reach the views.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = home.getWindow().getDecorView();
        // The decor view's laid-out size gives the whole screen, status area included.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder words = new StringBuilder();
        collectWords(screen, words);
        System.out.println("Screenshot: " + file + "\nOn screen:" + words);
    }

    /**
     * Depth first. A TextView, Button included, adds its text and is not searched further.
     * Visibility is not checked, so hidden text is listed too.
     */
    private static void collectWords(View view, StringBuilder words) {
        if (view instanceof TextView) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
