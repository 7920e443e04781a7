/*
 * A read-only pair. productCount stays a string, null when absent, so callers parse it themselves.
 */
package com.pelteren.tosohindia.model;

/**
 * A product type in the filter list; productCount is a String, like Brand's.
 */
public class Type {

	private String typeName;
	private String productCount;

	public String getTypeName() {
		return typeName;
	}

	public String getProductCount() {
		return productCount;
	}
}
