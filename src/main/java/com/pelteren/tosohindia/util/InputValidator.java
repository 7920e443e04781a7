package com.pelteren.tosohindia.util;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Checks one field at a time. A failing check marks the field with an error and returns false.
 */
public class InputValidator {

    private static final int MIN_LENGTH = 6;

    /**
     * An empty field fails only when required.
     */
    public static boolean validateEmail(EditText field, boolean required) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return !required || fail(field, "Email is required");
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            return fail(field, "Enter a valid email");
        }
        return true;
    }

    public static boolean validateNotEmpty(EditText field) {
        if (field.getText().toString().trim().isEmpty()) {
            return fail(field, "This field is required");
        }
        return true;
    }

    public static boolean validateAlphabetOnly(EditText field, boolean required) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return !required || fail(field, "This field is required");
        }
        if (!text.matches("[a-zA-Z ]+")) {
            return fail(field, "Only letters are allowed");
        }
        return true;
    }

    /**
     * Ten digits.
     */
    public static boolean validateMobile(EditText field, boolean required) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return !required || fail(field, "Mobile number is required");
        }
        if (!text.matches("\\d{10}")) {
            return fail(field, "Enter a valid 10 digit mobile number");
        }
        return true;
    }

    public static boolean validateMinLength(EditText field) {
        if (field.getText().toString().trim().length() < MIN_LENGTH) {
            return fail(field, "Enter at least " + MIN_LENGTH + " characters");
        }
        return true;
    }

    private static boolean fail(EditText field, String error) {
        field.setError(error);
        return false;
    }
}
