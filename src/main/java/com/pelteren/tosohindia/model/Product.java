/*
 * Groups one response's worth of data: an error flag, lists of Products, ProductItem and
 * OrderDetail entries, sub-category and product info strings, a brand name, and three lists of
 * size strings. It only stores and returns these values. Getters hand back the same list
 * references they hold, so a caller's changes to a returned list show up here.
 */
package com.pelteren.tosohindia.model;

import java.util.ArrayList;

public class Product {

	/**
	 * This is a boxed Boolean, so it stays null when never set. Unboxing it in a condition then
	 * throws NullPointerException.
	 */
	private Boolean error;
	private ArrayList<Products> products;
	private ArrayList<ProductItem> productItemDetails;
	private ArrayList<OrderDetail> orderDetails;
	private String subCatInfo;
	private String productInfo;
	private String brandName;

	private ArrayList<String> sizeInLtr;
	private ArrayList<String> sizeInMm;
	private ArrayList<String> sizeInMtr;

	public String getBrandName() {
		return brandName;
	}

	public ArrayList<String> getSizeInLtr() {
		return sizeInLtr;
	}

	public void setSizeInLtr(ArrayList<String> sizeInLtr) {
		this.sizeInLtr = sizeInLtr;
	}

	public ArrayList<String> getSizeInMm() {
		return sizeInMm;
	}

	public void setSizeInMm(ArrayList<String> sizeInMm) {
		this.sizeInMm = sizeInMm;
	}

	public ArrayList<String> getSizeInMtr() {
		return sizeInMtr;
	}

	public void setSizeInMtr(ArrayList<String> sizeInMtr) {
		this.sizeInMtr = sizeInMtr;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	public ArrayList<OrderDetail> getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(ArrayList<OrderDetail> orderDetails) {
		this.orderDetails = orderDetails;
	}

	public Boolean getError() {
		return error;
	}

	public void setError(Boolean error) {
		this.error = error;
	}

	/**
	 * Returns the products field, although the accessor is named getProduct rather than
	 * getProducts.
	 */
	public ArrayList<Products> getProduct() {
		return products;
	}

	public void setProduct(ArrayList<Products> products) {
		this.products = products;
	}

	/**
	 * Returns productItemDetails under the name getProductItem.
	 */
	public ArrayList<ProductItem> getProductItem() {
		return productItemDetails;
	}

	public void setProductItem(ArrayList<ProductItem> productItemDetails) {
		this.productItemDetails = productItemDetails;
	}

	public String getSubCatInfo() {
		return subCatInfo;
	}

	public void setSubCatInfo(String subCatInfo) {
		this.subCatInfo = subCatInfo;
	}
}
