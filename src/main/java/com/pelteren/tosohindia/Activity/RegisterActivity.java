/*
 * Registration screen that collects name, mobile number, email and password, checks them, and
 * posts them to the register API. While the call runs, a non-cancellable loading dialog is shown.
 * On success it stores login status "2" and the returned user in preferences, then opens VerifyOtp
 * as a fresh task. When the reply's error flag is set, the server's message is shown as a toast
 * instead.
 */
package com.pelteren.tosohindia.Activity;

import android.app.AlertDialog;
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
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.InputValidator;
import com.pelteren.tosohindia.util.PreferenceStore;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.mobile_no)
    EditText mobileNo;

    @BindView(R.id.email)
    EditText emailId;

    @BindView(R.id.password)
    EditText password;

    @Inject
    Retrofit retrofit;

    AlertDialog loadingDialog;

    @Inject
    AppPreferences loginState;

    @Inject
    PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        ((TosohIndiaApplication)getApplicationContext()).getComponent().inject(this);
        // Created once and reused for every submit; each submit shows it, and the reply or failure
        // dismisses it.
        loadingDialog = new SpotsDialog(this, "Registering", R.style.Custom);
    }


    /**
     * Tapping the view with id register only closes this screen, returning to whatever opened it.
     */
    @OnClick(R.id.register)
    public void backToLogin(View view) {

        finish();
    }

    @OnClick(R.id.button_register)
    public void userRegister(View view) {

        // The network is checked first, so with no connection the fields are not validated and
        // only a toast appears.
        if(NetworkUtils.isNetworkAvailable(this)){
            if (validateInputs()) {

                submitRegistration();
            }
        } else {
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }

    private void submitRegistration() {

        loadingDialog.setCancelable(false);
        loadingDialog.show();

        ApiService apiService = retrofit.create(ApiService.class);
        // String.valueOf turns each field's text into a String for the request; an empty field is
        // sent as an empty string.
        Call<User> call = apiService.register(String.valueOf(name.getText()),
                String.valueOf(mobileNo.getText()),
                String.valueOf(emailId.getText()),
                String.valueOf(password.getText()));
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Dismissed before the reply is read, so every outcome closes it. A reply that is
                // not successful shows no message at all.
                loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The status is stored before the user object, and before the OTP screen
                        // opens.
                        loginState.setLoginStatus("2");
                        // If preferences were not injected, only a log line is written, and the
                        // OTP screen still opens without a stored user.
                        if(preferences != null){
                            preferences.putObject("user", response.body());
                            preferences.commit();
                        } else {
                            Log.d("user", "Preference is null");
                        }

                        loadingDialog.hide();
                        Intent otpIntent = new Intent(RegisterActivity.this, VerifyOtp.class);
                        // A new task with the old one cleared means Back from the OTP screen
                        // cannot return here.
                        otpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(otpIntent);
                    } else {
                        Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(RegisterActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean validateInputs() {

        // Every check runs even after one fails, so all four fields are checked on each tap; any
        // single failure blocks the submit.
        boolean isValid = true;

        if (!InputValidator.validateEmail(emailId,true))
            isValid = false;

        if (!InputValidator.validateNotEmpty(password))
            isValid =false;

        if (!InputValidator.validateAlphabetOnly(name,true))
            isValid = false;

        if (!InputValidator.validateMobile(mobileNo, true))
            isValid = false;

        return isValid;
    }
}
