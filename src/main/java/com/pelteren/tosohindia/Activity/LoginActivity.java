/*
 * Signs the user in with email and password and routes them by phone verification state. userLogin
 * checks the network and both fields, then performLogin calls the userLogin endpoint behind a
 * non-cancelable progress dialog. A successful reply without an error flag is stored under "user"
 * in PreferenceStore. routeByVerification then records a login status in AppPreferences and opens
 * either the OTP screen or the main screen, finishing this one. The other two buttons open the
 * forgot-password and registration screens on top of this one.
 */
package com.pelteren.tosohindia.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.InputValidator;
import com.pelteren.tosohindia.util.PreferenceStore;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.email_id)
    EditText emailId;

    @BindView(R.id.password)
    EditText password;

    /**
     * Holds the signed-in user; the profile screen reads it back under the same "user" key.
     */
    @Inject
    PreferenceStore preferences;

    @Inject
    Retrofit retrofit;

    @Inject
    AppPreferences loginState;

    AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        TosohIndiaApplication application = (TosohIndiaApplication) getApplicationContext();

        // Injection fills preferences, retrofit and loginState after ButterKnife.bind, and both
        // are done before any click can reach performLogin.
        application.getComponent().inject(LoginActivity.this);
        progressDialog = new SpotsDialog(LoginActivity.this, "Logging in", R.style.Custom);
    }

    @OnClick(R.id.user_login)
    public void userLogin(View view) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (validateInputs())
                performLogin();
        } else {
            Toast.makeText(LoginActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.forgot_password)
    public void forgotPassword(View view) {
        startActivity(new Intent(LoginActivity.this, ForgotPassword.class));
    }

    @OnClick(R.id.sign_up)
    public void register(View view) {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }


    private void performLogin() {
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiService wsHelper = retrofit.create(ApiService.class);
        Call<User> call = wsHelper.userLogin(String.valueOf(emailId.getText()), String.valueOf(password.getText()));
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Dismissed first, so every reply closes it before any toast appears.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // Checked only for a 2xx reply; when the flag is set, the server's message is
                    // shown and the user stays on this screen.
                    if (!response.body().getError()) {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // If preferences is null, the user is neither stored nor routed, and only
                        // a log line is written.
                        if (preferences != null) {
                            preferences.putObject("user", response.body());
                            preferences.commit();
                            routeByVerification(response.body());
                        }
                        else {
                            Log.d("user", "Preference is null");
                        }

                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-2xx reply shows the generic server error text, not a message from the
                    // body.
                    Toast.makeText(LoginActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LoginActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void routeByVerification(User requestUser) {
        // Routes on the verification flag as a string. "0" stores status "2" and opens VerifyOtp;
        // "1" stores status "3" and opens MainActivity. Any other value opens nothing and leaves
        // the login screen showing, with the user already stored.
        switch (requestUser.getNumberVerified()) {
            case "0": {
                loginState.setLoginStatus("2");
                startActivity(new Intent(LoginActivity.this, VerifyOtp.class));
                finish();
                break;
            }
            case "1": {
                loginState.setLoginStatus("3");
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                break;
            }
        }


    }

    private boolean validateInputs() {
        // Both validators run before their results are combined, so each field is checked even
        // when the first fails.
        boolean emailValid = InputValidator.validateEmail(emailId, true);
        boolean passwordValid = InputValidator.validateNotEmpty(password);

        return emailValid == true && passwordValid == true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before any view is inflated.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }
}
