/*
 * Exercises the cart screen against the local SQLite cart and the ApiServer. Each test signs in a
 * fresh verified user, fills the cart through CartFavouritesDbHelper, and starts MyCartActivity,
 * then clicks row controls or Place Order. Checks go both to views and to the database, so the
 * adapter and the store must stay in step. An order is followed from the cart into
 * MyOrdersActivity and then OrderDetailActivity through the intents each screen starts.
 */
package com.pelteren.tosohindia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelteren.tosohindia.Activity.MyCartActivity;
import com.pelteren.tosohindia.Activity.MyOrdersActivity;
import com.pelteren.tosohindia.Activity.OrderDetailActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTest {

    @Test
    public void plusMinusAndDeleteWriteTheCartUntilItShowsItsEmptyState() throws Exception {
        // Each test uses its own email so users stay apart on the server shared by the JVM.
        String userId = signIn("cart-steps@example.com");
        CartFavouritesDbHelper db = new CartFavouritesDbHelper(app());
        // The first two products of child sub-category "1"; the row checks below show the first is
        // "AFP Assay" under "Tumour Markers".
        List<Products> tumour = products("1");
        addToCart(db, tumour.get(0), userId);
        addToCart(db, tumour.get(1), userId);
        MyCartActivity cart = start(MyCartActivity.class, null);
        RecyclerView list = cart.findViewById(R.id.recyclerview);

        // The same row view is kept across the clicks below. It stays valid while its product
        // holds position 0, because each press updates the bound view in place.
        View row = row(list, 0);
        assertEquals("AFP Assay", text(row, R.id.product_name));
        assertEquals("Tumour Markers", text(row, R.id.product_category));
        assertEquals("1", text(row, R.id.product_count));
        // Two presses from 1 give 3. The database shows 3 at once, so each press writes through
        // without any looper run.
        row.findViewById(R.id.increment).performClick();
        row.findViewById(R.id.increment).performClick();
        assertEquals("3", text(row, R.id.product_count));
        assertEquals(3, (int) db.getCartQuantity("1", userId));
        // One press from 3 writes 2.
        row.findViewById(R.id.decrement).performClick();
        assertEquals(2, (int) db.getCartQuantity("1", userId));
        // From 2 this press gives 1, and the next, at one, deletes the line. The store then
        // reports 0 and only the second product remains, now at position 0.
        row.findViewById(R.id.decrement).performClick();
        row.findViewById(R.id.decrement).performClick();       // at one: the row goes
        assertEquals(0, (int) db.getCartQuantity("1", userId));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(tumour.get(1).getName(), text(row(list, 0), R.id.product_name));

        // The delete icon removes the line whatever its quantity, which empties the cart.
        row(list, 0).findViewById(R.id.delete_icon).performClick();
        assertTrue(db.getCart(userId).isEmpty());
        assertEmptyCart(cart);
        // Opened again on an empty cart it shows the same state.
        assertEmptyCart(start(MyCartActivity.class, null));
    }

    @Test
    public void placeOrderSendsTheCartEmptiesItAndTheNewOrderOpensWithItsLines() throws Exception {
        String userId = signIn("cart-order@example.com");
        CartFavouritesDbHelper db = new CartFavouritesDbHelper(app());
        // One product each from sub-categories "1" and "6", so the order carries two different
        // lines.
        Products afp = products("1").get(0), cup = products("6").get(0);
        addToCart(db, afp, userId);
        addToCart(db, cup, userId);
        MyCartActivity cart = start(MyCartActivity.class, null);
        // Row 1 is the second product added, raised from 1 to 2. The line quantities checked later
        // show the cart lists products in the order they were added.
        row(cart.findViewById(R.id.recyclerview), 1).findViewById(R.id.increment).performClick();

        cart.findViewById(R.id.place_order_button).performClick();
        // The order is sent asynchronously, so the looper is driven until the cart starts
        // MyOrdersActivity.
        Intent next = waitForNextActivity(cart);
        assertOpens(MyOrdersActivity.class, next);
        assertTrue(cart.isFinishing());
        // The cart finishes itself and the local cart is cleared only after the server accepted
        // the order.
        assertTrue(db.getCart(userId).isEmpty());

        // The intent the cart built is passed on, so the orders screen gets whatever extras the
        // cart set.
        MyOrdersActivity orders = start(MyOrdersActivity.class, next);
        RecyclerView orderList = orders.findViewById(R.id.recyclerview);
        // The orders list fills from a network reply, so its count is polled.
        waitFor(() -> orderList.getAdapter().getItemCount() == 1);
        View order = row(orderList, 0);
        String number = text(order, R.id.order_no);
        // The order number is passed as the message, so a failure shows what came back.
        assertTrue(number, number.startsWith("ORD"));
        // "2" counts the two lines, not the total quantity of 3 (1 plus 2).
        assertEquals("2", text(order, R.id.item_count));
        assertEquals("Pending", text(order, R.id.order_status));

        order.findViewById(R.id.relative_container).performClick();
        // The tap starts the detail screen synchronously, so the intent is already queued without
        // idling.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertOpens(OrderDetailActivity.class, detail);
        OrderDetailActivity shown = start(OrderDetailActivity.class, detail);
        assertEquals(number, text(shown, R.id.order_no));
        assertEquals("Pending", text(shown, R.id.order_status));
        // Again the two lines, matching the list's item count, not the summed quantity.
        assertEquals("2", text(shown, R.id.quantity));
        assertEquals(text(order, R.id.order_date), text(shown, R.id.date));
        RecyclerView lines = shown.findViewById(R.id.recyclerview);
        assertEquals(2, lines.getAdapter().getItemCount());
        // Lines keep the cart's order, first product with quantity 1, second with 2.
        assertEquals(afp.getName(), text(row(lines, 0), R.id.tv_name));
        assertEquals("1", text(row(lines, 0), R.id.quantity));
        assertEquals(cup.getName(), text(row(lines, 1), R.id.tv_name));
        assertEquals("2", text(row(lines, 1), R.id.quantity));
    }

    @Test
    public void aRefusedOrUnsentOrderKeepsTheCartAndBackReturnsOk() throws Exception {
        String userId = signIn("cart-refused@example.com");
        CartFavouritesDbHelper db = new CartFavouritesDbHelper(app());
        // Built by hand with id "999" rather than taken from a listing, so it is a product the
        // server has never heard of.
        Products gone = new Products();
        gone.setProductId("999");
        gone.setName("Withdrawn kit");
        addToCart(db, gone, userId);
        MyCartActivity cart = start(MyCartActivity.class, null);

        // The stand-in refuses a product it does not know.
        cart.findViewById(R.id.place_order_button).performClick();
        // The progress dialog hiding marks the reply as handled. Only after that can the test show
        // that no screen opened and the cart line stayed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(cart.isFinishing());
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(1, db.getCart(userId).size());

        // Without a network nothing is sent.
        setNetworkConnected(false);
        // The network check happens before any request, so the toast and the unchanged cart can be
        // asserted without idling.
        cart.findViewById(R.id.place_order_button).performClick();
        assertEquals(app().getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getCart(userId).size());

        // Back sets RESULT_OK and finishes; the detail screens open the cart for a result.
        cart.onBackPressed();
        assertTrue(cart.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cart).getResultCode());
    }

    private static String signIn(String email) throws Exception {
        User user = signUp(email, true);
        // Status "3" is stored as the session status, and the user id is returned as a string
        // because the cart store takes string user ids.
        storeSession(user, "3");
        return String.valueOf(user.getUserId());
    }

    private static void assertEmptyCart(MyCartActivity cart) {
        // The empty state hides the list as INVISIBLE, removes Place Order as GONE, and shows the
        // message inside progressActivity; shown() would skip the message if its container were
        // hidden.
        assertEquals(View.INVISIBLE, cart.findViewById(R.id.recyclerview).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.place_order_button).getVisibility());
        assertNotNull(shown(cart.findViewById(R.id.progressActivity), "No items in cart"));
    }
}
