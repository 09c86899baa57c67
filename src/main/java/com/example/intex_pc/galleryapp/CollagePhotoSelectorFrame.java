/*
 * Base photo selector under another name; it overrides nothing, so isTemplate stays false.
 */
package com.example.intex_pc.galleryapp;

public class CollagePhotoSelectorFrame extends CollagePhotoSelector {
}
