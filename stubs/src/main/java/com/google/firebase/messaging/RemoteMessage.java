// Stand-in for Firebase Cloud Messaging (not served for android.support):
// com.google.firebase.messaging.RemoteMessage, a push message with its sender, data map and
// notification body. The public constructor is how a run or test builds the message it hands to
// FirebaseMessagingService.onMessageReceived.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /** notificationBody null means a data-only message (getNotification() returns null). */
    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    /**
     * This returns the map as it was passed, even null, whereas Firebase's getData always gives a
     * map, which is empty when there is no data.
     */
    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
