/*
 * Tests registration from the login screen, then the OTP check with its countdown and resend. A
 * new user fills the form, lands on VerifyOtp with status "2" and the user stored, then reaches
 * MainActivity with status "3" only after entering the server's OTP. A second test covers field
 * validation, an email that is already registered, and an unreachable server. In each case the
 * form must start no next screen.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelteren.tosohindia.Activity.LoginActivity;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.RegisterActivity;
import com.pelteren.tosohindia.Activity.VerifyOtp;
import com.pelteren.tosohindia.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: register from the login screen, then verify the number with the OTP (resend, countdown). */
public class RegisterTest extends AppTest {

    @Test
    public void newUserGetsAnOtpAndTheRightOneOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.sign_up));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertOpens(RegisterActivity.class, next);
        RegisterActivity register = start(RegisterActivity.class, next);
        fill(register, "Ravi Kumar", "9123456780", "new.user@example.com", "secret1");
        click(register.findViewById(R.id.button_register));
        next = waitForNextActivity(register);
        assertOpens(VerifyOtp.class, next);
        // Registering alone already stores the user with status "2". The session is not complete
        // until the OTP check.
        assertEquals("2", new AppPreferences(app()).getStatus());
        assertEquals("new.user@example.com", storedUser().getUserEmailId());

        VerifyOtp verify = start(VerifyOtp.class, next);
        View resend = verify.findViewById(R.id.resend_otp);
        TextView timer = verify.findViewById(R.id.start_timer);
        assertEquals(View.GONE, resend.getVisibility());
        // After 5 idle seconds the timer reads 25 s, so the countdown starts at 30. Idling 26 more
        // seconds (31 in total) passes its end.
        idle(Duration.ofSeconds(5));
        assertEquals("Resend OTP in 25 s", String.valueOf(timer.getText()));
        idle(Duration.ofSeconds(26));
        // When the countdown ends, the resend link replaces the timer.
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.GONE, timer.getVisibility());

        EditText otp = verify.findViewById(R.id.et_otp);
        otp.setText("");
        click(verify.findViewById(R.id.btn_verify));
        // An empty OTP is refused locally with a field error. A wrong one like "12345" goes to the
        // server and gets an "Invalid OTP" toast, and no screen is started.
        assertEquals("This field is required", String.valueOf(otp.getError()));
        otp.setText("12345");
        click(verify.findViewById(R.id.btn_verify));
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());

        // Resending hides the link and restarts the visible countdown. The server's current code
        // for this email is then entered.
        click(resend);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("An OTP has been sent"));
        assertEquals(View.GONE, resend.getVisibility());
        assertEquals(View.VISIBLE, timer.getVisibility());
        otp.setText(server.otpFor("new.user@example.com"));
        click(verify.findViewById(R.id.btn_verify));
        assertOpens(MainActivity.class, waitForNextActivity(verify));
        // Verification raises the status from "2" to "3" and marks the stored user's number as
        // verified ("1").
        assertEquals("3", new AppPreferences(app()).getStatus());
        assertEquals("1", storedUser().getNumberVerified());
    }

    @Test
    public void badFieldsAndATakenEmailAreRefused() throws Exception {
        // This address is registered in advance so that the second form submission clashes with
        // it.
        signUp("taken@example.com", false);
        RegisterActivity register = start(RegisterActivity.class, null);
        // Each value breaks one rule. "R2D2" has digits, "12345" is only 5 digits, "no-email" has
        // no valid email form, and a single space counts as an empty password. All four errors are
        // shown together.
        fill(register, "R2D2", "12345", "no-email", " ");
        click(register.findViewById(R.id.button_register));
        assertEquals("Only letters are allowed", error(register, R.id.name));
        assertEquals("Enter a valid 10 digit mobile number", error(register, R.id.mobile_no));
        assertEquals("Enter a valid email", error(register, R.id.email));
        assertEquals("This field is required", error(register, R.id.password));

        fill(register, "Ravi Kumar", "9123456780", "taken@example.com", "secret1");
        click(register.findViewById(R.id.button_register));
        // The duplicate email is refused by the server, not locally. Nothing is stored and no
        // screen is started.
        waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(storedUser());

        // The server can't be reached: the user is told so and stays on the form.
        failCalls(0, "register");
        RegisterActivity unreached = start(RegisterActivity.class, null);
        fill(unreached, "Ravi Kumar", "9123456780", "unreached@example.com", "secret1");
        click(unreached.findViewById(R.id.button_register));
        waitFor(() -> app().getString(R.string.check_network).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(unreached).getNextStartedActivity());

        // The first form is still open. Its "register" view, not the submit button, finishes it,
        // returning to the screen it came from.
        click(register.findViewById(R.id.register));
        assertTrue(register.isFinishing());
    }

    private static void fill(RegisterActivity register, String name, String mobile, String email, String password) {
        ((EditText) register.findViewById(R.id.name)).setText(name);
        ((EditText) register.findViewById(R.id.mobile_no)).setText(mobile);
        ((EditText) register.findViewById(R.id.email)).setText(email);
        ((EditText) register.findViewById(R.id.password)).setText(password);
    }

    private static String error(RegisterActivity register, int id) {
        return String.valueOf(((EditText) register.findViewById(id)).getError());
    }
}
