/*
 * A data holder with getters only for the reply fields, plus a lazily created shared instance
 * whose one settable member is the selection listener.
 */
package com.pelteren.tosohindia.model;

import com.pelteren.tosohindia.callback.UserSelectionListener;

/**
 * The reply of the user endpoints and the user kept under "user". The shared instance only carries
 * the listener; it is static and the listener transient, so Gson writes neither.
 */
public class User {

	/**
	 * Created on the first getInstance call and kept for the life of the process; instances built
	 * by deserialisation are separate objects.
	 */
	private static User instance;

	/**
	 * Only one listener is held at a time. setListener overwrites the previous one, and passing
	 * null removes it.
	 */
	private transient UserSelectionListener listener;

	private Boolean error;
	private String message;
	private Integer userId;
	private String userName;
	private String userEmailId;
	private String userMobile;
	private String userDob;
	private String userImage;
	private String numberVerified;

	public static User getInstance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	public UserSelectionListener getListener() {
		return listener;
	}

	public void setListener(UserSelectionListener listener) {
		this.listener = listener;
	}

	public Boolean getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public Integer getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserEmailId() {
		return userEmailId;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public String getUserDob() {
		return userDob;
	}

	public String getUserImage() {
		return userImage;
	}

	public String getNumberVerified() {
		return numberVerified;
	}
}
