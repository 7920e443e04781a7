/*
 * Robolectric tests of JustifiedTextBase, run through a subclass that counts its onJustify and
 * onDraw calls and clears the dirty and text-changed flags itself. The first test shows which
 * changes make justify lay the text out again. The second checks that draw copies the settings
 * onto the paint before onDraw.
 */
package com.bluejamesbond.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;

import com.pelteren.tosohindia.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JustifiedTextBaseTest extends AppTest {

    /** A minimal layout: counts its layouts and draws, and clears the flags once laid out. */
    private static class CountingLayout extends JustifiedTextBase {
        int layouts, draws;
        CharSequence laidOut;

        CountingLayout() {
            super(RuntimeEnvironment.getApplication(), new TextPaint());
        }

        @Override
        protected boolean onJustify(ValueConsumer<Float> progress, ValueProvider<Boolean> stop) {
            layouts++;
            laidOut = text;
            // Clearing both flags is what lets the next justify skip layout; the assertions below
            // depend on it.
            settings.dirty = false;
            textChanged = false;
            return false;
        }

        @Override
        protected void onDraw(Canvas canvas, int x, int y) {
            draws++;
        }

        @Override
        public void onTextChanged() { }

        @Override
        public void invalidateText() { }
    }

    @Test
    public void justifyLaysOutOnlyWhenSettingsAreDirtyOrTheTextChanged() {
        CountingLayout layout = new CountingLayout();
        // A fresh layout's settings start dirty, so the first call lays out. The second call finds
        // nothing to do and returns true. Null progress and stop arguments are accepted.
        assertFalse("the new settings are dirty", layout.justify(null, null));
        assertTrue(layout.justify(null, null));
        assertEquals(1, layout.layouts);

        layout.setText("Tosoh");
        layout.justify(null, null);
        assertEquals(2, layout.layouts);
        // setText stores the text as a Spannable, and that is the object onJustify sees.
        assertTrue(layout.laidOut instanceof Spannable);
        // Setting equal text again and changing only the colour leaves the count at 2, so neither
        // marks the layout dirty.
        layout.setText("Tosoh");
        layout.getSettings().setTextColor(Color.RED);
        layout.justify(null, null);
        assertEquals(2, layout.layouts);

        // A size change does require a new layout, and the new size has reached the paint by the
        // time justify returns.
        layout.getSettings().setTextSize(30f);
        layout.justify(null, null);
        assertEquals(3, layout.layouts);
        assertEquals(30f, layout.getPaint().getTextSize(), 0f);
    }

    @Test
    public void drawAppliesTheSettingsToThePaint() {
        CountingLayout layout = new CountingLayout();
        JustifiedTextBase.TextSettings settings = layout.getSettings();
        settings.setTextColor(Color.BLUE);
        settings.setUnderline(true);
        settings.setTypeface(Typeface.MONOSPACE);
        settings.setAntiAlias(true);
        settings.setTextSize(22f);
        // draw applies colour, underline, typeface, antialiasing and size to the paint, then calls
        // onDraw once.
        layout.draw(new Canvas(), 0, 0);

        Paint paint = layout.getPaint();
        assertEquals(1, layout.draws);
        assertEquals(Color.BLUE, paint.getColor());
        assertTrue(paint.isUnderlineText() && paint.isAntiAlias());
        assertEquals(Typeface.MONOSPACE, paint.getTypeface());
        assertEquals(22f, paint.getTextSize(), 0f);
    }
}
