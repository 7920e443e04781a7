/*
 * A Serializable holder of an order's number, date, item count and status, all as strings, plus
 * its product lines.
 */
package com.pelteren.tosohindia.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order with its lines. It travels in an intent as a Serializable, and OrderDetailActivity
 * turns it back into JSON with Gson, so the field names are the JSON keys it reads.
 */
public class OrderDetail implements Serializable {

	private String orderNumber;
	private String orderDate;
	private String totalItems;
	private String status;
	/**
	 * The underscored name is also the JSON key. The field has a setter but no getter, so its
	 * contents are read only through serialisation. Products must also be Serializable, or putting
	 * an OrderDetail in an intent fails at run time.
	 */
	private ArrayList<Products> order_detail_list;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(String totalItems) {
		this.totalItems = totalItems;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setOrder_detail_list(ArrayList<Products> order_detail_list) {
		this.order_detail_list = order_detail_list;
	}
}
