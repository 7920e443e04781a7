/*
 * Two helpers for the catalogue tests. One reads the count on the cart badge from a toolbar menu.
 * The other taps a RecyclerView row with real touch events, so the list's own item-touch handling
 * decides the click rather than performClick on a view.
 */
package com.pelteren.tosohindia;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the catalogue tests (home, listing, detail screens, search). */
abstract class CatalogueTest extends AppTest {

    /** The count the cart badge of this menu shows, or null while the menu or its badge is not built. */
    static String badge(Menu menu) {
        // The options menu can be inflated after the screen is created, so null means not ready
        // yet, and callers poll through waitFor.
        if (menu.findItem(R.id.action_cart) == null) return null;
        Drawable layer = ((LayerDrawable) menu.findItem(R.id.action_cart).getIcon()).findDrawableByLayerId(R.id.ic_badge);
        // The private "count" field is read only when the badge layer is a drawable class from the
        // app's own package. Any other class means the badge has not been built, so null is
        // returned.
        return layer.getClass().getName().startsWith("com.pelteren") ? (String) ReflectionHelpers.getField(layer, "count") : null;
    }

    /** A finger's tap on the row at this position, once the list has laid it out. */
    static void tap(RecyclerView list, int position) throws Exception {
        // The row has no holder until the list lays it out, so this polls through the looper
        // first.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, so the centre computed here is in the
        // list's own coordinates, which is what its dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share the down time and the point, 10 ms apart, so a gesture detector sees a
        // short single tap rather than a scroll or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs only messages due now, without moving the clock, so the posted click is delivered
        // before the caller looks for the started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
