/*
 * Confirms the mobile number of the user stored under "user" in PreferenceStore. onCreate builds a
 * 30 s countdown that hides the resend link until it finishes. performVerify and performResend
 * both send storedUserId() and share progressDialog. A successful verify stores the returned user,
 * sets status "3" and opens MainActivity. A successful resend restarts the countdown. onDestroy
 * cancels the timer.
 */
package com.pelteren.tosohindia.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Verifies the stored user's mobile number with the OTP sent to it. Resend is offered again only
 * after the countdown in the timer has run out.
 */
public class VerifyOtp extends AppCompatActivity {

    @BindView(R.id.et_otp)
    EditText otp;

    @BindView(R.id.resend_otp)
    TextView resendOtp;

    @BindView(R.id.start_timer)
    TextView timer;

    @Inject
    Retrofit retrofit;

    @Inject
    AppPreferences sessionManager;

    @Inject
    PreferenceStore preferences;

    /**
     * Shared by verify and resend; each callback dismisses it on both success and failure.
     */
    AlertDialog progressDialog;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        ButterKnife.bind(this);
        ((TosohIndiaApplication) getApplication()).getComponent().inject(this);
        progressDialog = new SpotsDialog(this, "Verifying", R.style.Custom);
        // Not cancelable, so the user cannot tap again while a request is open.
        progressDialog.setCancelable(false);

        // An OTP was just sent on registration or login, so resend waits for the countdown.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29,999 ms shows as "29 s".
                timer.setText("Resend OTP in " + (millisUntilFinished / 1000) + " s");
            }

            @Override
            public void onFinish() {
                timer.setVisibility(View.GONE);
                resendOtp.setVisibility(View.VISIBLE);
            }
        };
        startTimer();
    }

    /**
     * Hides the resend link and shows the countdown until onFinish swaps them back.
     */
    private void startTimer() {
        resendOtp.setVisibility(View.GONE);
        timer.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    /**
     * Returns null when no user is stored; that null is sent to the API unchanged.
     */
    private Integer storedUserId() {
        User user = preferences.getObject("user", User.class);
        return user != null ? user.getUserId() : null;
    }

    @OnClick(R.id.btn_verify)
    public void verifyOtp(View view) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // validateNotEmpty marks an empty field, and no request is made.
            if (InputValidator.validateNotEmpty(otp))
                performVerify();
        } else {
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.resend_otp)
    public void resendOtp(View view) {
        if (NetworkUtils.isNetworkAvailable(this))
            performResend();
        else
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
    }

    private void performVerify() {
        progressDialog.show();
        Call<User> call = retrofit.create(ApiService.class).verifyOtp(storedUserId(), String.valueOf(otp.getText()));
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The server message is toasted whether or not the error flag is set.
                    Toast.makeText(VerifyOtp.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (!response.body().getError()) {
                        // Status "3" makes SplashActivity open MainActivity on the next launch.
                        sessionManager.setLoginStatus("3");
                        preferences.putObject("user", response.body());
                        // commit writes the user returned by the server over the stored one, so
                        // later reads see it.
                        preferences.commit();
                        // Stopped before leaving, so the timer does not keep running after the
                        // screen closes.
                        countDownTimer.cancel();
                        startActivity(new Intent(VerifyOtp.this, MainActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void performResend() {
        progressDialog.show();
        Call<User> call = retrofit.create(ApiService.class).generateOtp(storedUserId());
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Toast.makeText(VerifyOtp.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The countdown restarts only when the server reports no error; otherwise the
                    // resend link stays visible.
                    if (!response.body().getError())
                        startTimer();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
