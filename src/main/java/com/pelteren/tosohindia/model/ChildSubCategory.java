/*
 * Carries one child sub-category record (its id, parent sub-category id, name, description and
 * image string) so that Android can pass it between components inside a Parcel. writeToParcel
 * writes the five strings in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two lists must always be changed together.
 */
package com.pelteren.tosohindia.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildSubCategory implements Parcelable {

	private String childSubCatId;
	private String subCatId;
	private String childSubCatName;
	private String childSubCatDescription;
	private String childSubCatImage;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Reordering or adding a
	 * field on only one side shifts every later value into the wrong field.
	 */
	protected ChildSubCategory(Parcel in) {
		childSubCatId = in.readString();
		subCatId = in.readString();
		childSubCatName = in.readString();
		childSubCatDescription = in.readString();
		childSubCatImage = in.readString();
	}

	/**
	 * Parcelable requires this so the platform can rebuild single instances and arrays. newArray
	 * returns an array whose slots are all null.
	 */
	public static final Creator<ChildSubCategory> CREATOR = new Creator<ChildSubCategory>() {
		@Override
		public ChildSubCategory createFromParcel(Parcel in) {
			return new ChildSubCategory(in);
		}

		@Override
		public ChildSubCategory[] newArray(int size) {
			return new ChildSubCategory[size];
		}
	};

	public String getChildSubCatId() {
		return childSubCatId;
	}

	public void setChildSubCatId(String childSubCatId) {
		this.childSubCatId = childSubCatId;
	}

	public String getSubCatId() {
		return subCatId;
	}

	public void setSubCatId(String subCatId) {
		this.subCatId = subCatId;
	}

	public String getChildSubCatName() {
		return childSubCatName;
	}

	public void setChildSubCatName(String childSubCatName) {
		this.childSubCatName = childSubCatName;
	}

	public String getChildSubCatDescription() {
		return childSubCatDescription;
	}

	public void setChildSubCatDescription(String childSubCatDescription) {
		this.childSubCatDescription = childSubCatDescription;
	}

	public String getChildSubCatImage() {
		return childSubCatImage;
	}

	public void setChildSubCatImage(String childSubCatImage) {
		this.childSubCatImage = childSubCatImage;
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Mirrors the Parcel constructor field for field. Null strings are written as null and come
	 * back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(childSubCatId);
		dest.writeString(subCatId);
		dest.writeString(childSubCatName);
		dest.writeString(childSubCatDescription);
		dest.writeString(childSubCatImage);
	}
}
