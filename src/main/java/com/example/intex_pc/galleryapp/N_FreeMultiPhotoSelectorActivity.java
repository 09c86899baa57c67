/*
 * Overrides nothing; the picked photos go to the editor's grid run.
 */
package com.example.intex_pc.galleryapp;

public class N_FreeMultiPhotoSelectorActivity extends CollagePhotoSelector {
}
