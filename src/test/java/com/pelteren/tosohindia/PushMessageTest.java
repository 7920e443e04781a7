/*
 * Tests MyFirebaseMessagingService with data messages built the way the push service delivers
 * them, then follows each posted notification's tap intent into the screen it opens. The message
 * helper wraps a title, a background flag, a push type and a JSON payload string under one "data"
 * key. receive runs the service once and requires exactly one posted notification. Push type "1"
 * is a product, "2" a text notice and "3" an order. Background messages, unknown types and
 * payloads missing needed fields post nothing.
 */
package com.pelteren.tosohindia;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.NotificationActivity;
import com.pelteren.tosohindia.Activity.OrderDetailActivity;
import com.pelteren.tosohindia.Activity.ProductDetailActivity;
import com.pelteren.tosohindia.model.OrderDetail;
import com.pelteren.tosohindia.service.MyFirebaseMessagingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: push messages delivered to MyFirebaseMessagingService, their notifications and taps. */
public class PushMessageTest extends AppTest {

    @Test
    public void productMessageOpensProductDetailShowingIt() throws Exception {
        // The product payload's image URL points at the test server, so the service can download
        // it and attach it as the big picture.
        JSONObject product = new JSONObject().put("product_id", "1").put("product_name", "AFP Assay")
                .put("product_image", server.baseUrl() + "images/product-1.png")
                .put("product_description", "Now in stock").put("sub_cat_id", "1")
                .put("sub_cat_name", "Immunoassay Reagents").put("product_type", "1")
                .put("created_at", "2024-05-01 10:30:00");
        Notification posted = receive(message("New product", "1", product, false));
        assertEquals("AFP Assay", shadowOf(posted).getContentText().toString());
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        // The notification's timestamp must be the payload's created_at, parsed with the same
        // pattern, not the time of arrival.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-05-01 10:30:00").getTime(), posted.when);

        // The pending intent's saved intent is what a tap would launch, so it is started directly
        // as the target screen.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertOpens(ProductDetailActivity.class, tap);
        ProductDetailActivity screen = start(ProductDetailActivity.class, tap);
        RecyclerView items = screen.findViewById(R.id.recyclerview);
        // The test waits until the detail list holds 3 rows, then reads the name, so the screen
        // has finished loading from the server.
        waitFor(() -> items.getAdapter().getItemCount() == 3);
        assertEquals("AFP Assay", text(screen, R.id.product_name));
    }

    @Test
    public void textMessageOpensNotificationScreenShowingItAndBackGoesHome() throws Exception {
        // A text notice uses the message title as its content title, and the payload's message
        // becomes the screen's text.
        Notification posted = receive(message("Notice", "2", text("Office closed on Friday"), false));
        assertEquals("Notice", shadowOf(posted).getContentTitle().toString());

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertOpens(NotificationActivity.class, tap);
        NotificationActivity screen = start(NotificationActivity.class, tap);
        assertEquals("Office closed on Friday", text(screen, R.id.text));

        // Opened from a push, Back starts MainActivity in a fresh task, with only those two flags,
        // instead of just finishing.
        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertOpens(MainActivity.class, home);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void orderMessageOpensOrderDetailShowingIt() throws Exception {
        JSONObject line = new JSONObject().put("productId", "20").put("productName", "Sample Cups")
                .put("abbreviation", "CUP").put("childSubCatName", "Cups and Tubing").put("productQuantity", 2);
        // The order number becomes the notification text and the order detail screen's number.
        // Status "1" is shown as "Confirmed".
        Notification posted = receive(message("Order update", "3", order(line), false));
        assertEquals("ORD1042", shadowOf(posted).getContentText().toString());

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertOpens(OrderDetailActivity.class, tap);
        OrderDetailActivity screen = start(OrderDetailActivity.class, tap);
        assertEquals("ORD1042", text(screen, R.id.order_no));
        assertEquals("Confirmed", text(screen, R.id.order_status));
        // One line in order_detail_list gives exactly one row in the order's item list.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void orderMessageWithoutItsListOpensOrderDetailWithNoItems() throws Exception {
        // Without order_detail_list the notification is still posted, and the screen shows the
        // order with zero rows.
        Notification posted = receive(message("Order update", "3", order(null), false));
        assertEquals("ORD1042", shadowOf(posted).getContentText().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        OrderDetailActivity screen = start(OrderDetailActivity.class, tap);
        assertEquals("ORD1042", text(screen, R.id.order_no));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // An order that reaches the screen with no list at all shows no items either.
        OrderDetail bare = (OrderDetail) tap.getSerializableExtra("order_detail");
        bare.setOrder_detail_list(null);
        screen = start(OrderDetailActivity.class, new Intent().putExtra("order_detail", bare));
        assertEquals("Confirmed", text(screen, R.id.order_status));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void backgroundUnknownAndBrokenMessagesPostNothing() throws Exception {
        // One service handles all four bad messages. The manager must still be empty afterwards,
        // so none of them may post.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message("Notice", "2", text("hidden"), true));
        service.onMessageReceived(message("Notice", "4", text("unknown type"), false));
        // This text payload lacks created_at, and the order payload below lacks orderNumber.
        // Either is enough to suppress the notification.
        service.onMessageReceived(message("Notice", "2", new JSONObject().put("message", "no created_at"), false));
        JSONObject noNumber = order(null);
        noNumber.remove("orderNumber");
        service.onMessageReceived(message("Order update", "3", noNumber, false));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    private static JSONObject text(String message) throws Exception {
        return new JSONObject().put("message", message).put("created_at", "2024-05-01 10:30:00");
    }

    /** An order payload; with no line, it carries no order_detail_list. */
    private static JSONObject order(JSONObject line) throws Exception {
        // Every order payload carries order number ORD1042 and status "1". The item list is added
        // only when a line is given, so order(null) tests its absence.
        JSONObject order = new JSONObject().put("orderNumber", "ORD1042").put("orderDate", "01-05-2024")
                .put("totalItems", "1").put("status", "1").put("created_at", "2024-05-01 10:30:00");
        return line == null ? order : order.put("order_detail_list", new JSONArray().put(line));
    }

    /** A data message as the push service hands it over: the "data" entry holds the JSON. */
    private static RemoteMessage message(String title, String pushType, JSONObject payload, boolean background) throws Exception {
        // The payload is put in as a JSON string, not a nested object, so the service must parse
        // it a second time.
        JSONObject data = new JSONObject().put("title", title).put("is_background", background)
                .put("push_type", pushType).put("payload", payload.toString());
        return new RemoteMessage("1234567890", Collections.singletonMap("data", data.toString()), null);
    }

    /**
     * Fails the test unless exactly one notification is posted, so a duplicate or a missing post
     * is caught here.
     */
    private static Notification receive(RemoteMessage message) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
