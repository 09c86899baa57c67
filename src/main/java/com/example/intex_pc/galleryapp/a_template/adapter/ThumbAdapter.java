/*
 * Base for the image-over-text lists. Subclasses fill each row in bind(), while the base inflates
 * item_thumb, counts rows from models, and turns a row tap into onClick(position). onClick
 * forwards to a ClickLisetnerView by default, and a subclass can override it to use its own
 * callback.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;

import java.util.List;

/**
 * Rows of the panels' and share screens' lists: an image over its word. A tap on a row calls
 * onClick with its position.
 */
public abstract class ThumbAdapter<T> extends RecyclerView.Adapter<ThumbAdapter.Holder> {

    private final Context mContext;
    protected final List<T> models;
    private ClickLisetnerView clickLisetnerView;

    /**
     * Package-private, so only adapters in this package can extend it.
     */
    ThumbAdapter(Context context, List<T> models) {
        this.mContext = context;
        this.models = models;
    }

    protected abstract void bind(ImageView image, TextView text, int position);

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    protected void onClick(int position) {
        if (clickLisetnerView != null) {
            clickLisetnerView.onClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_thumb, parent, false));
    }

    /**
     * The listener is set again on every bind and reads the position at tap time, so a row reused
     * for another position reports the new one.
     */
    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        bind(holder.image, holder.text, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThumbAdapter.this.onClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Looks up the image and text views once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
