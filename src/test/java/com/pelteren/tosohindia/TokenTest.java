/*
 * Checks that the push token reaches the server for the stored user. One test sends it when the
 * token service refreshes, and the other sends it when MainActivity starts with a token already
 * saved. The userTokenComplete flag in firebasePreferences marks a token as sent, and
 * server.tokenFor reads what the test server holds for an email.
 */
package com.pelteren.tosohindia;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.service.MyFirebaseInstanceIDService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;

/** Job 17: token refresh (MyFirebaseInstanceIDService) reaching MainActivity's token upload. */
public class TokenTest extends AppTest {

    @Test
    public void refreshedTokenIsSavedBroadcastAndSentForTheStoredUser() throws Exception {
        String email = "token-refresh@example.com";
        storeSession(signUp(email, true), "3");
        start(MainActivity.class, null);

        // FirebaseInstanceIdService as shown does nothing on refresh, so this runs the app's own
        // subclass; the token checked is the process-wide UUID read on the next line.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        SharedPreferences firebase = firebasePreferences();
        assertEquals(token, firebase.getString("token", null));
        waitFor(() -> token.equals(server.tokenFor(email)) && firebase.getBoolean("userTokenComplete", false));
    }

    @Test
    public void storedTokenIsSentOnceUntilLogout() throws Exception {
        String email = "token-once@example.com";
        User user = signUp(email, true);
        storeSession(user, "3");
        // commit writes synchronously, so MainActivity sees token-1 when it starts.
        firebasePreferences().edit().putString("token", "token-1").commit();
        start(MainActivity.class, null);
        waitFor(() -> "token-1".equals(server.tokenFor(email)) && firebasePreferences().getBoolean("userTokenComplete", false));

        firebasePreferences().edit().putString("token", "token-2").commit();
        MainActivity again = start(MainActivity.class, null);
        // While userTokenComplete is still set, token-2 must not be sent; waiting for an idle
        // network makes sure any upload would already have landed.
        waitFor(() -> networkIdle(again));
        assertEquals("token-1", server.tokenFor(email));

        // Only after logout and a new session does the next MainActivity send token-2.
        selectDrawerEntry(again, R.id.nav_dist_logout);
        storeSession(user, "3");
        start(MainActivity.class, null);
        waitFor(() -> "token-2".equals(server.tokenFor(email)));
    }

    /** True once every call the screen's Retrofit client has sent is answered. */
    private static boolean networkIdle(MainActivity main) {
        Dispatcher dispatcher = ((OkHttpClient) ReflectionHelpers.<Retrofit>getField(main, "retrofit").callFactory()).dispatcher();
        // Queued calls count too, because a call waiting for a free slot is still pending.
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
    }
}
