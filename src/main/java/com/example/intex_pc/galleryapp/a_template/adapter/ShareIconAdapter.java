/*
 * Lists the fixed share targets as icon and label rows; the row count comes from ICONS.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.intex_pc.galleryapp.R;

import java.util.Arrays;

/**
 * The share targets, in the order that the share screens' click switch expects.
 */
public class ShareIconAdapter extends ThumbAdapter<Integer> {

    /**
     * ICONS and WORDS are parallel: row i shows ICONS[i] over WORDS[i]. Both must keep the same
     * length and order, because a click switch on position relies on that order.
     */
    private static final Integer[] ICONS = {R.drawable.share_more, R.drawable.share_path, R.drawable.share_instagram,
            R.drawable.share_whatsapp, R.drawable.share_facebook, R.drawable.share_messenger,
            R.drawable.share_twitter, R.drawable.share_mail};
    private static final int[] WORDS = {R.string.share_more, R.string.share_path, R.string.share_instagram,
            R.string.share_whatsapp, R.string.share_facebook, R.string.share_messenger,
            R.string.share_twitter, R.string.share_mail};

    public ShareIconAdapter(Context context) {
        super(context, Arrays.asList(ICONS));
    }

    @Override
    protected void bind(ImageView image, TextView text, int position) {
        image.setImageResource(models.get(position));
        text.setText(WORDS[position]);
    }
}
