/*
 * Callback for the adapter position of a tapped list row.
 */
package com.example.intex_pc.galleryapp.a_template.listener;

public interface ClickLisetnerView {
    void onClick(int position);
}
