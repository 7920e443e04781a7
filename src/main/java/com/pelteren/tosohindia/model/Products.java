/*
 * Describes one catalogue product as a flat set of strings plus a numeric quantity. The strings
 * cover ids linking it to a brand, sub-category and child sub-category, descriptive and technical
 * text, assay and sample details, storage and kit information, an image, flags and a user id. It
 * implements Serializable, and every field is a String or Integer, so a whole instance can be
 * written with Java serialization. Several accessors use names that differ from their fields.
 * productName is also reachable through two accessor pairs, so callers can read or change it
 * through either.
 */
package com.pelteren.tosohindia.model;

import java.io.Serializable;

public class Products implements Serializable {

	/**
	 * Ids are strings, so comparing two products needs equals() rather than ==.
	 */
	private String productId;
	/**
	 * Reached only through getDistId and setDistId. No accessor carries the distributorCode name.
	 */
	private String distributorCode;
	private String brandId;
	private String subCatId;
	private String subCatName;
	/**
	 * Exposed as getDimension and setDimension, in the singular, while the field is plural.
	 */
	private String dimensions;
	/**
	 * The assay, sample, calibration and storage strings are free text. None of them is split,
	 * parsed or required, so any may be null when unset.
	 */
	private String analyteName;
	private String abbreviation;
	private String productType;
	private String reading;
	private String reactionTime;
	private String assayRange;
	private String assayPrinciple;
	private String assaySample;
	private String sampleType;
	private String sampleVolume;
	private String measuringRange;
	private String storage;
	private String kitStorage;
	private String calibrationStability;
	private String calibrators;
	private String kitContents;
	private String overviewIntroduction;
	private String consumables;
	private String features;
	private String ideaFor;
	private String intentUse;
	private String method;
	private String principle;
	/**
	 * This is a single code string, while each ProductItem entry carries its own code. Nothing
	 * here links the two.
	 */
	private String productItemCode;
	private String description;
	/**
	 * Shared by getProductName/setProductName and getName/setName. A write through either pair is
	 * seen by both.
	 */
	private String productName;
	private String productImage;
	/**
	 * newArrivalStatus and isFeaturedProduct are strings, not booleans. Any check must compare
	 * text values, and nothing here limits what they may hold.
	 */
	private String newArrivalStatus;
	private String isFeaturedProduct;
	private String colour;
	private String prodTechName;
	/**
	 * childSubCatId and childSubCatName are stored separately, so updating the id does not change
	 * the stored name.
	 */
	private String childSubCatId;
	private String childSubCatName;
	private String totalTime;
	/**
	 * A single string rather than a list. Any separation of several components lives in the text
	 * itself.
	 */
	private String relatedComponents;
	/**
	 * Sits on the product record alongside the catalogue data, and nothing here checks it against
	 * any other field.
	 */
	private String userId;
	/**
	 * The only numeric field. It is a boxed Integer that stays null until set, so unboxing it, for
	 * example in quantity arithmetic, throws NullPointerException.
	 */
	private Integer productQuantity;

	public String getRelatedComponents() {
		return relatedComponents;
	}

