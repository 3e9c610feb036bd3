/*
 * Shared, non-final constants: request key names, a page size of ten kept as a string, and base
 * addresses ending in a slash for subcategory images, thumbnails and videos.
 */
package com.fensatia.utils;

public class utilsData {

	public static String CategoryKey="categoryId";
	public static String SubCategoryKey="subcategoryId";
	public static String ShortBy="sortby";
	public static String NoOfRecord="10";
	public static String Login="Login";
	public static String ImageUrl="https://backend.example/smt/admin/images/subcategory/";
	public static String VideoImageUrl="https://backend.example/smt/admin/images/thumbnail/";
	public static String VideoUrl="https://backend.example/smt/admin/images/video/";
}
