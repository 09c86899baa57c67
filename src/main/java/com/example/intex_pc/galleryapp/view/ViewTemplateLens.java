/*
 * A single-level lens picker. The constructor inflates layout_lens and fills a horizontal list
 * with every DownloadedLenseResponse row from DBflow. Tapping an item decodes that lens's source
 * file and passes the Bitmap to the listener. An opacity SeekBar forwards each progress value. The
 * back button opens LenseManagerActivity with request code 444. It shares Constant.anIntAds with
 * ViewTemplateFrame, so the ad rotation counts taps on both views together.
 */
package com.example.intex_pc.galleryapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameSubAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.LensAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.manager.FrameBorderManager;
import com.example.intex_pc.galleryapp.util.Constant;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikads.view.handling.Interstial_admob;
import paradva.nikunj.nikads.view.i.InterstialListner;
import paradva.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import paradva.nikunj.nikssmanager2.ui.lense.LenseManagerActivity;

public class ViewTemplateLens extends FrameLayout implements AdapterView.OnItemClickListener{

    LensAdapter lensAdapter;
    FrameSubAdapter frameSubAdapter;
    Context mContext;
    private RecyclerView mFrameList;
    private final RecyclerView rv_SubCategory;
    private View ly_return;
    private LinearLayout layout_sub;
    private LinearLayout layout_mainBg;
    private OnTemplateFrameSeletorListener mListener;
    private FrameBorderManager mManager;
    WBScrollBarArrayAdapter scrollBarAdapter;
    FrameLayout ly_back;
    private final SeekBar seekbar_opacity;

    /**
     * There is no grouping, so the list has one entry per stored lens.
     */
    public void setAdapter(){
        lensModels = new ArrayList<>();
        lensModels = SQLite.select().from(DownloadedLenseResponse.class).queryList();
        lensAdapter = new LensAdapter(mContext, lensModels);
        mFrameList.setAdapter(lensAdapter);
        lensAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                // The file is read only when a listener is registered. An undecodable path gives a
                // null Bitmap.
                if (mListener != null) {
                    Bitmap bitmap= BitmapFactory.decodeFile(lensModels.get(position).getSrc_path());
                    mListener.onFrameChange(bitmap);
                }

            }
        });
    }


    private List<DownloadedLenseResponse> lensModels;

    /**
     * Same order as the frame picker: inflate, find views, set layout managers, then query the
     * database in setAdapter.
     */
    public ViewTemplateLens(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
         LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_lens, this, true);
        mFrameList = findViewById(R.id.frameList);
        rv_SubCategory = findViewById(R.id.rv_SubCategory);
        // layout_lens must contain this SeekBar. Its listener is attached at the end of the
        // constructor.
        seekbar_opacity = findViewById(R.id.seekbar_opacity);
        mFrameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

         ly_return = findViewById(R.id.ly_return);
        layout_sub = findViewById(R.id.layout_sub);
        layout_mainBg = findViewById(R.id.layout_mainBg);

        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_sub.setVisibility(GONE);
                layout_mainBg.setVisibility(VISIBLE);
            }
        });

        setAdapter();
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An interstitial is shown on every third tap before opening the lens manager.
                if (Constant.anIntAds==0) {
                    Interstial_admob.show(mContext, new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            ((Activity) context).startActivityForResult(new Intent(context, LenseManagerActivity.class), 444);
                        }

                        @Override
                        public void onAdFailedClick() {
                            ((Activity) context).startActivityForResult(new Intent(context, LenseManagerActivity.class), 444);
                        }

                        @Override
                        public void onAdInstallClick() {

                        }
                    });
                    Constant.anIntAds++;
                }else {
                    // The counter is shared. For example, a frame tap at 0 shows an ad and sets 1,
                    // then a lens tap moves it to 2 and opens directly.
                    Constant.anIntAds++;

                    if (Constant.anIntAds == 3)
                        Constant.anIntAds = 0;
                    ((Activity) context).startActivityForResult(new Intent(context, LenseManagerActivity.class), 444);

                }
            }
        });
        // fromUser is ignored, so a programmatic setProgress is also forwarded as an opacity
        // change.
        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    // The raw progress is sent, within the bar's configured range, with no
                    // scaling.
                    mListener.onOpacityChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener lis) {
        this.mListener = lis;
    }

    /**
     * Same construction as in ViewTemplateFrame: the manager is created lazily, and any previous
     * adapter is disposed before replacement.
     */
    private void setFrameGroupAdapter(){

        if(mManager == null)
            mManager = new FrameBorderManager(getContext(), FrameBorderRes.BorderType.IMAGE);
        final int count = mManager.getCount();
        WBRes[] data = new WBRes[count];
        for(int i=0; i<count; i++)
            data[i] = mManager.getRes(i);

        if(scrollBarAdapter != null)
            scrollBarAdapter.dispose();
        scrollBarAdapter = null;
        scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), data);
        scrollBarAdapter.setImageBorderViewLayout(65, 55, 55);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Requires scrollBarAdapter to have been built already.
        scrollBarAdapter.setSelectPosition(position);
        Log.e("Frame Selected:", "" + position);
        WBRes res = null;

        if(mManager != null)
            res = mManager.getRes(position);

        if(mListener != null){


        }

    }


    /**
     * Clears the manager and the lens list's adapter. After this call, mFrameList is null and
     * setAdapter must not run again.
     */
    public void dispose(){
        if(mManager != null)
            mManager = null;
        if(mFrameList != null) {
            mFrameList.setAdapter(null);
            mFrameList = null;
        }
        if(scrollBarAdapter != null)
            scrollBarAdapter.dispose();
        scrollBarAdapter = null;
    }



    /**
     * The Bitmap passed to onFrameChange may be null when decoding fails.
     */
    public interface OnTemplateFrameSeletorListener{
        void onFrameChange(Bitmap resBitmap);
        void onOpacityChange(int opacityRate);
    }

}
