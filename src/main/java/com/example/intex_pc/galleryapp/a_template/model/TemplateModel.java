package com.example.intex_pc.galleryapp.a_template.model;

/**
 * One template: the overlay image drawn over the photos, from the template folder, and the photo
 * slots as [left, top, right, bottom] fractions of the canvas.
 */
public class TemplateModel {
    private String image;
    /**
     * Each row holds left, top, right, bottom. draw multiplies each by SIZE.
     */
    private float[][] slots;

    public String getImage() {
        return image;
    }

    public float[][] getSlots() {
        return slots;
    }
}
