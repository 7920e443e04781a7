/*
 * Receives Firebase push messages and turns their data payloads into tappable system
 * notifications. onMessageReceived parses the data map as JSON and hands it to handlePayload,
 * which reads the push_type code and dispatches to the product (1), message (2) or order (3)
 * builder. Each builder parses its own payload string, fills a model object or message text, puts
 * it on an Intent for the matching screen with a go_home flag, and passes title, body, timestamp
 * and Intent to NotificationHelper. Parsing failures are logged, and the message is dropped rather
 * than rethrown.
 */
package com.pelteren.tosohindia.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelteren.tosohindia.Activity.NotificationActivity;
import com.pelteren.tosohindia.Activity.OrderDetailActivity;
import com.pelteren.tosohindia.Activity.ProductDetailActivity;
import com.pelteren.tosohindia.model.OrderDetail;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.util.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * A new helper bound to the application context is assigned on every notification, so no
     * helper state carries over between messages.
     */
    private NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "message: " + remoteMessage.toString());
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        if (remoteMessage.getNotification() != null) {
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Only a non-empty data map is parsed, and the catch keeps any parse or dispatch failure
        // from escaping the messaging callback.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            try {
                // handlePayload then looks for a nested "data" object inside this JSON, so the
                // fields must sit one level down.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                handlePayload(json);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    private void handleNotification(String message) {

    }

    /**
     * Expects a "data" object holding title, is_background, push_type as a numeric string, and
     * payload as a JSON string. A missing key or a non-numeric push_type lands in the catch blocks,
     * and the message is dropped with a log.
     */
    private void handlePayload(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            String title = data.getString("title");
            boolean is_background = data.getBoolean("is_background");
            String pushType = data.getString("push_type");
            String payload = data.getString("payload");

            // Integer.parseInt picks the branch: for example "3" goes to the order builder, while
            // "7" matches no case and falls to default, so no notification is shown.
            if (pushType != null) {
                switch (Integer.parseInt(pushType)) {
                    case 1:
                        showProductNotification(title, is_background, payload);
                        break;
                    case 2:
                        showMessageNotification(title, is_background, payload);
                        break;
                    case 3:
                        showOrderNotification(title, is_background, payload);
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "json parsing error: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "push message dropped", e);
        }
    }

    /**
     * Builds a notification only while is_background is false. The payload must carry orderNumber,
     * orderDate, totalItems, status and created_at; without order_detail_list the order has no
     * items. The body text is the order number.
     */
    private void showOrderNotification(String title, boolean is_background, String payload) {
        if (!is_background) {
            try {
                JSONObject data = new JSONObject(payload);
                OrderDetail orderDetail = new OrderDetail();
                orderDetail.setOrderNumber(data.getString("orderNumber"));
                orderDetail.setOrderDate(data.getString("orderDate"));
                orderDetail.setTotalItems(data.getString("totalItems"));
                orderDetail.setStatus(data.getString("status"));
                String timestamp = data.getString("created_at");

                // optJSONArray gives null when the key is absent or not an array; substituting an
                // empty array avoids calling toString on null and yields an empty list from Gson.
                JSONArray jsonArray = data.optJSONArray("order_detail_list");
                if (jsonArray == null) jsonArray = new JSONArray();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // Products objects rather than untyped maps.
                Type listType = new TypeToken<List<Products>>() {
                }.getType();
                ArrayList<Products> detail_list = new Gson().fromJson(jsonArray.toString(), listType);
                orderDetail.setOrder_detail_list(detail_list);

                Intent intent = new Intent(getApplicationContext(), OrderDetailActivity.class);
                // This putExtra overload compiles only because OrderDetail is Serializable or
                // Parcelable; the object travels to OrderDetailActivity under "order_detail".
                intent.putExtra("order_detail", orderDetail);
                intent.putExtra("go_home", true);

                showNotification(getApplicationContext(), title, orderDetail.getOrderNumber(), timestamp, intent);
            } catch (JSONException e) {
                Log.e(TAG, "json parsing error: " + e.getMessage());
            }
        }
    }

    private void showMessageNotification(String title, boolean is_background, String payload) {
        if (!is_background) {
            try {
                JSONObject jsonObject = new JSONObject(payload);
                // created_at and message are both required; if either is missing, getString throws
                // JSONException, and the catch below logs it so no notification is shown.
                String timestamp = jsonObject.getString("created_at");

                String message = jsonObject.getString("message");

                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                intent.putExtra("message", message);
                intent.putExtra("go_home", true);


                showNotification(getApplicationContext(), title, message, timestamp, intent);
            } catch (JSONException e) {
                Log.e(TAG, "json parsing error: " + e.getMessage());
            }
        }
    }

    /**
     * Needs product_id, product_name, product_image, product_description and created_at; takes
     * sub_cat_id, sub_cat_name and product_type when given (ProductDetailActivity requires the
     * three fields). The image URL is passed on for display in the notification.
     */
    private void showProductNotification(String title, Boolean is_background, String payload) {
        if (!is_background) {
            try {
                JSONObject jsonObject = new JSONObject(payload);
                Products product = new Products();
                product.setProductId(jsonObject.getString("product_id"));
                product.setProductName(jsonObject.getString("product_name"));
                product.setProductImage(jsonObject.getString("product_image"));
                product.setDescription(jsonObject.getString("product_description"));
                product.setSubCatId(jsonObject.optString("sub_cat_id"));
                product.setSubCatName(jsonObject.optString("sub_cat_name"));
                product.setProductType(jsonObject.optString("product_type"));
                String timestamp = jsonObject.getString("created_at");

                Intent intent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                intent.putExtra("detail_object", product);
                intent.putExtra("go_home", true);


                showNotificationWithImage(getApplicationContext(), title, product.getProductName(), timestamp, intent, product.getProductImage());
            } catch (JSONException e) {
                Log.e(TAG, "json parsing error: " + e.getMessage());
            }
        }
    }

    private void showNotification(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationHelper = new NotificationHelper(context);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK, which
        // only works together with NEW_TASK, empties the existing task so the opened screen
        // becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, timeStamp, intent);
    }

    /**
     * Same flag handling as showNotification, but the image URL is also passed to the helper; the
     * caller's Intent is changed in place.
     */
    private void showNotificationWithImage(Context context, String title, String message, String timeStamp, Intent intent, String imgUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotificationWithImage(title, message, timeStamp, intent, imgUrl);
    }
}
