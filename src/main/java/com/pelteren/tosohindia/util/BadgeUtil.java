/*
 * setBadgeCount puts a BadgeDrawable into the icon's badge layer, reusing one already there, and
 * sets its text. The drawable paints a red circle with bold white text, sized from its own bounds.
 * If the icon has no layer with the id R.id.ic_badge, setDrawableByLayerId changes nothing and no
 * badge appears.
 */
package com.pelteren.tosohindia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.pelteren.tosohindia.R;

/**
 * Draws the cart count in a circle on the badge layer (R.id.ic_badge) of the cart icon.
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, LayerDrawable icon, String count) {
        BadgeDrawable badge;
        // The layer keeps the badge set on an earlier call, so it is reused.
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }
        badge.setCount(count);
        // mutate gives this icon its own state, so the swapped layer does not reach other
        // drawables loaded from the same resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Nothing is drawn for a count of "0" or an empty count.
     */
    static class BadgeDrawable extends Drawable {

        private Paint circlePaint;
        private Paint textPaint;
        private Rect textBounds = new Rect();
        private String count = "";

        BadgeDrawable(Context context) {
            // Converts 10 sp to pixels using the user's font scale; at a scaledDensity of 2 the
            // text is 20 pixels.
            float textSize = 10 * context.getResources().getDisplayMetrics().scaledDensity;

            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(Color.RED);
            circlePaint.setStyle(Paint.Style.FILL);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setCount(String count) {
            this.count = count;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // The count is compared as text, so "00" or " 0" is still drawn.
            if (count == null || count.isEmpty() || count.equals("0")) {
                return;
            }
            Rect bounds = getBounds();
            float width = bounds.right - bounds.left;
            float height = bounds.bottom - bounds.top;
            // The circle sits in the top right corner of the icon.
            float radius = ((Math.max(width, height) / 2)) / 2;
            float centerX = bounds.right - radius;
            float centerY = bounds.top + radius;
            canvas.drawCircle(centerX, centerY, radius, circlePaint);

            textPaint.getTextBounds(count, 0, count.length(), textBounds);
            // CENTER alignment centres the text horizontally on centerX. Putting the baseline half
            // the measured glyph height below the centre roughly centres it vertically: a height
            // of 14 with centerY 12 puts the baseline at 19.
            float textY = centerY + (textBounds.bottom - textBounds.top) / 2f;
            canvas.drawText(count, centerX, textY, textPaint);
        }

        /**
         * Alpha and colour filters are ignored, so the badge keeps its colours when the icon is
         * faded or filtered.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }
}
