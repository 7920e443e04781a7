/*
 * Holds only the distributor code, which has no setter and is filled by reflection-based reading
 * such as Gson.
 */
package com.pelteren.tosohindia.model;

/**
 * The distributor kept under "distributor"; only its code is read.
 */
public class Distributor {

	private String distributorCode;

	public String getDistributorCode() {
		return distributorCode;
	}
}
