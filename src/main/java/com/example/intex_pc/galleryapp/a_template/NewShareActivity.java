/*
 * Shows the image stored at Constant.path with a single scrolling row of share icons and sends it
 * to other apps. onCreate keeps the path in imagePath, wires the buttons to onClick and attaches a
 * touch listener whose switch maps each tapped adapter position to a fixed share action. Every
 * share branch and initShareIntent builds its own file-scheme URI from imagePath with Uri.fromFile
 * at tap time rather than reusing a stored URI. A handler posted in onCreate opens a rating dialog
 * after two seconds unless onDestroy clears it, while the home and preview buttons start
 * MainActivity and PreviewActivity.
 */
package com.example.intex_pc.galleryapp.a_template;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityOptionsCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.intex_pc.galleryapp.MainActivity;
import com.example.intex_pc.galleryapp.PreviewActivity;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.ShareIconAdapter;
import com.example.intex_pc.galleryapp.util.Constant;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import paradva.nikunj.nikads.view.RateDialog;
import paradva.nikunj.nikads.view.handling.Native;

public class NewShareActivity extends AppCompatActivity implements  View.OnClickListener {
    RecyclerView mShareRecyclerView;
    private String imagePath;
    private ImageView imageBigView;
    private ImageView shareImageview;
    private ImageView btn_back;
    private ImageView btn_home;
    private ImageView results_page_preview;
    private RelativeLayout self_ad_layout;
    /**
     * Created in onCreate and cleared in onDestroy; it carries only the delayed rating dialog.
     */
    private Handler handler;
    private Bundle bundle;
    private ShareIconAdapter shareIconAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks with a null token cancels the rating dialog when the activity
        // closes inside the two-second delay, so it never appears over a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be turned off before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is used as both value and mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activitynewshare);
        // Intent extras are never read here, so whatever set Constant.path before this activity
        // started decides which image is shown and shared.
        imagePath = Constant.path;
        mShareRecyclerView = findViewById(R.id.share_recycler_view);

        imageBigView = findViewById(R.id.imageBigView);


