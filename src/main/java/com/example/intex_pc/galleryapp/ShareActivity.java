/*
 * Shows a finished image with a two-row scrolling grid of share icons and hands that image to
 * other apps. onCreate reads the path from the "imagePath" extra, or from Constant.path when the
 * intent carries no extras at all. It turns that path once into a content URI through FileProvider
 * and stores it in imageUri, which every share branch and initShareIntent then attach as
 * EXTRA_STREAM. A touch listener on the recycler maps each tapped adapter position to one fixed
 * share action. Back, home and preview buttons route through onClick, and a handler posted in
 * onCreate opens a rating dialog two seconds later unless onDestroy cancels it.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.intex_pc.galleryapp.a_template.RecyclerItemClickListener;
import com.example.intex_pc.galleryapp.a_template.adapter.ShareIconAdapter;
import com.example.intex_pc.galleryapp.util.Constant;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import paradva.nikunj.nikads.view.RateDialog;
import paradva.nikunj.nikads.view.handling.Native;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView mShareRecyclerView;
    private String imagePath;
    private ImageView imageBigView;
    private ImageView shareImageview;
    private ImageView btn_back;
    private ImageView btn_home;
    private ImageView results_page_preview;
    /**
     * Content URI for the image, built once in onCreate before the touch listener is attached, so
     * every tap reuses the same URI rather than rebuilding it.
     */
    Uri imageUri;
    private RelativeLayout self_ad_layout;
    /**
     * Owns the delayed rating-dialog post; it is created in onCreate and read in onDestroy, so
     * onDestroy relies on onCreate having run.
     */
    private Handler handler;
    private Bundle bundle;
    private ShareIconAdapter shareIconAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, so leaving
        // within the two-second delay cancels the rating dialog instead of showing it over a
        // finished activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be turned off before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both flag and mask so only that bit changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activitynewshare);
        // getExtras returns null only when the starting intent has no extras at all, which is the
        // one case that falls back to Constant.path.
        this.bundle = getIntent().getExtras();
        if(this.bundle!=null) {
            imagePath = this.bundle.getString("imagePath");
        }else {
            imagePath = Constant.path;
        }
        Log.e(" ", "onCreate: "+imagePath );
        mShareRecyclerView = findViewById(R.id.share_recycler_view);

        imageBigView = findViewById(R.id.imageBigView);


        results_page_preview = findViewById(R.id.results_page_preview);
        btn_home = findViewById(R.id.btn_home);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(ShareActivity.this);
        btn_home.setOnClickListener(ShareActivity.this);
        results_page_preview.setOnClickListener(ShareActivity.this);
        self_ad_layout = findViewById(R.id.self_ad_layout);
        Native.Admob_mix_300(this,self_ad_layout);
        // Constructed on the main thread, so the handler uses the main looper and the delayed
        // runnable runs on the UI thread, where showing a dialog is allowed.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new RateDialog().createRateDialog(ShareActivity.this).show();
            }
        }, 2000);
        // With HORIZONTAL orientation the span count sets rows, not columns: items fill two rows
        // and scroll sideways, so eight icons would lay out as four columns of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        mShareRecyclerView.setLayoutManager(gridLayoutManager);
        File photo = new File(imagePath);
        // The authority must equal the one the app declares for its FileProvider, and the file
        // must sit under a path that provider is configured to serve; otherwise getUriForFile
        // throws IllegalArgumentException and onCreate fails.
        imageUri = FileProvider.getUriForFile(this, "com.example.intex_pc.galleryapp.provider", photo);
        mShareRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, mShareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Positions are tied to actions by index alone: 0 sends to any matching
                        // app, 1 only toasts the path, 2, 3, 5 and 6 target one fixed package
                        // each, 4 searches installed apps by name, and 7 opens a chooser; any
                        // other position does nothing.
                        switch (position) {
                            case 0:
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                // No package is set here, so the system resolves among all apps
                                // that accept an image send.
                                startActivity(shareIntent);

                                break;
                            case 1:
                                Toast.makeText(ShareActivity.this, imagePath, Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                try {
                                    Intent intentInsragram = new Intent();
                                    intentInsragram.setType("image/*");
                                    intentInsragram.setAction(Intent.ACTION_SEND);
                                    intentInsragram.putExtra(Intent.EXTRA_STREAM, imageUri);
                                    // setPackage limits resolution to that single app; when it is
                                    // not installed, startActivity throws
                                    // ActivityNotFoundException, which the catch turns into a
                                    // toast. Branches 3, 5 and 6 follow the same pattern with
                                    // their own package and message.
                                    intentInsragram.setPackage("com.instagram.android");
                                    startActivity(intentInsragram);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 3:
                                try {
                                    Intent intentWhatsapp = new Intent();
                                    intentWhatsapp.setType("image/*");
                                    intentWhatsapp.setAction(Intent.ACTION_SEND);
                                    intentWhatsapp.putExtra(Intent.EXTRA_STREAM, imageUri);
                                    intentWhatsapp.setPackage("com.whatsapp");
                                    startActivity(intentWhatsapp);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 4:
                                // Matches by a lowercase name fragment instead of a fixed package,
                                // so any installed send target whose package or activity name
                                // contains it qualifies.
                                initShareIntent("face");
                                break;
                            case 5:
                                try {
                                    Intent intentMessenger = new Intent();
                                    intentMessenger.setType("image/*");
                                    intentMessenger.setAction(Intent.ACTION_SEND);
                                    intentMessenger.putExtra(Intent.EXTRA_STREAM, imageUri);
                                    intentMessenger.setPackage("com.facebook.orca");
                                    startActivity(intentMessenger);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, getString(R.string.no_messanger_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 6:
                                try {
                                    Intent intentmTwitter = new Intent();
                                    intentmTwitter.setType("image/*");
                                    intentmTwitter.setAction(Intent.ACTION_SEND);
                                    intentmTwitter.putExtra(Intent.EXTRA_STREAM, imageUri);
                                    intentmTwitter.setPackage("com.twitter.android");
                                    startActivity(intentmTwitter);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, getString(R.string.no_twitter_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 7:
                                try {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    // This MIME type leaves only apps registered for it as
                                    // candidates, and the chooser lets the user pick among them;
                                    // the subject extra is a fixed placeholder.
                                    i.setType("vnd.android.cursor.dir/email");
                                    i.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                                    i.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                                    startActivity(Intent.createChooser(i, "Send email..."));
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );
        shareIconAdapter = new ShareIconAdapter(this);
        mShareRecyclerView.setAdapter(shareIconAdapter);
        shareImageview = findViewById(R.id.results_page_thumbnail);
        // Picasso decodes the file off the main thread and sets the bitmap on the thumbnail when
        // ready, so the view can stay empty for a moment after onCreate returns.
        Picasso.get().load(new File(imagePath)).into(shareImageview);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onClick(View v) {
        ActivityOptionsCompat activityOptions;
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_home:
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so the new MainActivity does not sit on top of the earlier screens.
                finishAffinity();
                startActivity(new Intent(ShareActivity.this,MainActivity.class));
                break;
            case  R.id.results_page_preview:
                // The name imageMain must match the transition name of the receiving view in
                // PreviewActivity for the thumbnail to animate into place; otherwise the screen
                // opens without that shared-element animation.
                activityOptions =  ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        shareImageview, "imageMain");
                Intent intent =new Intent(ShareActivity.this,PreviewActivity.class);
                // Forwards the path under the same key this activity reads in onCreate.
                intent.putExtra("imagePath",imagePath);
                startActivity(intent, activityOptions.toBundle());
                break;
        }
    }

    // Shares through the first app whose package or activity name contains the given text.
    private void initShareIntent(String type) {
        boolean found = false;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        PackageManager packageManager = getPackageManager();
        // The query uses only the action and the image/jpeg type, so the list contains every
        // activity that can receive a JPEG send; flag 0 adds no extra matching filter.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(share, 0);
        if (!resolveInfos.isEmpty()) {
            Iterator<ResolveInfo> it = resolveInfos.iterator();
            // The found check ends the loop at the first match, so when several activities match,
            // the order returned by the package manager decides which app wins.
            while (it.hasNext() && !found) {
                ResolveInfo info = it.next();
                // Only the installed names are lowercased, so type must already be lowercase; for
                // example "face" matches a package name containing that text, but "Face" would
                // never match.
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_TEXT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Pinning the package means the chooser below offers only that app's
                    // activities that accept this send, rather than every app from the query.
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                }
            }
            // When the query returns an empty list, neither branch runs, so the tap ends silently
            // with no toast and no chooser.
            if (!found) {
                Toast.makeText(this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
            } else {
                this.startActivity(Intent.createChooser(share, "Select"));
            }
        }
    }

}
