/*
 * Encodes bytes with Android's Base64 DEFAULT flags, which break the output into 76-character
 * lines ending in newlines.
 */
package com.pelteren.tosohindia.util;

import android.util.Base64;

/**
 * Turns bytes, such as a compressed image, into a Base64 string for the API.
 */
public class Base64Encoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
