/*
 * Acts as the app's home screen: it shows a blinking gift entry, an ad container and buttons that
 * each set the static Constant.isFrame and Constant.isSingle flags and then start a
 * photo-selection or editing screen. On the first launch a background task copies bundled zips
 * from assets to the cache. It extracts stickers, backgrounds, frames and lenses into external app
 * storage and saves one model record per extracted item, while template zips are only registered.
 * The sticker, frame, background and template manager screens are opened for result, and
 * onActivityResult turns the string each returns into the next screen. For templates this means
 * extracting the zip and loading its index.json through Gson into Constant. Storage permission is
 * requested on start, and a preference flag records whether the ad_date resource has been reached.
 */
package com.example.intex_pc.galleryapp;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.intex_pc.galleryapp.a_template.CollagePhotoSelector_new;
import com.example.intex_pc.galleryapp.a_template.adapter.MainScreenAdapter;
import com.example.intex_pc.galleryapp.a_template.model.TemplateFile;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.intex_pc.galleryapp.util.Constant;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import paradva.nikunj.nikads.view.ExitDialog;
import paradva.nikunj.nikads.view.handling.Native;
import paradva.nikunj.nikads.view.ui.NativeAdListActivity;
import paradva.nikunj.nikads.view.util.PrivacyDialog;
import paradva.nikunj.nikssmanager2.ManageUtil;
import paradva.nikunj.nikssmanager2.model.BaseBGModel;
import paradva.nikunj.nikssmanager2.model.BaseFrameModel;
import paradva.nikunj.nikssmanager2.model.BaseStickerModel;
import paradva.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import paradva.nikunj.nikssmanager2.model.DownloadedTemplateModel;
import paradva.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;
import paradva.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import paradva.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;
import paradva.nikunj.nikssmanager2.ui.template.TemplateManagerActivity;

/**
 * Holds the views wired in onCreate and a ManageUtil instance; the Constant fields it writes are
 * static, so they stay set after this activity has started another screen.
 */
public class MainActivity extends AppCompatActivity {

    private RelativeLayout collage_main_layout;
    private ImageView image_bg;
    /**
     * Default shared preferences, assigned in onCreate; holds the "bool" flag derived from the
     * ad_date resource.
     */
    SharedPreferences preferences;

    private ImageView ivStickerManage, ivFrameManage, ivBackgroundManage;
    Dialog main_dialog;

