// Stand-in for the SoBitmap library (not served): com.github.airk.tool.sobitmap.SoBitmap, decodes
// the image at a Uri into a Bitmap sampled down to about the screen size, re-encoded within the
// Options' size and quality, and hands it to the Callback (on the calling thread), or the error.
package com.github.airk.tool.sobitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoBitmap {

    private static SoBitmap instance;

    private final Context context;
    private Options defaultOptions = new Options.Builder().build();

    private SoBitmap(Context context) {
        this.context = context;
    }

    public static synchronized SoBitmap getInstance(Context context) {
        if (instance == null) {
            instance = new SoBitmap(context.getApplicationContext());
        }
        return instance;
    }

    public void setDefaultOption(Options options) {
        defaultOptions = options;
    }

    public void hunt(Uri uri, Callback callback) {
        Bitmap bitmap;
        BitmapFactory.Options srcInfo = new BitmapFactory.Options();
        try {
            srcInfo.inJustDecodeBounds = true;
            decode(uri, srcInfo);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = 1;
            int maxWidth = Math.max(1, metrics.widthPixels);
            int maxHeight = Math.max(1, metrics.heightPixels);
            while (srcInfo.outWidth / (decodeOptions.inSampleSize * 2) >= maxWidth
                    || srcInfo.outHeight / (decodeOptions.inSampleSize * 2) >= maxHeight) {
                decodeOptions.inSampleSize *= 2;
            }
            bitmap = decode(uri, decodeOptions);
        } catch (IOException | RuntimeException e) {
            callback.onException(new HuntException("Cannot read " + uri, e));
            return;
        }
        if (bitmap == null) {
            callback.onException(new HuntException("Cannot decode " + uri, null));
            return;
        }

        // Lowers the quality step by step down to the level's floor, then halves the image,
        // until the encoded bytes fit in maxSize KB.
        long maxBytes = defaultOptions.maxSize * 1024L;
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            out.reset();
            bitmap.compress(defaultOptions.format, quality, out);
            if (out.size() <= maxBytes || (bitmap.getWidth() == 1 && bitmap.getHeight() == 1)) {
                break;
            }
            if (quality - 10 >= defaultOptions.level.minQuality) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
        byte[] bytes = out.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (result == null) {
            callback.onException(new HuntException("Cannot encode " + uri, null));
            return;
        }
        callback.onHunted(result, srcInfo);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
