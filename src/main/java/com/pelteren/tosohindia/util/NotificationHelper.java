/*
 * Builds and posts notifications through a shared builder. builder sets the icon, texts, timestamp
 * and tap action, and post creates the channel when needed and shows the notification under one
 * fixed id. showNotification adds expandable text. showNotificationWithImage downloads a bitmap
 * first and falls back to the text form when that fails. clearNotifications removes every
 * notification this app has posted.
 */
package com.pelteren.tosohindia.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.pelteren.tosohindia.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Posts the push notifications. Tapping one opens the intent it was given. Each new notification
 * replaces the one before.
 */
public class NotificationHelper {

    private static final String TAG = NotificationHelper.class.getSimpleName();
    private static final String CHANNEL_ID = "notifications";
    private static final int NOTIFICATION_ID = 100;

    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String message, String timeStamp, Intent intent) {
        post(builder(title, message, timeStamp, intent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message)));
    }

    /**
     * The image is downloaded on the calling thread; if it cannot be had, the plain notification is
     * shown.
     */
    public void showNotificationWithImage(String title, String message, String timeStamp, Intent intent, String imgUrl) {
        // This is a blocking network read on the caller's thread. On the main thread Android
        // raises NetworkOnMainThreadException, which loadBitmap catches, so the text-only form is
        // shown.
        Bitmap bitmap = loadBitmap(imgUrl);
        if (bitmap == null) {
            showNotification(title, message, timeStamp, intent);
            return;
        }
        post(builder(title, message, timeStamp, intent)
                .setLargeIcon(bitmap)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message)));
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private NotificationCompat.Builder builder(String title, String message, String timeStamp, Intent intent) {
        // Every notification uses request code 0, so an equal intent would otherwise reuse the old
        // pending intent's extras; FLAG_UPDATE_CURRENT replaces them with this intent's extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and newer Android versions require mutability to
            // be stated, so the flag is added whenever it is available.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Tapping opens the given intent as an activity, and setAutoCancel removes the
        // notification after the tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.tosoh_logo_med)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    private void post(NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel again with an existing id does not
        // change its importance, so calling this before every notify has no further effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * The payloads' created_at is "yyyy-MM-dd HH:mm:ss"; another form gives the current time.
     */
    private static long getTimeMilliSec(String timeStamp) {
        try {
            // The string is read in the device's default time zone, and text after the seconds is
            // ignored.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timeStamp).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    private static Bitmap loadBitmap(String imgUrl) {
        try {
            // A malformed or null URL or an I/O error is logged and gives null. decodeStream also
            // returns null for data that is not an image, and both lead to the text-only fallback.
            HttpURLConnection connection = (HttpURLConnection) new URL(imgUrl).openConnection();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "image download failed: " + e.getMessage());
            return null;
        }
    }
}
