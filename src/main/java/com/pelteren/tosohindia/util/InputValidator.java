/*
 * Static checks on EditText contents. Each check trims the text, tests it, and on failure sets an
 * error message on the field and returns false. A passing check does not clear an earlier error.
 */
package com.pelteren.tosohindia.util;

import android.util.Patterns;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Checks one field at a time. A failing check marks the field with an error and returns false.
 */
public class InputValidator {

    private static final int MIN_LENGTH = 6;
    /**
     * Only ASCII letters and spaces are allowed, so accented letters, digits and hyphens fail.
     * Trimming means only inner spaces reach the pattern.
     */
    private static final Pattern LETTERS = Pattern.compile("[a-zA-Z ]+");
    /**
     * Exactly ten digits: "0123456789" passes, while a leading plus or a country code makes it
     * fail.
     */
    private static final Pattern TEN_DIGITS = Pattern.compile("\\d{10}");

    /**
     * An empty field fails only when required.
     */
    public static boolean validateEmail(EditText field, boolean required) {
        return validatePattern(field, required, "Email is required", Patterns.EMAIL_ADDRESS, "Enter a valid email");
    }

    public static boolean validateNotEmpty(EditText field) {
        // A field holding only whitespace counts as empty.
        if (field.getText().toString().trim().isEmpty()) {
            return fail(field, "This field is required");
        }
        return true;
    }

    public static boolean validateAlphabetOnly(EditText field, boolean required) {
        return validatePattern(field, required, "This field is required", LETTERS, "Only letters are allowed");
    }

    /**
     * Ten digits.
     */
    public static boolean validateMobile(EditText field, boolean required) {
        return validatePattern(field, required, "Mobile number is required", TEN_DIGITS, "Enter a valid 10 digit mobile number");
    }

    public static boolean validateMinLength(EditText field) {
        // Counts the trimmed characters, so "  abc  " has length 3 and fails.
        if (field.getText().toString().trim().length() < MIN_LENGTH) {
            return fail(field, "Enter at least " + MIN_LENGTH + " characters");
        }
        return true;
    }

    /**
     * The trimmed text must match the whole pattern; an empty field fails only when required.
     */
    private static boolean validatePattern(EditText field, boolean required, String requiredError,
                                           Pattern pattern, String invalidError) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            // When the field is not required, the expression is true without calling fail. When it
            // is required, fail sets the error and the result is false.
            return !required || fail(field, requiredError);
        }
        // matches() needs the whole text to match, not just a part of it.
        if (!pattern.matcher(text).matches()) {
            return fail(field, invalidError);
        }
        return true;
    }

    private static boolean fail(EditText field, String error) {
        field.setError(error);
        return false;
    }
}
