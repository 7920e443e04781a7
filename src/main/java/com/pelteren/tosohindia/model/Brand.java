/*
 * Holds one brand's name and its product count, both kept as strings, with plain getters and
 * setters and no validation.
 */
package com.pelteren.tosohindia.model;

public class Brand {

	private String brandName;
	private String productCount;

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getProductCount() {
		return productCount;
	}

	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}
}
