/*
 * A reply holder: an error flag plus a list of SubCategory, each carrying its own name and its
 * children. Every field is null when the reply omits it.
 */
package com.pelteren.tosohindia.model;

import java.util.ArrayList;

/**
 * Reply of getSubCategory: the sub-categories of one category, each with its child
 * sub-categories (one tab per sub-category in SubCategoryActivity).
 */
public class SubCategoryResponse {

	private Boolean error;
	private ArrayList<SubCategory> subCategory;

	public Boolean getError() {
		return error;
	}

	public ArrayList<SubCategory> getSubCategory() {
		return subCategory;
	}

	/**
	 * This class is static, so its instances need no enclosing SubCategoryResponse.
	 */
	public static class SubCategory {

		private String subCatName;
		private ArrayList<ChildSubCategory> childSubCategory;

		public String getSubCatName() {
			return subCatName;
		}

		public ArrayList<ChildSubCategory> getChildSubCategory() {
			return childSubCategory;
		}
	}
}
