/*
 * Resource type passed to frame-change callbacks; it holds no data.
 */
package com.example.intex_pc.galleryapp.wb;

public class WBRes {
}
