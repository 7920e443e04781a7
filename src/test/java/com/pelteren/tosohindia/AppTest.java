package com.pelteren.tosohindia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stub.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one API stand-in per test JVM, which the Application reaches through
 * the "api.url" system property, and helpers that let Retrofit's replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.url", server.baseUrl());
        }
    }

    @Before
    public void pauseAnimations() {
        // SpotsDialog's animation restarts forever unless the frame clock stands still.
        ShadowChoreographer.setPaused(true);
    }

    protected static TosohIndiaApplication app() {
        return (TosohIndiaApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits until the activity starts another screen and returns that intent. */
    protected static Intent waitForNextActivity(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertOpens(Class<?> screen, Intent intent) {
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Registers a user on the stand-in and, when verified, confirms its OTP; returns the user. */
    protected static User signUp(String email, boolean verified) throws Exception {
        ApiService api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        User user = api.register("Asha Rao", "9876543210", email, "secret1").execute().body();
        if (verified) {
            user = api.verifyOtp(user.getUserId(), server.otpFor(email)).execute().body();
        }
        return user;
    }

    /** Stores the user and the session status as the app does after a sign-in. */
    protected static void storeSession(User user, String status) {
        PreferenceStore store = PreferenceStore.getInstance(app(), "catalogue", android.content.Context.MODE_PRIVATE);
        store.putObject("user", user);
        store.commit();
        new AppPreferences(app()).setLoginStatus(status);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Butter Knife's click debounce keeps a static flag that a click clears until a runnable posted
     * to the view sets it again, which Robolectric may never run (the window is not attached yet,
     * or the test ends first); so every test, and every click made through click(), starts with
     * clicks enabled.
     */
    @Before
    public void enableDebouncedClicks() {
        enableClicks();
    }

    /** Clicks a view its binder wired and lets the frame pass that a click may wait for. */
    protected static void click(android.view.View view) {
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void enableClicks() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}
