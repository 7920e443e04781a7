/*
 * Lets a user change a password. onCreate binds the layout views, injects Retrofit through the
 * application component and reads the user id from the launching intent. The change_password
 * button then checks connectivity and input before sending the change through ApiService. The
 * asynchronous callback hides the progress dialog and shows the server's message, and it closes
 * the screen only when the reply has no error flag.
 */
package com.pelteren.tosohindia.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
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
import com.pelteren.tosohindia.util.InputValidator;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChangePasswordActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.old_password)
    EditText oldPassword;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    AlertDialog progressDialog;
    private String userId;
    @Inject
    Retrofit retrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding has to come before setSupportActionBar, because toolBar is null until
        // ButterKnife fills it; the injection below must also happen before any click uses
        // retrofit.
        ButterKnife.bind(this);
        ((TosohIndiaApplication)getApplicationContext()).getComponent().inject(this);
        setSupportActionBar(toolBar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle("Change Password");
        progressDialog = new SpotsDialog(this, "Changing Password", R.style.Custom);
        // getStringExtra gives null when the intent has no "userId" extra, and that value goes
        // unchanged into the request.
        userId = getIntent().getStringExtra("userId");
    }

    @OnClick(R.id.change_password)
    public void changePassword(View v){
        // When offline, only a toast appears and validation is skipped, so no field feedback is
        // shown.
        if (NetworkUtils.isNetworkAvailable(this)){
            if (validateInputs()){
                // The dialog is shown before the request is queued, and both callback paths cancel
                // it, so every call ends by hiding it.
                progressDialog.show();
                updatePassword();
            }
        }else {
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void updatePassword(){
        // The confirm field is sent as the new password; validateInputs has already required it to
        // equal newPassword, so the two hold the same text.
        retrofit.create(ApiService.class).changePassword(
                userId,
                String.valueOf(oldPassword.getText()),
                String.valueOf(confirmPassword.getText())
        ).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                progressDialog.cancel();
                if (response.isSuccessful()){
                    // A successful HTTP status can still carry an application error flag; the
                    // screen closes only when that flag is false.
                    if (!response.body().getError()){
                        Toast.makeText(ChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(ChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(ChangePasswordActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean validateInputs(){
        // Every check runs even after one fails, so each field gets its min-length feedback and
        // both mismatch toasts can appear together.
        boolean isValid = true;
        if (!InputValidator.validateMinLength(oldPassword)){
            isValid = false;
        }
        if (!InputValidator.validateMinLength(newPassword)){
            isValid = false;
        }
        if (!InputValidator.validateMinLength(confirmPassword)){
            isValid = false;
        }
        // For example, old "pass1234" with new "pass1234" fails here even when confirm matches.
        if (String.valueOf(newPassword.getText()).equals(String.valueOf(oldPassword.getText()))){
            Toast.makeText(this, "New password cannot be same as old password", Toast.LENGTH_SHORT).show();
            isValid = false;
        }
        if (!String.valueOf(newPassword.getText()).equals(String.valueOf(confirmPassword.getText()))){
            Toast.makeText(this, "Password Not matched. Please check your new password", Toast.LENGTH_SHORT).show();
            isValid = false;
        }

        return isValid;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply the app's default font to this screen's
        // views.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }
}