	public void setRelatedComponents(String relatedComponents) {
		this.relatedComponents = relatedComponents;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getKitStorage() {
		return kitStorage;
	}

	public void setKitStorage(String kitStorage) {
		this.kitStorage = kitStorage;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getAnalyteName() {
		return analyteName;
	}

	public void setAnalyteName(String analyteName) {
		this.analyteName = analyteName;
	}

	public String getReactionTime() {
		return reactionTime;
	}

	public void setReactionTime(String reactionTime) {
		this.reactionTime = reactionTime;
	}

	public String getAssayRange() {
		return assayRange;
	}

	public void setAssayRange(String assayRange) {
		this.assayRange = assayRange;
	}

	public String getAssayPrinciple() {
		return assayPrinciple;
	}

	public void setAssayPrinciple(String assayPrinciple) {
		this.assayPrinciple = assayPrinciple;
	}

	public String getAssaySample() {
		return assaySample;
	}

	public void setAssaySample(String assaySample) {
		this.assaySample = assaySample;
	}

	public String getCalibrationStability() {
		return calibrationStability;
	}

	public void setCalibrationStability(String calibrationStability) {
		this.calibrationStability = calibrationStability;
	}

	/**
	 * Returns distributorCode. The accessor name and the field name differ, so search for both
	 * when tracing uses.
	 */
	public String getDistId() {
		return distributorCode;
	}

	public void setDistId(String distributorCode) {
		this.distributorCode = distributorCode;
	}

	public String getProductItemCode() {
		return productItemCode;
	}

	public void setProductItemCode(String productItemCode) {
		this.productItemCode = productItemCode;
	}

	public String getNewArrivalStatus() {
		return newArrivalStatus;
	}

	public void setNewArrivalStatus(String newArrivalStatus) {
		this.newArrivalStatus = newArrivalStatus;
	}

	/**
	 * May return null, so callers doing arithmetic must check first.
	 */
	public Integer getProductQuantity() {
		return productQuantity;
	}

	public void setProductQuantity(Integer productQuantity) {
		this.productQuantity = productQuantity;
	}

	public String getSubCatId() {
		return subCatId;
	}

	public void setSubCatId(String subCatId) {
		this.subCatId = subCatId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Its setter, setSubCatName, sits further down the class, next to the brand accessors.
	 */
	public String getSubCatName() {
		return subCatName;
	}

	public String getChildSubCatId() {
		return childSubCatId;
	}

	public void setChildSubCatId(String childSubCatId) {
		this.childSubCatId = childSubCatId;
	}

	public String getChildSubCatName() {
		return childSubCatName;
	}

	public void setChildSubCatName(String childSubCatName) {
		this.childSubCatName = childSubCatName;
	}

	public String getIntentUse() {
		return intentUse;
	}

	public void setIntentUse(String intentUse) {
		this.intentUse = intentUse;
	}

	public String getOverviewIntroduction() {
		return overviewIntroduction;
	}

	public void setOverviewIntroduction(String overviewIntroduction) {
		this.overviewIntroduction = overviewIntroduction;
	}

	public String getConsumables() {
		return consumables;
	}

	public void setConsumables(String consumables) {
		this.consumables = consumables;
	}

	public String getFeatures() {
		return features;
	}

	public void setFeatures(String features) {
		this.features = features;
	}

	public String getIdeaFor() {
		return ideaFor;
	}

	public void setIdeaFor(String ideaFor) {
		this.ideaFor = ideaFor;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getPrinciple() {
		return principle;
	}

	public void setPrinciple(String principle) {
		this.principle = principle;
	}

	public String getCalibrators() {
		return calibrators;
	}

	public void setCalibrators(String calibrators) {
		this.calibrators = calibrators;
	}

	public String getSampleType() {
		return sampleType;
	}

	public void setSampleType(String sampleType) {
		this.sampleType = sampleType;
	}

	public String getSampleVolume() {
		return sampleVolume;
	}

	public void setSampleVolume(String sampleVolume) {
		this.sampleVolume = sampleVolume;
	}

	public String getMeasuringRange() {
		return measuringRange;
	}

	public void setMeasuringRange(String measuringRange) {
		this.measuringRange = measuringRange;
	}

	public String getReading() {
		return reading;
	}

	public void setReading(String reading) {
		this.reading = reading;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getStorage() {
		return storage;
	}

	public void setStorage(String storage) {
		this.storage = storage;
	}

	public String getKitContents() {
		return kitContents;
	}

	public void setKitContents(String kitContents) {
		this.kitContents = kitContents;
	}

	public String getIsFeaturedProduct() {
		return isFeaturedProduct;
	}

	/**
	 * Takes any string; nothing normalises its case or value.
	 */
	public void setIsFeaturedProduct(String isFeaturedProduct) {
		this.isFeaturedProduct = isFeaturedProduct;
	}

	public void setSubCatName(String subCatName) {
		this.subCatName = subCatName;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProdTechName() {
		return prodTechName;
	}

	public void setProdTechName(String prodTechName) {
		this.prodTechName = prodTechName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * An alias of getProductName that reads the same productName field.
	 */
	public String getName() {
		return productName;
	}

	/**
	 * An alias of setProductName that overwrites the same field, so the last call through either
	 * pair wins.
	 */
	public void setName(String productName) {
		this.productName = productName;
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public String getDimension() {
		return dimensions;
	}

	public void setDimension(String dimensions) {
		this.dimensions = dimensions;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Stored exactly as given; this class does not load or check the image reference.
	 */
	public String getProductImage() {
		return productImage;
	}

	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}
}
