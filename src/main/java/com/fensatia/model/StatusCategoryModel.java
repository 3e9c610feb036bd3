/*
 * Mutable holder for one status category entry: a name, an image reference and an id, filled
 * either all at once by the three-argument constructor or field by field through setters after the
 * empty one.
 */
package com.fensatia.model;

public class StatusCategoryModel {
    String strStatusName;
    String strStatusImage;
    String strStatusId;

    /**
     * Argument order is name, image, id; swapping them still compiles because all three are
     * strings.
     */
    public StatusCategoryModel(String strStatusName, String strStatusImage, String strStatusId) {
        this.strStatusName = strStatusName;
        this.strStatusImage = strStatusImage;
        this.strStatusId = strStatusId;
    }

    public StatusCategoryModel() {
    }

    public String getStrStatusName() {
        return strStatusName;
    }

    public void setStrStatusName(String strStatusName) {
        this.strStatusName = strStatusName;
    }

    public String getStrStatusImage() {
        return strStatusImage;
    }

    public void setStrStatusImage(String strStatusImage) {
        this.strStatusImage = strStatusImage;
    }

    public String getStrStatusId() {
        return strStatusId;
    }

    public void setStrStatusId(String strStatusId) {
        this.strStatusId = strStatusId;
    }
}
