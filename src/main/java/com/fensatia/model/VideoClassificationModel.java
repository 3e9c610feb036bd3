/*
 * Mutable holder for one video classification: a display name, an image reference and the category
 * id it points to, set by the three-argument constructor or by setters after the empty one.
 */
package com.fensatia.model;

public class VideoClassificationModel {
    String strClassificationName;
    String strClassificationImage;
    String strCategoryId;

    /**
     * Order is name, image, category id; all are strings, so a mixed-up order is not caught at
     * compile time.
     */
    public VideoClassificationModel(String strClassificationName, String strClassificationImage, String strCategoryId) {
        this.strClassificationName = strClassificationName;
        this.strClassificationImage = strClassificationImage;
        this.strCategoryId = strCategoryId;
    }

    public VideoClassificationModel() {
    }

    public String getStrClassificationName() {
        return strClassificationName;
    }

    public void setStrClassificationName(String strClassificationName) {
        this.strClassificationName = strClassificationName;
    }

    public String getStrClassificationImage() {
        return strClassificationImage;
    }

    public void setStrClassificationImage(String strClassificationImage) {
        this.strClassificationImage = strClassificationImage;
    }

    public String getStrCategoryId() {
        return strCategoryId;
    }

    public void setStrCategoryId(String strCategoryId) {
        this.strCategoryId = strCategoryId;
    }
}
