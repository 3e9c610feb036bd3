/*
 * Plain holder for a category's type text and id, set and read through accessors.
 */
package com.fensatia.model;

public class CategoryModel {

	String Type;
	String id;

	public String getType() {
		return Type;
	}

	public void setType(String name) {
		Type = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


}