        results_page_preview = findViewById(R.id.results_page_preview);
        btn_home = findViewById(R.id.btn_home);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(NewShareActivity.this);
        btn_home.setOnClickListener(NewShareActivity.this);
        results_page_preview.setOnClickListener(NewShareActivity.this);
        self_ad_layout = findViewById(R.id.self_ad_layout);
        Native.Admob_mix_300(this,self_ad_layout);
        // Created on the main thread, so it posts to the main looper and the dialog is built on
        // the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new RateDialog().createRateDialog(NewShareActivity.this).show();
            }
        }, 2000);
        // Single horizontal row of icons.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mShareRecyclerView.setLayoutManager(linearLayoutManager);
        mShareRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, mShareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {


                        // Index alone selects the action: 0 sends to any matching app, 1 toasts
                        // the path, 2, 3, 5 and 6 target one fixed package each, 4 searches
                        // installed apps by name, and 7 opens a chooser; other positions do
                        // nothing.
                        switch (position) {
                            case 0:
                                Intent shareIntent = new Intent();
                                shareIntent.setType("image/*");
                                shareIntent.setAction(Intent.ACTION_SEND);
                                // Uri.fromFile yields a file-scheme URI holding the absolute path;
                                // it is rebuilt on each tap from imagePath, which is set once in
                                // onCreate, so every tap sends the same path.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                                // With neither a package nor a chooser, the system resolves among
                                // all apps that accept an image send.
                                startActivity(shareIntent);

                                break;
                            case 1:
                                Toast.makeText(NewShareActivity.this, imagePath, Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                try {
                                    Intent intentInsragram = new Intent();
                                    // The File object only wraps the path string; constructing it
                                    // does not check that the file exists.
                                    File media = new File(imagePath);
                                    intentInsragram.setType("image/*");
                                    intentInsragram.setAction(Intent.ACTION_SEND);
                                    intentInsragram.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media));
                                    // setPackage restricts the send to that one app; if it is
                                    // missing, startActivity throws ActivityNotFoundException and
                                    // the catch shows a toast instead. Branches 3, 5 and 6 follow
                                    // the same pattern with their own package and message.
                                    intentInsragram.setPackage("com.instagram.android");
                                    startActivity(intentInsragram);
                                } catch (Exception e) {
                                    Toast.makeText(NewShareActivity.this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 3:
                                try {
                                    Intent intentWhatsapp = new Intent();
                                    File media = new File(imagePath);
                                    intentWhatsapp.setType("image/*");
                                    intentWhatsapp.setAction(Intent.ACTION_SEND);
                                    intentWhatsapp.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media));
                                    intentWhatsapp.setPackage("com.whatsapp");
                                    startActivity(intentWhatsapp);
                                } catch (Exception e) {
                                    Toast.makeText(NewShareActivity.this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 4:
                                // Passes a lowercase fragment that is matched against installed
                                // send targets rather than an exact package name.
                                initShareIntent("face");
                                break;
                            case 5:
                                try {
                                    Intent intentMessenger = new Intent();
                                    File media = new File(imagePath);
                                    intentMessenger.setType("image/*");
                                    intentMessenger.setAction(Intent.ACTION_SEND);
                                    intentMessenger.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media));
                                    intentMessenger.setPackage("com.facebook.orca");
                                    startActivity(intentMessenger);
                                } catch (Exception e) {
                                    Toast.makeText(NewShareActivity.this, getString(R.string.no_messanger_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 6:
                                try {
                                    Intent intentmTwitter = new Intent();
                                    File media = new File(imagePath);
                                    intentmTwitter.setType("image/*");
                                    intentmTwitter.setAction(Intent.ACTION_SEND);
                                    intentmTwitter.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media));
                                    intentmTwitter.setPackage("com.twitter.android");
                                    startActivity(intentmTwitter);
                                } catch (Exception e) {
                                    Toast.makeText(NewShareActivity.this, getString(R.string.no_twitter_app), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 7:
                                try {
                                    Intent i = new Intent(Intent.ACTION_SEND);
                                    File media = new File(imagePath);
                                    // Only apps registered for this MIME type are offered in the
                                    // chooser; the subject extra is a fixed placeholder.
                                    i.setType("vnd.android.cursor.dir/email");
                                    i.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(media));
                                    i.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                                    startActivity(Intent.createChooser(i, "Send email..."));
                                } catch (Exception e) {
                                    Toast.makeText(NewShareActivity.this, getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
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
        // Picasso loads and decodes the file off the main thread and fills the thumbnail when
        // done, so the view may stay blank briefly.
        Picasso.get().load(new File(imagePath)).into(shareImageview);
    }

    @Override
    public void onClick(View v) {
        ActivityOptionsCompat activityOptions;
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_home:
                // finishAffinity closes this activity and the ones beneath it that share its
                // affinity in the task, so MainActivity starts without the earlier screens behind
                // it.
                finishAffinity();
                startActivity(new Intent(NewShareActivity.this,MainActivity.class));
                break;
            case  R.id.results_page_preview:
                // The shared-element name imageMain has to match the transition name of the target
                // view in PreviewActivity for the thumbnail to animate across.
                activityOptions =  ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        shareImageview, "imageMain");
                Intent intent =new Intent(NewShareActivity.this,PreviewActivity.class);
                // Hands the path on as the "imagePath" extra, since the preview screen cannot rely
                // on this activity's field.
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
        // Querying with only the action and the image/jpeg type returns every activity able to
        // take a JPEG send; flag 0 adds no filtering.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(share, 0);
        if (!resolveInfos.isEmpty()) {
            Iterator<ResolveInfo> it = resolveInfos.iterator();
            // The found flag ends the loop at the first match, so the package manager's list order
            // picks the app when several match.
            while (it.hasNext() && !found) {
                ResolveInfo info = it.next();
                // Only the installed names are lowercased, so type must be passed in lowercase;
                // "face" can match a package containing that text, while "Face" never could.
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_TEXT, "Created With #Photo Collage Editor App");
                    // Extras are attached only once a match is found, and the stream URI is built
                    // here from imagePath in the same way as the direct branches.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                    // Pinning the package means the chooser below lists only that app's matching
                    // activities.
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                }
            }
            // An empty query result skips both branches, so the tap ends with neither a toast nor
            // a chooser.
            if (!found) {
                Toast.makeText(this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
            } else {
                this.startActivity(Intent.createChooser(share, "Select"));
            }
        }
    }
}
