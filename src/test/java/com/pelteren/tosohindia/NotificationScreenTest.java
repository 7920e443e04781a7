package com.pelteren.tosohindia;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.NotificationActivity;
import com.pelteren.tosohindia.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the notifications screen from the drawer, and MainActivity clearing notifications. */
public class NotificationScreenTest extends AppTest {

    @Test
    public void drawerEntryOpensEmptyNotificationScreenAndBackLeavesIt() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notification, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertOpens(NotificationActivity.class, opened);

        NotificationActivity screen = start(NotificationActivity.class, opened);
        assertEquals(View.GONE, screen.findViewById(R.id.text).getVisibility());
        assertTrue(showsText(screen.findViewById(R.id.progressActivity), "No Notification"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void mainActivityClearsPostedNotificationsWhenItComesToTheFront() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        String data = "{\"title\":\"Notice\",\"is_background\":false,\"push_type\":\"2\","
                + "\"payload\":\"{\\\"message\\\":\\\"Hello\\\",\\\"created_at\\\":\\\"2024-05-01 10:30:00\\\"}\"}";
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("1234567890", Collections.singletonMap("data", data), null));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        main.resume();
        assertEquals(0, shadowOf(manager).size());
    }

    private static boolean showsText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
