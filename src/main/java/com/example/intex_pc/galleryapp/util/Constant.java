package com.example.intex_pc.galleryapp.util;

import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;

/**
 * Static state that the home screen, the selectors, the panels and the editor hand on to each
 * other.
 */
public class Constant {
    public static boolean isFrame;
    /**
     * Read when the selector opens the picker; it must be set before that.
     */
    public static boolean isSingle;
    public static String templatesPath;
    /**
     * Read in the editor's onCreate and draw; it must be set before a template run.
     */
    public static TemplateModel templateModel;
    // Path of the last saved collage.
    public static String path;
    // Taps on the panels' manager buttons; 0 shows an interstitial first.
    public static int anIntAds;
}