    /**
     * Sizes the buffer from available() and fills it with a single read call, then decodes the
     * bytes with the platform default charset; an IOException yields null. For a FileInputStream,
     * available() is the bytes left in the file, so a 2048-byte index.json gives a 2048-byte
     * buffer.
     */
    public String inputStreamToString(InputStream is) {
        try {
            byte[] bytes = new byte[is.available()];
            is.read(bytes, 0, bytes.length);
            return new String(bytes);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Dispatches on the request code passed to startActivityForResult in onCreate: 10 from the
     * template manager, 41 frames, 42 stickers, 43 backgrounds. Each branch acts only on RESULT_OK
     * with a non-null Intent and reads the choice from its "data" string extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10 && resultCode == RESULT_OK) {

            if (data != null) {
                String returnValue = data.getStringExtra("data");
                Log.e("hello text  ", returnValue + "");

                if (returnValue != null) {
                    try {
                        // The extra is a path to a template zip whose contents go under <external
                        // files>/template/. The code expects the archive to hold a top folder
                        // named like the zip up to its first dot, so ".../tmp1.zip" gives index
                        // ".../template/tmp1/", ending in a separator so "index.json" can be
                        // appended.
                        ZipFile zipFile = new ZipFile(new File(returnValue));
                        zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath() + File.separator + "template" + File.separator);
                        String index = getExternalFilesDir(null).getAbsolutePath() + File.separator + "template" + File.separator + zipFile.getFile().getName().split("\\.")[0]
                                + File.separator;

                        Log.e("zip.....", index + "   ");

                        try {


                            File myFile = new File(index + "index.json");

                            Log.e("file", myFile.getAbsolutePath() + "..");

                            // The whole index.json is read into one string and Gson maps it onto
                            // TemplateFile.
                            FileInputStream fIn = new FileInputStream(myFile);
                            String dd = inputStreamToString(fIn);
                            fIn.close();
                            Gson gson = new Gson();
                            TemplateFile templateModel = gson.fromJson(dd, TemplateFile.class);

                            // Only the first template model in the file is used; the mode flags
                            // are cleared and the folder path and model are left in Constant
                            // before the selector starts. A missing index.json is caught as an
                            // IOException and a null parse result as a NullPointerException; both
                            // are only logged and no screen opens.
                            Constant.isFrame = false;
                            Constant.isSingle = false;
                            Constant.templatesPath = index;
                            Constant.templateModel = templateModel.getTemplateModels().get(0);
                            Intent intent = new Intent(MainActivity.this, CollagePhotoSelector_new.class);
                            startActivity(intent);
                        } catch (IOException e) {
                            Log.e("IOException", e.getMessage() + "...");
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            Log.e("NullPointerException", e.getMessage() + "...");
                        }

                    } catch (ZipException e) {
                        Log.e("this", "exception" + e);
                        e.printStackTrace();
                    }

                }
            }


        } else if (requestCode == 41 && resultCode == RESULT_OK) {
            // Frame, sticker and background results share one shape: the chosen name goes to the
            // photo selector with isStore true and a type string. Here the type is "frame"; the 42
            // and 43 branches below differ only by "sticker" and "background".
            if (data != null) {
                String returnValue = data.getStringExtra("data");
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(MainActivity.this, CollagePhotoSelector.class);
                intent.putExtra("isStore", true);
                intent.putExtra("type", "frame");
                intent.putExtra("name", returnValue);
                startActivity(intent);
                Log.e("data", "onActivityResult: " + returnValue);
            }

        } else if (requestCode == 42 && resultCode == RESULT_OK) {
            if (data != null) {
                String returnValue = data.getStringExtra("data");
                Log.e("data", "onActivityResult: " + returnValue);
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(MainActivity.this, CollagePhotoSelector.class);
                intent.putExtra("isStore", true);
                intent.putExtra("type", "sticker");
                intent.putExtra("name", returnValue);

                startActivity(intent);
            }
        } else if (requestCode == 43 && resultCode == RESULT_OK) {

            if (data != null) {
                String returnValue = data.getStringExtra("data");
                Log.e("data", "onActivityResult: " + returnValue);
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(MainActivity.this, CollagePhotoSelector.class);
                intent.putExtra("isStore", true);
                intent.putExtra("type", "background");
                intent.putExtra("name", returnValue);

                startActivity(intent);
            }
        }

    }

    /**
     * Shows the dialog built by ExitDialog.createRateDialog instead of calling super, so the back
     * key does not finish this activity on its own.
     */
    @Override
    public void onBackPressed() {
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.createRateDialog(this).show();

    }

    /**
     * Returns true when writing to external storage is already allowed. From API 23 this
     * permission is granted at run time, so a missing grant triggers a request with code 92 and
     * returns false at once, and the user's answer arrives later in onRequestPermissionsResult.
     * Below 23 the permission comes with installation, so true is returned without a check.
     * onCreate ignores the returned value.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else {
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    /**
     * If the permission is refused, the request is made again with the same code 92, so the prompt
     * returns each time it is denied, unless the user chose not to be asked again.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 92) {
            // The grant state is read again from the system rather than taken from grantResults.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission", "Permission is granted");
            } else {

                // This toast appears on every refusal, including the case where the prompt will
                // not be shown again.
                Toast.makeText(getApplicationContext(), "Enable Permission for Save photo in Gallary", Toast.LENGTH_LONG).show();
                Log.v("Permission", "Permission is revoked");
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                }
            }
        }
    }


    /**
     * Copies one asset to <external cache dir>/savedNamed and returns that path, so
     * ("sticker/sticker.zip", "sticker.zip") gives <cache>/sticker.zip. A FileOutputStream
     * truncates an existing file, so a second run overwrites the copy. Any exception, such as a
     * missing asset, is logged and null is returned.
     */
    private String copyFile(String assetsPath, String savedNamed) {

        AssetManager am = getAssets();
        try {

            InputStream in = am.open(assetsPath);
            File file = new File(getExternalCacheDir().getAbsolutePath());
            // mkdir makes only the last folder and does nothing when it already exists.
            file.mkdir();
            Log.e("file1", file.getAbsolutePath() + "..");
            File file1 = new File(file + "/" + savedNamed);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            OutputStream out = new FileOutputStream(file1);

            // Copy files to another location using loop
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1024-byte chunks and writes only the count each read returned, so the last
            // partial chunk is not padded; read returns -1 at the end of the asset.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // Close the flow
            in.close();
            out.flush();
            out.close();
            return file1.getPath();

        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            return null;

        }
    }


    /**
     * Runs for i = 1 and 2, so assets tmplate/tmp1.zip with tmp1_demo.png and tmp2.zip with
     * tmp2_demo.png are copied to the cache. Each pair is saved as one DownloadedTemplateModel
     * built from the preview file name, the zip file name, both full paths and an empty string.
     * The zips are not extracted here; onActivityResult extracts a template zip when its path
     * comes back from the template manager.
     */
    public void offlineDataTemplate() {


        for (int i = 1; i < 3; i++) {

            String zip = "tmp" + i + ".zip";
            String preview = "tmp" + i + "_demo.png";

            String pathZip = copyFile("tmplate/" + zip, zip );
            String demoPath = copyFile("tmplate/" + preview,preview);
Log.e("offlineDataTemplate: ",pathZip +"  "+zip.split(".").length);
            DownloadedTemplateModel downloadedTemplateModel = new DownloadedTemplateModel(new File(demoPath).getName(),new File(pathZip).getName(), demoPath, pathZip, "");
            downloadedTemplateModel.save();
        }
    }

    /**
     * Copies sticker.zip to the cache and extracts it into the external files dir, then expects a
     * sticker folder there with one subfolder per group. Each file in each subfolder is saved as a
     * BaseStickerModel of its file name, the subfolder name, 1 and its absolute path, so a group
     * holding 3 files yields 3 records.
     */
    public void offlineDatasticker() {

        String pathZip = copyFile("sticker/sticker.zip", "sticker.zip");

        try {

            ZipFile zipFile = new ZipFile(new File(pathZip));
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }
        String path = getExternalFilesDir(null).getAbsolutePath() + "/sticker";
        File file = new File(path);

        File[] directory = file.listFiles();
        // listFiles gives no set order, so records are saved in whatever order the file system
        // lists them.
        for (int i = 0; i < directory.length; i++) {
            File file1 = new File(directory[i].getAbsolutePath());
            File[] files = file1.listFiles();

            for (int in = 0; in < files.length; in++) {
                File file2 = files[in];
                    BaseStickerModel stickerType = new BaseStickerModel(file2.getName(), directory[i].getName(), 1, file2.getAbsolutePath());
                    stickerType.save();

            }

        }
    }


    /**
     * Same steps as offlineDatasticker, applied to bg.zip: subfolders of BG become groups and each
     * file becomes a BaseBGModel.
     */
    public void offlineDataBackground() {

        String pathZip = copyFile("bg/bg.zip", "bg.zip");

        try {

            ZipFile zipFile = new ZipFile(new File(pathZip));
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }
        String path = getExternalFilesDir(null).getAbsolutePath() + "/BG";
        File file = new File(path);

        File[] directory = file.listFiles();
        for (int i = 0; i < directory.length; i++) {
            File file1 = new File(directory[i].getAbsolutePath());
            File[] files = file1.listFiles();

            for (int in = 0; in < files.length; in++) {
                File file2 = files[in];
                    BaseBGModel backgroundType = new BaseBGModel(file2.getName(), directory[i].getName(), 1, file2.getAbsolutePath());
                    backgroundType.save();


            }

        }
    }


    /**
     * Same pattern for frame.zip under Frame, saving one BaseFrameModel per file; it also logs
     * each group folder and its file count.
     */
    public void offlineFrame() {

        String pathZip = copyFile("frame/frame.zip", "frame.zip");


        try {

            ZipFile zipFile = new ZipFile(new File(pathZip));
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }
        String path = getExternalFilesDir(null).getAbsolutePath() + "/Frame";
        File file = new File(path);

        File[] directory = file.listFiles();
        for (int i = 0; i < directory.length; i++) {
            File file1 = new File(directory[i].getAbsolutePath());
            File[] files = file1.listFiles();
            Log.e("filesub", file1.getAbsolutePath() + "..");
            Log.e("filesub", files.length + "..");

            for (int in = 0; in < files.length; in++) {
                File file2 = files[in];
                BaseFrameModel frameTable = new BaseFrameModel(file2.getName(), directory[i].getName(), 1, file2.getAbsolutePath());
                frameTable.save();

            }

        }
    }

    /**
     * Unlike the other loaders this goes only one level down: each entry directly under Lens
     * becomes one DownloadedLenseResponse. Because file1 is the same entry as directory[i], its
     * name is passed twice, followed by its path.
     */
    public void offlinelens() {


        String pathZip = copyFile("lens/lens.zip", "lens.zip");


        try {

            ZipFile zipFile = new ZipFile(new File(pathZip));
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }
        String path = getExternalFilesDir(null).getAbsolutePath() + "/Lens";
        File file = new File(path);

        File[] directory = file.listFiles();
        for (int i = 0; i < directory.length; i++) {
            File file1 = new File(directory[i].getAbsolutePath());
                DownloadedLenseResponse lensTable = new DownloadedLenseResponse(file1.getName(), directory[i].getName(),file1.getAbsolutePath() );
            lensTable.save();
            Log.e("filesub", file1.getAbsolutePath() + "..");

        }
    }

    /**
     * Tap target around the gift icon; its listener opens the ad list screen.
     */
    LinearLayout lay_gift;
    /**
     * Given a vertical LinearLayoutManager in onCreate.
     */
    RecyclerView recyclerView;

    @Override
    protected void onResume() {
        super.onResume();

        int rand_num = new Random().nextInt(4);
    }

    /**
     * Requests a title-less, full-screen window before setContentView, since window features must
     * be requested before content is added. It then starts the ad load, checks storage permission,
     * derives the date flag, runs first-run setup and attaches a listener to each home button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);


        recyclerView = findViewById(R.id.ads_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));

        lay_gift = findViewById(R.id.lay_gift);

        // Fades the gift image from transparent to opaque in 800 ms after a 20 ms offset. REVERSE
        // with INFINITE repeat makes it fade back and forth without end, taking 800 ms per
        // direction.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(800); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.imageGift).startAnimation(anim);
        lay_gift.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, NativeAdListActivity.class);
                startActivity(intent);
            }
        });

        // ad_container must be found before LongOperationAd runs, because its background method
        // hands this field to the ad loader.
        ad_container = findViewById(R.id.ad_container);

        new LongOperationAd().execute();

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 100);

        isStoragePermissionGranted();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Sets "bool" to true once the ad_date resource, read as day/month/year, is today or
        // earlier. Today's date is formatted and parsed again so its time of day is dropped,
        // making the comparison by whole days: a resource date equal to today compares as 0 and
        // gives true. A parse failure is only printed and leaves the stored value unchanged.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            String ad_date = getResources().getString(R.string.ad_date);

            Date strDate;
            strDate = sdf.parse(ad_date);

            Calendar c = Calendar.getInstance();
            String formattedDate = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
            Date currentDate = sdf.parse(formattedDate);

            if (strDate.compareTo(currentDate) <= 0) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", true);
                editor.apply();
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", false);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Boolean bool = preferences.getBoolean("bool", false);

        // A separate preference file records whether setup has run. On the first launch the
        // privacy dialog is shown and LongOperation unpacks the bundled assets in the background.
        // The flag is then written with commit, which stores it synchronously, so later launches
        // skip both steps.
        SharedPreferences wmbPreference = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        boolean isFirstRun = wmbPreference.getBoolean("my_first_time", true);
        if (isFirstRun) {
            PrivacyDialog.show(this);

            new LongOperation().execute();

            wmbPreference.edit().putBoolean("my_first_time", false).commit();
        }
        // manageUtil must exist before the manager buttons below can be tapped, since their
        // listeners call it.
        manageUtil = new ManageUtil(MainActivity.this);

        LinearLayout scapbookLayout = findViewById(R.id.scapbook);
        LinearLayout collageLayout = findViewById(R.id.collage);
        collage_main_layout = findViewById(R.id.collage_main_layout);
        LinearLayout single = findViewById(R.id.single);
        LinearLayout frame = findViewById(R.id.frame);
        linear_main = findViewById(R.id.mainlay);
        LinearLayout collage_promo_button = findViewById(R.id.collage_promo_button);
        LinearLayout collage_rate = findViewById(R.id.collage_rate);
        LinearLayout lens = findViewById(R.id.lens);
        ImageView ivSlider = findViewById(R.id.img_slider);
        image_bg = findViewById(R.id.image_bg);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        );

        // Start the animation
        YoYo.with(Techniques.values()[0])
                .duration(1200)
                .repeat(-1)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(ivSlider);


        // Opens the template manager for result with code 10; the returned zip path is handled in
        // onActivityResult.
        LinearLayout collage_template = findViewById(R.id.collageTemplate);
        collage_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(MainActivity.this, TemplateManagerActivity.class);
                startActivityForResult(intent, 10);

            }
        });

        // Each editor button sets both Constant mode flags before starting its screen, so a value
        // left from an earlier choice never carries over; only single sets isSingle to true and
        // only frame sets isFrame to true.
        collageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(MainActivity.this, CollagePhotoSelector.class);
                startActivity(intent);
            }
        });

        scapbookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isSingle = false;
                Constant.isFrame = false;
                Intent intent = new Intent(MainActivity.this, FreeMultiPhotoSelectorActivity.class);
                startActivity(intent);
            }
        });

        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isSingle = true;
                Constant.isFrame = false;
                Intent intent = new Intent(MainActivity.this, FreeSinglePhotoSelectorActivity.class);
                startActivity(intent);

            }
        });

        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isFrame = true;
                Constant.isSingle = false;

                Intent intent = new Intent(MainActivity.this, CollagePhotoSelectorFrame.class);
                startActivity(intent);
            }
        });
        collage_promo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isFrame = false;
                Constant.isSingle = false;

                Intent intent = new Intent(MainActivity.this, N_FreeMultiPhotoSelectorActivity.class);
                startActivity(intent);
            }
        });


        collage_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isFrame = false;
                Constant.isSingle = false;

                Intent intent = new Intent(MainActivity.this, N_UniqMultiPhotoSelectorActivity.class);
                startActivity(intent);
            }
        });

        lens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Constant.isFrame = false;
                Constant.isSingle = false;

                Intent intent = new Intent(MainActivity.this, N_LencePhotoSelecterActivity.class);
                startActivity(intent);
            }
        });

        // initView must run before the listeners below, because it assigns the three manager image
        // views they are attached to.
        initView();
        // Each manager button first calls the matching ManageUtil listing method and then opens
        // its manager for result: 42 for stickers, 41 for frames, 43 for backgrounds, matching the
        // branches in onActivityResult.
        ivStickerManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                manageUtil.getStickerDirectorylist();
                Intent intent = new Intent(MainActivity.this, StickerManagerActivity.class);
                startActivityForResult(intent, 42);
            }
        });

        ivFrameManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                manageUtil.getFrameDirectorylist();
                Intent intent = new Intent(MainActivity.this, FrameManagerActivity.class);
                startActivityForResult(intent, 41);
            }
        });
        ivBackgroundManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manageUtil.getBackgroundDirectorylist();
                startActivityForResult(new Intent(MainActivity.this, BackgroundManagerActivity.class), 43);
            }
        });

        MainScreenAdapter mainScreenAdapter = new MainScreenAdapter(this);
        mainScreenAdapter.setOnItemClickListener(new MainScreenAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                switch (position) {

                    case 0:

                        break;
                }
            }

            @Override
            public void onItemLongClick(int position, View v) {

            }
        });
    }


    /**
     * Looks up the three manager icons; until this runs the fields are null.
     */
    private void initView() {
        ivStickerManage = findViewById(R.id.ivStickerManage);
        ivFrameManage = findViewById(R.id.ivFrameManage);
        ivBackgroundManage = findViewById(R.id.ivBackgroundManage);
    }

    ManageUtil manageUtil;

    /**
     * Runs the five asset loaders in order on a background thread, and onCreate starts it only on
     * the first run. The loaders copy, extract and save model records and touch no views, so
     * nothing here needs the main thread.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {


            offlineDatasticker();
            offlineDataBackground();
            offlineDataTemplate();
            offlineFrame();
            offlinelens();


            return "Executed";
        }
    }

    /**
     * Calls the five ManageUtil listing methods off the main thread, in the order background,
     * frame, sticker, lens, template.
     */
    private class LongOperationUtil extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {


            manageUtil.getBackgroundDirectorylist();
            manageUtil.getFrameDirectorylist();
            manageUtil.getStickerDirectorylist();
            manageUtil.getLenseDirectoryList();
            manageUtil.getTemplateDirectoryList();

            return "Executed";
        }

    }

    RelativeLayout ad_container;


    /**
     * Passes the activity and ad_container to Native.Admob_mix_300 from doInBackground; the field
     * is set in onCreate before execute is called.
     */
    private class LongOperationAd extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            Native.Admob_mix_300(MainActivity.this, ad_container);

            return "Executed";
        }
    }


    private RelativeLayout linear_main;

    /**
     * Builds a view intent on the market scheme for the given package and asks the package manager
     * whether any app can handle it. If one can, that market URI is returned; otherwise an https
     * store page address for the same package id is returned.
     */
    private String getGooglePlayStoreUrl(String packName) {

        PackageManager pm = getApplicationContext().getPackageManager();
        //Try to open the Google Play Store through the market intent
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + packName));
        if (intent.resolveActivity(pm) != null) {
            //Google Play Store is available
            return "market://details?id=" + packName;
        } else {
            //Google Play Store is not available
            return "https://play.google.com/store/apps/details?id=" + packName;
        }
    }

}
