/*
 * Tests the orders screen for a signed-in user when the network is down at first and the server
 * has no orders for them. Tapping "Try Again" after the connection returns must reload the list
 * and replace the error with the empty-orders state.
 */
package com.pelteren.tosohindia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelteren.tosohindia.Activity.MyOrdersActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class OrdersTest extends AppTest {

    @Test
    public void withoutNetworkTryAgainLoadsAndNoOrdersShowsItsEmptyState() throws Exception {
        storeSession(signUp("orders-none@example.com", true), "3");
        setNetworkConnected(false);
        MyOrdersActivity orders = start(MyOrdersActivity.class, null);
        View loader = orders.findViewById(R.id.progressActivity);
        // While offline, the list is kept INVISIBLE and the loader shows "No Connection" instead.
        assertEquals(View.INVISIBLE, orders.findViewById(R.id.recyclerview).getVisibility());
        assertNotNull(shown(loader, "No Connection"));

        setNetworkConnected(true);
        // The connection is restored before the tap, so the retry reaches the server. That new
        // user has no orders.
        shown(loader, "Try Again").performClick();
        waitFor(() -> shown(loader, "You have not placed any orders yet") != null);
        // The retry button must be gone once the empty state shows, and the adapter must hold zero
        // rows.
        assertNull(shown(loader, "Try Again"));
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
