/*
 * Checks where each login lands and what session it stores, which inputs are refused, and the
 * forgot-password flow, all through the screens' own fields and buttons. signUp registers an
 * account, and its second argument marks the number as verified or not. logIn opens a fresh
 * LoginActivity, submits the form and waits for the next screen's Intent. submit only fills the
 * fields and taps, leaving each caller to wait for its own outcome.
 */
package com.pelteren.tosohindia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelteren.tosohindia.Activity.ForgotPassword;
import com.pelteren.tosohindia.Activity.LoginActivity;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.VerifyOtp;
import com.pelteren.tosohindia.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in with email and password, routed by number verification; job 4: forgot password. */
public class SignInTest extends AppTest {

    @Test
    public void registeredUserLandsOnMainOrOnVerifyOtpWithTheUserStored() throws Exception {
        // A verified account opens MainActivity and stores status 3, while the unverified account
        // below opens VerifyOtp and stores status 2.
        signUp("login.verified@example.com", true);
        assertOpens(MainActivity.class, logIn("login.verified@example.com", "secret1"));
        assertEquals("login.verified@example.com", storedUser().getUserEmailId());
        assertEquals("3", new AppPreferences(app()).getStatus());

        signUp("login.pending@example.com", false);
        assertOpens(VerifyOtp.class, logIn("login.pending@example.com", "secret1"));
        assertEquals("login.pending@example.com", storedUser().getUserEmailId());
        assertEquals("2", new AppPreferences(app()).getStatus());
    }

    @Test
    public void badEmailEmptyPasswordWrongPasswordAndNoNetworkAreRefused() throws Exception {
        signUp("login.refused@example.com", true);
        // One screen serves all four refusals, so each submit overwrites both fields.
        LoginActivity login = start(LoginActivity.class, null);
        EditText email = login.findViewById(R.id.email_id);
        EditText password = login.findViewById(R.id.password);

        submit(login, "not-an-email", "secret1");
        // Checked at once, so the email format check runs on the screen itself.
        assertEquals("Enter a valid email", String.valueOf(email.getError()));
        // A single space counts as an empty password.
        submit(login, "login.refused@example.com", " ");
        assertEquals("This field is required", String.valueOf(password.getError()));
        // Neither refusal above has shown a toast.
        assertNull(ShadowToast.getLatestToast());

        submit(login, "login.refused@example.com", "wrong-one");
        // A wrong password needs the server's answer, so the test waits for the toast.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));

        setNetworkConnected(false);
        submit(login, "login.refused@example.com", "secret1");
        // While offline, the check_network toast shows at once.
        assertEquals(app().getString(R.string.check_network), ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work, so any late screen start would be recorded before the
        // test checks that none happened and nothing was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(storedUser());
    }

    @Test
    public void forgotPasswordFromLoginSendsANewPasswordToARegisteredEmailOnly() throws Exception {
        signUp("forgot@example.com", true);
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.forgot_password));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertOpens(ForgotPassword.class, next);
        // ForgotPassword is started with the very Intent the login screen sent.
        ForgotPassword forgot = start(ForgotPassword.class, next);
        EditText email = forgot.findViewById(R.id.email_id);

        email.setText("forgot@");
        click(forgot.findViewById(R.id.submit));
        assertEquals("Enter a valid email", String.valueOf(email.getError()));
        email.setText("nobody@example.com");
        click(forgot.findViewById(R.id.submit));
        // An unknown email gets the server's refusal, and the screen stays open.
        waitFor(() -> "This email is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());

        email.setText("forgot@example.com");
        click(forgot.findViewById(R.id.submit));
        // A registered email closes the screen, and the toast names the address.
        waitFor(forgot::isFinishing);
        assertEquals("A new password has been sent to forgot@example.com", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each call starts a fresh LoginActivity, so a second login never reuses the first screen.
     */
    private static Intent logIn(String email, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        submit(login, email, password);
        return waitForNextActivity(login);
    }

    private static void submit(Activity login, String email, String password) throws Exception {
        ((EditText) login.findViewById(R.id.email_id)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.user_login));
    }
}
