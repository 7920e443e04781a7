/*
 * Opens no screen of its own. onCreate reads the stored status and starts the screen it maps to,
 * then finishes.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.util.AppPreferences;

import javax.inject.Inject;

/**
 * The launcher. Routes by the stored login status: "2" (OTP pending) to VerifyOtp, "1" or "3"
 * (signed in) to MainActivity, anything else to LoginActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Inject
    AppPreferences sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TosohIndiaApplication) getApplication()).getComponent().inject(this);

        Intent intent;
        // getStatus must not return null, because a switch on a String dereferences it. An unknown
        // value such as "0" falls to the default and opens LoginActivity.
        switch (sessionManager.getStatus()) {
            case "2":
                intent = new Intent(this, VerifyOtp.class);
                break;
            case "1":
            case "3":
                intent = new Intent(this, MainActivity.class);
                break;
            default:
                intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing keeps the splash out of the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
