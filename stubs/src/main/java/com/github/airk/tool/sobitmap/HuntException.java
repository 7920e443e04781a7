// Stand-in for the SoBitmap library (not served): com.github.airk.tool.sobitmap.HuntException, why
// an image could not be read or decoded.
package com.github.airk.tool.sobitmap;

public class HuntException extends Exception {
    public HuntException(String message, Throwable cause) {
        super(message, cause);
    }
}
