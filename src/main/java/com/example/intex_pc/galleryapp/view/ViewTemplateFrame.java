/*
 * A two-level frame picker. The constructor inflates a layout with two horizontal lists and fills
 * the category list from the local DBflow table of BaseFrameModel rows, grouped by cat_name.
 * Tapping a category hides the main panel, shows the sub panel and loads every row of that
 * category. Tapping an item decodes the file at its path into a Bitmap and passes it to the
 * registered OnTemplateFrameSeletorListener. The return button swaps the panels back. The back
 * button opens FrameManagerActivity for a result, sometimes after an interstitial ad, driven by a
 * Constant counter that ViewTemplateLens also advances.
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

import com.example.intex_pc.galleryapp.FrameBorderRes;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameSubAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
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
import paradva.nikunj.nikssmanager2.model.BaseFrameModel;
import paradva.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import paradva.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener{

    FrameAdapter frameAdapter;
    FrameSubAdapter frameSubAdapter;
    Context mContext;
    private RecyclerView mFrameList;
    private final RecyclerView rv_SubCategory;
    private View ly_return;
    private LinearLayout layout_sub;
    private LinearLayout layout_mainBg;
    /**
     * May stay null. Every callback here checks it first, so selections made before a listener is
     * set are dropped.
     */
    private OnTemplateFrameSeletorListener mListener;
    /**
     * Created lazily in setFrameGroupAdapter and released by dispose.
     */
    private FrameBorderManager mManager;
    WBScrollBarArrayAdapter scrollBarAdapter;
    FrameLayout ly_back;
    /**
     * Because of groupBy, each category appears once and each returned row stands in for its whole
     * category. The click only reads its cat_name.
     */
    public void setAdapter(){
        frameModels = new ArrayList<>();
        frameModels = SQLite.select().from(BaseFrameModel.class).groupBy(BaseFrameModel_Table.cat_name).queryList();
        frameAdapter = new FrameAdapter(mContext, frameModels);
        mFrameList.setAdapter(frameAdapter);
        // The listener reads the frameModels field at click time, so position indexes whatever
        // list setAdapter stored last.
        frameAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                layout_mainBg.setVisibility(GONE);
                layout_sub.setVisibility(VISIBLE);

                setSubAdapter(frameModels.get(position).getCat_name());

            }
        });
    }


    /**
     * Public, so a category can be opened directly. A name with no rows gives an empty sub-list,
     * but the sub panel is still shown.
     */
    public void setSubAdapter(String catname){
        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);

        // Matches cat_name exactly, so every frame of the category is returned, not one per group.
        List<BaseFrameModel> subModels = SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(catname)).queryList();

        Log.e("subModels", subModels.size() + ".." + catname);

        // A new adapter replaces the previous one, so the sub-list shows only the latest category.
        frameSubAdapter = new FrameSubAdapter(mContext, subModels);
        rv_SubCategory.setAdapter(frameSubAdapter);
        frameSubAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String src_path) {
                // BitmapFactory.decodeFile returns null when the file can't be decoded, and that
                // null reaches the listener unchanged.
                Bitmap bitmap= BitmapFactory.decodeFile(src_path);
                if (mListener != null) {
                    mListener.onFrameChange(bitmap);
                }
            }
        });

    }

    private List<BaseFrameModel> frameModels;

    /**
     * Steps must stay in this order. The layout must be inflated before findViewById, and the
     * layout managers must be set before setAdapter attaches an adapter. The database is queried
     * during construction.
     */
    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
         LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflated views become children of this FrameLayout, so
        // findViewById on this view finds them.
        inflater.inflate(R.layout.collage_view_template_frame, this, true);
        mFrameList = findViewById(R.id.frameList);
        rv_SubCategory = findViewById(R.id.rv_SubCategory);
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

                // An interstitial is shown on every third tap before opening the frame manager.
                if (Constant.anIntAds==0) {
                    // The manager opens only when the ad is closed or fails. onAdInstallClick
                    // opens nothing.
                    Interstial_admob.show(mContext, new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            ((Activity) context).startActivityForResult(new Intent(context, FrameManagerActivity.class), 333);
                        }

                        @Override
                        public void onAdFailedClick() {
                            ((Activity) context).startActivityForResult(new Intent(context, FrameManagerActivity.class), 333);
                        }

                        @Override
                        public void onAdInstallClick() {

                        }
                    });
                    // The counter moves to 1 as soon as the ad is requested, without waiting for
                    // either callback.
                    Constant.anIntAds++;
                }else {
                    Constant.anIntAds++;

                    // Trace: 0 shows the ad and goes to 1. The next tap goes to 2 and opens
                    // directly. The next goes to 3, resets to 0 and opens directly.
                    if (Constant.anIntAds == 3)
                        Constant.anIntAds = 0;
                    ((Activity) context).startActivityForResult(new Intent(context, FrameManagerActivity.class), 333);

                }
            }
        });
    }

    /**
     * Passing null turns off all callbacks.
     */
    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener lis) {
        this.mListener = lis;
    }

    /**
     * Copies each of the manager's entries into an array. The old adapter is disposed before a new
     * one replaces it.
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

    /**
     * Requires scrollBarAdapter to exist already, as built by setFrameGroupAdapter. res stays null
     * when there is no manager. Because res is declared as WBRes, the WBRes overload is called
     * even when res is null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        scrollBarAdapter.setSelectPosition(position);
        Log.e("Frame Selected:", "" + position);
        WBRes res = null;

        if(mManager != null)
            res = mManager.getRes(position);

        if(mListener != null)
            mListener.onFrameChange(res);
    }


    /**
     * After this call, mFrameList is null, so setAdapter must not run again on this view.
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
     * The two onFrameChange overloads are chosen at compile time by the static type of the
     * argument.
     */
    public interface OnTemplateFrameSeletorListener{
        void onFrameChange(WBRes res);
        void onFrameChange(Bitmap resBitmap);
        void onFrameCancel();
    }

}
