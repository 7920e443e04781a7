/*
 * Robolectric start-up tests. One checks that the application sets the Calligraphy default font.
 * The other checks that SplashActivity routes by the stored session: to login with nothing stored,
 * to OTP verification for status "2" and to the main screen for status "3".
 */
package com.pelteren.tosohindia;

import com.pelteren.tosohindia.Activity.LoginActivity;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.SplashActivity;
import com.pelteren.tosohindia.Activity.VerifyOtp;

import org.junit.Test;
import org.robolectric.Robolectric;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {

    @Test
    public void applicationSetsItsDefaultFont() {
        assertEquals("fonts/univers_condensed_light.ttf", CalligraphyConfig.get().getFontPath());
    }

    @Test
    public void splashRoutesByStoredLoginState() throws Exception {
        assertEquals(LoginActivity.class.getName(), launch());
        // Each storeSession call replaces the stored user and status before the next launch, so
        // the three launches see three different states.
        storeSession(signUp("pending@example.com", false), "2");
        assertEquals(VerifyOtp.class.getName(), launch());
        storeSession(signUp("verified@example.com", true), "3");
        assertEquals(MainActivity.class.getName(), launch());
    }

    private String launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself after starting the next screen, so the started intent's
        // component names the route.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
