/*
 * Sends a password reset request for the typed email. submit checks the network and the email
 * format, then requestReset shows a progress dialog and calls the forgotPassword endpoint through
 * Retrofit. The server's message is shown whether or not its error flag is set, and the screen
 * closes only when the flag is false.
 */
package com.pelteren.tosohindia.Activity;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.pelteren.tosohindia.util.InputValidator;

import dmax.dialog.SpotsDialog;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ForgotPassword extends AppCompatActivity {

    @BindView(R.id.email_id)
    EditText emailId;


    AlertDialog progressDialog;

    @Inject
    Retrofit retrofit;


    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        TosohIndiaApplication application = (TosohIndiaApplication) getApplicationContext();

        // Fills the injected retrofit field that requestReset relies on.
        application.getComponent().inject(ForgotPassword.this);
        progressDialog = new SpotsDialog(ForgotPassword.this, "Resetting password", R.style.Custom);



    }

    @OnClick(R.id.submit)
    public void submit(View view){
        // The network is checked first, so an offline tap shows the toast without validating the
        // email.
        if(NetworkUtils.isNetworkAvailable(ForgotPassword.this)) {
            if(validateEmail()) {
                requestReset();
            }
        }
        else{
            Toast.makeText(ForgotPassword.this, R.string.check_network, Toast.LENGTH_SHORT).show();
        }
    }
    private void requestReset(){
        // setCancelable is not called here, so the dialog keeps the default of being cancelable
        // while the call runs.
        progressDialog.show();
        ApiService wsHelper = retrofit.create(ApiService.class);
        Call<User> call = wsHelper.forgotPassword(String.valueOf(emailId.getText()));
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // The dialog closes before the body is checked, so every reply ends it; a non-2xx
                // reply shows nothing else.
                progressDialog.cancel();
                if(response.isSuccessful()){
                    if(!response.body().getError()){
                        Toast.makeText(ForgotPassword.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(ForgotPassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                progressDialog.cancel();
                Toast.makeText(ForgotPassword.this, R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Delegates to InputValidator with the field itself and true; a false result stops submit
     * before any request.
     */
    private boolean validateEmail() {
        return InputValidator.validateEmail(emailId, true);
    }
}
