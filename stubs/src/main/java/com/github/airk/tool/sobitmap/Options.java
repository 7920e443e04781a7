// Stand-in for the SoBitmap library (not served): com.github.airk.tool.sobitmap.Options, the
// largest encoded size (in KB), the format and the quality level a hunted bitmap must keep to.
package com.github.airk.tool.sobitmap;

import android.graphics.Bitmap;

public class Options {

    /** How low the encoding quality may go before the image is scaled down instead. */
    public enum QualityLevel {
        HIGH(80), MEDIUM(60), LOW(40);

        final int minQuality;

        QualityLevel(int minQuality) {
            this.minQuality = minQuality;
        }
    }

    final int maxSize;
    final Bitmap.CompressFormat format;
    final QualityLevel level;

    Options(int maxSize, Bitmap.CompressFormat format, QualityLevel level) {
        this.maxSize = maxSize;
        this.format = format;
        this.level = level;
    }

    public static class Builder {
        private int maxSize = Integer.MAX_VALUE;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private QualityLevel level = QualityLevel.HIGH;

        /** Largest encoded size in KB. */
        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder format(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder level(QualityLevel level) {
            this.level = level;
            return this;
        }

        public Options build() {
            return new Options(maxSize, format, level);
        }
    }
}
