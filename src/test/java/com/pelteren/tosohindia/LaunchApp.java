/*
 * Starts the app from SplashActivity under Robolectric and follows each activity that the current
 * screen starts. Each screen gets about a second of background and main-looper time, and the loop
 * stops when a screen starts nothing more. It then prints the visible text of that last screen's
 * view tree.
 */
package com.pelteren.tosohindia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelteren.tosohindia.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: brings the app up from its launcher against the server named by the
 * "api.url" property, follows the screens it opens and prints where it lands and what it shows.
 * Left out of the test run; started with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // With the choreographer paused, frames run only when the main looper is idled below, so
        // layout and drawing happen only at the points the loop chooses.
        ShadowChoreographer.setPaused(true);
        System.out.println("API: " + System.getProperty("api.url", "(the address in TosohIndiaApplication)"));
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            System.out.println(screen.getClass().getSimpleName() + " opened " + next.getComponent().getShortClassName());
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // A hundred rounds of a real 10 ms sleep, for work on background threads, and 10 ms of
            // looper time, for callbacks posted back to the main thread.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
        }
        StringBuilder shown = new StringBuilder();
        collect(screen.getWindow().getDecorView(), shown);
        System.out.println("Landed on " + screen.getClass().getSimpleName() + ", which shows:" + shown);
    }

    private static void collect(View view, StringBuilder shown) {
        // Any view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field reports its hint instead, so input boxes still show what they ask
            // for.
            CharSequence value = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (value != null && value.length() > 0) shown.append(" [").append(value).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
