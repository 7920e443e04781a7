/*
 * Tests the notifications screen reached from the drawer and MainActivity clearing posted
 * notifications. The first test follows the drawer intent into NotificationActivity, checks its
 * empty state and checks that Back only finishes it. The second posts a notification while
 * MainActivity is paused and shows that resuming it empties the notification manager.
 */
package com.pelteren.tosohindia;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the notifications screen from the drawer, and MainActivity clearing notifications. */
public class NotificationScreenTest extends AppTest {

    @Test
    public void drawerEntryOpensEmptyNotificationScreenAndBackLeavesIt() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        selectDrawerEntry(main, R.id.nav_notification);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertOpens(NotificationActivity.class, opened);

        NotificationActivity screen = start(NotificationActivity.class, opened);
        // Opened from the drawer, the intent carries no message, so the text view stays GONE and
        // the loader shows the "No Notification" empty state.
        assertEquals(View.GONE, screen.findViewById(R.id.text).getVisibility());
        assertNotNull(shown(screen.findViewById(R.id.progressActivity), "No Notification"));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Back from this route starts nothing. In PushMessageTest, opening from a push tap makes
        // Back start MainActivity instead.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void mainActivityClearsPostedNotificationsWhenItComesToTheFront() throws Exception {
        // The activity is set up, then paused, so that the notification is posted while it is in
        // the background. The later resume alone must do the clearing.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        // Posting a push message is PushMessageTest's: any posted notification will do here.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content is irrelevant: what is checked is only that the posted count
        // drops from 1 to 0.
        manager.notify(1, new Notification());
        assertEquals(1, shadowOf(manager).size());
        main.resume();
        assertEquals(0, shadowOf(manager).size());
    }
}
