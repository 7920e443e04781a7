/*
 * A reply holder with no setters. Any of its three fields stays null when the reply omits it,
 * including the boxed error flag.
 */
package com.pelteren.tosohindia.model;

import java.util.ArrayList;

/**
 * Reply of getCategory (the category list) and of getBannerImages (the image URLs).
 */
public class Category {

	private Boolean error;
	private ArrayList<Categories> category;
	private ArrayList<String> images;

	public Boolean getError() {
		return error;
	}

	public ArrayList<Categories> getCategory() {
		return category;
	}

	public ArrayList<String> getImages() {
		return images;
	}
}
