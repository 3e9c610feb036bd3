/*
 * Callback interface whose implementer receives a category id through getCategory.
 */
package com.fensatia.utils;

public interface VideoClassification {
    void getCategory(String strCategoryId);
}
