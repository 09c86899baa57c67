/*
 * Holds BorderType, an enum whose only value is IMAGE.
 */
package com.example.intex_pc.galleryapp;

public class FrameBorderRes {
    public enum BorderType {IMAGE}
}
