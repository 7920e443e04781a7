/*
 * Draws a row of page dots for a ViewPager and highlights the current page. setViewPager registers
 * this view as the pager's page listener and copies the pager's current item. Each setter changes
 * the radius or a paint and calls invalidate, so onDraw repaints with the new value. onDraw reads
 * the adapter's count on every draw, so a changed page count shows on the next redraw.
 * onPageSelected is the only callback that moves the highlight.
 */
package com.pelteren.tosohindia.Introductory.ViewpagerLibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circle page indicator: one circle per page of the ViewPager, centred in a row, with the current
 * page's circle filled. It follows the pager's page changes.
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int currentPage;
    /**
     * The radius starts at 0, so no dot is visible until setRadius is called.
     */
    private float radius;

    /**
     * pagePaint fills the other dots, fillPaint fills the current one, and strokePaint outlines
     * every dot.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // The current item is read after the listener is added, so the first highlight matches the
        // pager's position without waiting for a page change.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setViewPager runs, or while the pager has no adapter, nothing is drawn.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Circles are spaced three radii apart, centre to centre.
        float spacing = radius * 3;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // This centres the whole row inside the padding. For example, with 3 pages, radius 10
        // (spacing 30) and a 200-pixel width with no padding, the outer centres are 60 apart, so
        // startX is 70 and the centres fall at 70, 100 and 130.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * spacing) / 2f;

        for (int i = 0; i < count; i++) {
            float centerX = startX + i * spacing;
            canvas.drawCircle(centerX, centerY, radius, i == currentPage ? fillPaint : pagePaint);
            // The outline is drawn over every dot, the current one included, and is skipped when
            // the stroke width is 0.
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(centerX, centerY, radius, strokePaint);
            }
        }
    }

    /**
     * Scrolling does not move the highlight; it jumps only when a page becomes selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
