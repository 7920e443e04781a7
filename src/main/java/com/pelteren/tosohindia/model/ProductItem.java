/*
 * Holds the attributes of one product item variant: its code, schedule, length and socket type,
 * its height and sizes in several units, and pressure, stiffness, diameter, discharge and chamber
 * values. It also keeps a quantity, a box quantity and a status. Every value except
 * productQuantity is a String, so units and number formats are whatever the data supplies, and
 * nothing here parses or checks them. The class has only paired getters and setters over these
 * fields.
 */
package com.pelteren.tosohindia.model;

public class ProductItem {

	private String productItemCode;
	private String schedule;
	private String productLength;
	private String productSocketType;
	/**
	 * The unit is carried only by the field name. The string itself is stored exactly as given.
	 */
	private String productHeightInMM;
	private String productSizeInLtrs;
	private String productSizeInMM;
	private String productSizeInInch;
	private String pressureClassKgfCm2;
	private String nominalRingStiffness;
	private String materialGread;
	private String diameterInMeter;
	private String dischargeLPM;
	/**
	 * chamberD1 to chamberD3 are three independent strings, and nothing ties their values
	 * together.
	 */
	private String chamberD1;
	private String chamberD2;
	private String chamberD3;
	/**
	 * productQuantity is the only numeric field. It is a boxed Integer, so it is null until set,
	 * and unboxing it then throws NullPointerException.
	 */
	private Integer productQuantity;
	/**
	 * Unlike productQuantity, productBoxQty is a String. Multiplying or comparing the two needs a
	 * parse that may throw NumberFormatException.
	 */
	private String productBoxQty;
	private String productItemStatus;

	/**
	 * The accessors are ordered differently from the field declarations. Each one pairs with the
	 * field of the same name.
	 */
	public String getProductSizeInLtrs() {
		return productSizeInLtrs;
	}

	public void setProductSizeInLtrs(String productSizeInLtrs) {
		this.productSizeInLtrs = productSizeInLtrs;
	}

	public String getProductHeightInMM() {
		return productHeightInMM;
	}

	public void setProductHeightInMM(String productHeightInMM) {
		this.productHeightInMM = productHeightInMM;
	}

	public String getProductSocketType() {
		return productSocketType;
	}

	public void setProductSocketType(String productSocketType) {
		this.productSocketType = productSocketType;
	}

	public String getPressureClassKgfCm2() {
		return pressureClassKgfCm2;
	}

	public void setPressureClassKgfCm2(String pressureClassKgfCm2) {
		this.pressureClassKgfCm2 = pressureClassKgfCm2;
	}

	public String getNominalRingStiffness() {
		return nominalRingStiffness;
	}

	public void setNominalRingStiffness(String nominalRingStiffness) {
		this.nominalRingStiffness = nominalRingStiffness;
	}

	public String getMaterialGread() {
		return materialGread;
	}

	public void setMaterialGread(String materialGread) {
		this.materialGread = materialGread;
	}

	public String getDiameterInMeter() {
		return diameterInMeter;
	}

	public void setDiameterInMeter(String diameterInMeter) {
		this.diameterInMeter = diameterInMeter;
	}

	public String getDischargeLPM() {
		return dischargeLPM;
	}

	public void setDischargeLPM(String dischargeLPM) {
		this.dischargeLPM = dischargeLPM;
	}

	public String getChamberD1() {
		return chamberD1;
	}

	public void setChamberD1(String chamberD1) {
		this.chamberD1 = chamberD1;
	}

	public String getChamberD2() {
		return chamberD2;
	}

	public void setChamberD2(String chamberD2) {
		this.chamberD2 = chamberD2;
	}

	public String getChamberD3() {
		return chamberD3;
	}

	public void setChamberD3(String chamberD3) {
		this.chamberD3 = chamberD3;
	}

	/**
	 * Returns the boxed value as stored, which may be null.
	 */
	public Integer getProductQuantity() {
		return productQuantity;
	}

	public void setProductQuantity(Integer productQuantity) {
		this.productQuantity = productQuantity;
	}

	public String getProductItemCode() {
		return productItemCode;
	}

	public void setProductItemCode(String productItemCode) {
		this.productItemCode = productItemCode;
	}

	public String getProductLength() {
		return productLength;
	}

	public void setProductLength(String productLength) {
		this.productLength = productLength;
	}

	public String getProductSizeInMM() {
		return productSizeInMM;
	}

	public void setProductSizeInMM(String productSizeInMM) {
		this.productSizeInMM = productSizeInMM;
	}

	public String getProductSizeInInch() {
		return productSizeInInch;
	}

	public void setProductSizeInInch(String productSizeInInch) {
		this.productSizeInInch = productSizeInInch;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public String getProductBoxQty() {
		return productBoxQty;
	}

	public void setProductBoxQty(String productBoxQty) {
		this.productBoxQty = productBoxQty;
	}

	public String getProductItemStatus() {
		return productItemStatus;
	}

	public void setProductItemStatus(String productItemStatus) {
		this.productItemStatus = productItemStatus;
	}
}
