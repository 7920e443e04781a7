package com.pelteren.tosohindia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelteren.tosohindia.Activity.MyOrdersActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends AppTest {

    @Test
    public void withoutNetworkTryAgainLoadsAndNoOrdersShowsItsEmptyState() throws Exception {
        storeSession(signUp("orders-none@example.com", true), "3");
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        MyOrdersActivity orders = start(MyOrdersActivity.class, null);
        View loader = orders.findViewById(R.id.progressActivity);
        assertEquals(View.GONE, orders.findViewById(R.id.recyclerview).getVisibility());
        assertNotNull(find(loader, "No Connection"));

        network.setActiveNetworkInfo(connected);
        find(loader, "Try Again").performClick();
        waitFor(() -> find(loader, "You have not placed any orders yet") != null);
        assertNull(find(loader, "Try Again"));
        assertEquals(0, ((RecyclerView) orders.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** The shown view with this text, or null. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
