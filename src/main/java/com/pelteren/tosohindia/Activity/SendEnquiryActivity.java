/*
 * Collects an enquiry about one product and posts it. onCreate reads "product_id" and tracks the
 * chosen subject through the spinner listener in subjectId. Tapping send runs, in order, the
 * network check, validateFields and the subject check, and only then does submitEnquiry build the
 * call from every field's text. The loader covers the form while the request is open. Only a
 * response without the error flag closes the screen.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.model.Product;
import com.pelteren.tosohindia.util.InputValidator;
import com.vlonjatg.progressactivity.ProgressActivity;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Enquiry form for one product (extra "product_id"). Validates as the SendEnquiry fragment does
 * and closes once the enquiry is submitted.
 */
public class SendEnquiryActivity extends AppCompatActivity {

    /**
     * Filled by the component in onCreate; needed before submitEnquiry runs.
     */
    @Inject
    Retrofit retrofit;

    @BindView(R.id.name)
    EditText senderName;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.companyName)
    EditText companyName;
    @BindView(R.id.designation)
    EditText designation;
    @BindView(R.id.comments)
    EditText comments;
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.telno)
    EditText telNo;
    @BindView(R.id.faxno)
    EditText faxNo;
    @BindView(R.id.mobileno)
    EditText mobileNo;
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null when the extra is absent; passed to the API unchanged.
     */
    private String productId;

    /**
     * The spinner item id as a string; "0" is the "select" entry.
     */
    private String subjectId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_enquiry);
        ButterKnife.bind(this);
        ((TosohIndiaApplication) getApplication()).getComponent().inject(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        setTitle("Send Enquiry");

        productId = getIntent().getStringExtra("product_id");

        ((Spinner) findViewById(R.id.spinnerSubject)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Stores the adapter's row id, not the position, as a string; the check in
                // sendEnquiry compares it with "0".
                subjectId = String.valueOf(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * With network up but an empty email, validateFields returns false and nothing more happens.
     * With all fields filled but subjectId "0", only the subject toast appears. The call is sent
     * only when all three checks pass.
     */
    @OnClick(R.id.send)
    public void sendEnquiry(View view) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (validateFields()) {
                if (!subjectId.equals("0")) {
                    // The loader is shown before the call; both callbacks switch back to the
                    // content.
                    progressLoader.showLoading();
                    submitEnquiry();
                } else
                    Toast.makeText(this, "Please select Subject", Toast.LENGTH_SHORT).show();
            }
        } else
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
    }

    private void submitEnquiry() {
        // A product enquiry: the product id is sent and isNormalEnquiry is "1" (the general
        // enquiry fragment sends "" and "0").
        Call<Product> call = retrofit.create(ApiService.class).sendEnquiry(
                subjectId,
                String.valueOf(comments.getText()),
                String.valueOf(senderName.getText()),
                String.valueOf(email.getText()),
                String.valueOf(companyName.getText()),
                String.valueOf(designation.getText()),
                String.valueOf(pincode.getText()),
                String.valueOf(country.getText()),
                String.valueOf(state.getText()),
                String.valueOf(city.getText()),
                String.valueOf(telNo.getText()),
                String.valueOf(faxNo.getText()),
                String.valueOf(mobileNo.getText()),
                productId,
                "1");
        // Runs on the main thread, so the loader and Toast can be touched directly.
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                progressLoader.showContent();
                // On an HTTP error or a set error flag, only the loader is hidden and the form
                // keeps its input, so send can be tapped again.
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        Toast.makeText(SendEnquiryActivity.this,
                                "Thankyou !.Your Enquiry is submitted sucessfully",
                                Toast.LENGTH_SHORT).show();
                        // Closing the activity is the only sign of success beyond the Toast.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // A network failure restores the form with no message.
                progressLoader.showContent();
            }
        });
    }

    /**
     * Returns false if any required field is empty; every field is checked so all are marked.
     */
    private boolean validateFields() {
        // companyName, designation, comments, pincode, telNo and faxNo are optional and are sent
        // as typed, empty strings included.
        boolean validate = true;
        if (!InputValidator.validateNotEmpty(senderName))
            validate = false;
        if (!InputValidator.validateNotEmpty(email))
            validate = false;
        if (!InputValidator.validateNotEmpty(country))
            validate = false;
        if (!InputValidator.validateNotEmpty(state))
            validate = false;
        if (!InputValidator.validateNotEmpty(city))
            validate = false;
        if (!InputValidator.validateNotEmpty(mobileNo))
            validate = false;
        return validate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the form without a prompt, and anything typed is lost.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy needs the wrapped context to apply its fonts to this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
