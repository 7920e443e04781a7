package com.pelteren.tosohindia.model;

/**
 * One category of the getCategory reply; the app keeps the list but reads no field of it.
 */
public class Categories {
}
