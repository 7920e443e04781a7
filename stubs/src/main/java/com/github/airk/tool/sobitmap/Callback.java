// Stand-in for the SoBitmap library (not served): com.github.airk.tool.sobitmap.Callback, receives
// the decoded Bitmap (with the source image's bounds) or the error of a hunt.
package com.github.airk.tool.sobitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public interface Callback {
    void onHunted(Bitmap bitmap, BitmapFactory.Options srcInfo);

    void onException(HuntException e);
}
