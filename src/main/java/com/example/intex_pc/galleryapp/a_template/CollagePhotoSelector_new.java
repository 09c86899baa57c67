package com.example.intex_pc.galleryapp.a_template;

import com.example.intex_pc.galleryapp.CollagePhotoSelector;

/**
 * The photo selector of the template run.
 */
public class CollagePhotoSelector_new extends CollagePhotoSelector {

    /**
     * Only this selector sets isTemplate, so only its editor uses the template's slots.
     */
    @Override
    protected boolean isTemplate() {
        return true;
    }
}
