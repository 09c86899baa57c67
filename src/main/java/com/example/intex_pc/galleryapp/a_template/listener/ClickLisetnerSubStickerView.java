/*
 * Callback for a tapped item's position and its file path.
 */
package com.example.intex_pc.galleryapp.a_template.listener;

public interface ClickLisetnerSubStickerView {
    void onClick(int position, String src_path);
}
