package com.example.intex_pc.galleryapp.a_template.model;

import java.util.List;

/**
 * A template folder's index.json, read with Gson.
 */
public class TemplateFile {
    /**
     * Gson fills fields by name, so this must match the JSON key.
     */
    private List<TemplateModel> templateModels;

    public List<TemplateModel> getTemplateModels() {
        return templateModels;
    }
}
