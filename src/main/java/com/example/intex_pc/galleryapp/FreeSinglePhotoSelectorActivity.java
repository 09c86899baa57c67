/*
 * Selector for the single button; Constant.isSingle, not this class, limits the pick.
 */
package com.example.intex_pc.galleryapp;

public class FreeSinglePhotoSelectorActivity extends CollagePhotoSelector {
}
