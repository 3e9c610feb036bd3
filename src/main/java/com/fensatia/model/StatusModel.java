/*
 * Mutable holder for one status video record: its id, view and download counts, image, title,
 * language, category, video address, and the ids and names of its category and sub-category. All
 * values are kept as strings, so callers must parse the counts before any arithmetic. The
 * ten-argument constructor fills every field except the category and sub-category names, which
 * only their setters assign.
 */
package com.fensatia.model;

public class StatusModel {

    /**
     * Counts are stored as text, so no numeric check or default applies here.
     */
    String strViewCount;
    String strDownloadCount;
    String strStatusImage;
    String strStatusTitle;
    String strStatusLanguage;
    String strStatusCategory;
    String strVideoUrl;
    String strCategoryId;
    String strSubCategoryId;
    /**
     * These two name fields are set by neither constructor and stay null until setStrCategory or
     * setStrSubCategory is called.
     */
    String strCategory;
    String strSubCategory;
    String strId;

    /**
     * Takes ten strings in a fixed order: id, view count, download count, image, title, language,
     * category, video address, category id, sub-category id. Because every parameter is a String,
     * a swapped pair compiles without complaint and only shows up as wrong data.
     */
    public StatusModel(String strId, String strViewCount, String strDownloadCount, String strStatusImage, String strStatusTitle, String strStatusLanguage, String strStatusCategory, String strVideoUrl, String strCategoryId, String strSubCategoryId) {
        this.strId = strId;
        this.strViewCount = strViewCount;
        this.strDownloadCount = strDownloadCount;
        this.strStatusImage = strStatusImage;
        this.strStatusTitle = strStatusTitle;
        this.strStatusLanguage = strStatusLanguage;
        this.strStatusCategory = strStatusCategory;
        this.strVideoUrl = strVideoUrl;
        this.strCategoryId = strCategoryId;
        this.strSubCategoryId = strSubCategoryId;
    }

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public StatusModel() {
    }

    public String getStrViewCount() {
        return strViewCount;
    }

    public void setStrViewCount(String strViewCount) {
        this.strViewCount = strViewCount;
    }

    public String getStrDownloadCount() {
        return strDownloadCount;
    }

    public void setStrDownloadCount(String strDownloadCount) {
        this.strDownloadCount = strDownloadCount;
    }

    public String getStrStatusImage() {
        return strStatusImage;
    }

    public void setStrStatusImage(String strStatusImage) {
        this.strStatusImage = strStatusImage;
    }

    public String getStrStatusTitle() {
        return strStatusTitle;
    }

    public void setStrStatusTitle(String strStatusTitle) {
        this.strStatusTitle = strStatusTitle;
    }

    public String getStrStatusLanguage() {
        return strStatusLanguage;
    }

    public void setStrStatusLanguage(String strStatusLanguage) {
        this.strStatusLanguage = strStatusLanguage;
    }

    public String getStrStatusCategory() {
        return strStatusCategory;
    }

    public void setStrStatusCategory(String strStatusCategory) {
        this.strStatusCategory = strStatusCategory;
    }

    public String getStrVideoUrl() {
        return strVideoUrl;
    }

    public String getStrCategoryId() {
        return strCategoryId;
    }

    public String getStrSubCategoryId() {
        return strSubCategoryId;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setStrVideoUrl(String strVideoUrl) {
        this.strVideoUrl = strVideoUrl;
    }

    public void setStrCategoryId(String strCategoryId) {
        this.strCategoryId = strCategoryId;
    }

    public void setStrSubCategoryId(String strSubCategoryId) {
        this.strSubCategoryId = strSubCategoryId;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public void setStrCategory(String strCategory) {
        this.strCategory = strCategory;
    }

    public String getStrSubCategory() {
        return strSubCategory;
    }

    public void setStrSubCategory(String strSubCategory) {
        this.strSubCategory = strSubCategory;
    }
}
