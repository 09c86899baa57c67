/*
 * Inherits all of the base selector, so its editor lays photos in a grid.
 */
package com.example.intex_pc.galleryapp;

public class FreeMultiPhotoSelectorActivity extends CollagePhotoSelector {
}
