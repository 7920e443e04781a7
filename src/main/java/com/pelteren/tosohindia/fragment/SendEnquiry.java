/*
 * Collects an enquiry form and submits it to the server through Retrofit. The subject spinner's
 * listener records the chosen row's id in subjectId. Pressing send checks the network, then
 * validateFields, then that the subject is not "0", and only then shows the loader and sends. A
 * successful response with getError() false shows a thank-you toast and replaces this screen with
 * MainFragment. Any other outcome returns the form to its content state, and a network failure
 * also shows a toast.
 */
package com.pelteren.tosohindia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SendEnquiry extends Fragment {

    /**
     * Injected in onCreateView; submitEnquiry builds its ApiService from it.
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
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.telno)
    EditText telNo;
    @BindView(R.id.faxno)
    EditText faxNo;
    @BindView(R.id.mobileno)
    EditText mobileNo;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @BindView(R.id.comments)
    EditText comments;

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;

    /**
     * Row id of the chosen subject as a string, where "0" counts as no subject chosen; it stays
     * null until the spinner reports a selection.
     */
    private String subjectId;

    public SendEnquiry() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_send_enquiry, container, false);

        ButterKnife.bind(this, rootView);

        ((TosohIndiaApplication) getActivity().getApplicationContext()).getComponent().inject(this);

        spinnerSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Stores the selected row's id, not its position i.
                subjectId = String.valueOf(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return rootView;
    }

    @OnClick(R.id.send)
    public void sendEnquiry(View view){
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            // The subject is checked only after every required field has passed.
            if (validateFields()) {
                if (!subjectId.equals("0")) {

                    progressLoader.showLoading();

                    submitEnquiry();

                }else
                    Toast.makeText(getActivity(), "Please select Subject", Toast.LENGTH_SHORT).show();
            }

        } else
            Toast.makeText(getActivity(), R.string.check_network, Toast.LENGTH_SHORT).show();
    }

    private void submitEnquiry() {

        // Argument order must match the parameters of ApiService.sendEnquiry; the last two are
        // fixed values, an empty string and "0", and every field is sent as its current text.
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
                "",
                "0");
        call.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // The screen changes only when the response succeeds and getError() is false, and
                // only while the form is still shown. Any other response leaves the user on the form.
                if (response.isSuccessful()) {
                    if (!response.body().getError() && isAdded()) {
                        Toast.makeText(getActivity(),
                                "Thankyou !.Your Enquiry is submitted sucessfully",
                                Toast.LENGTH_SHORT).show();
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.flContent, new MainFragment())
                                .commit();
                    }
                }
                // Runs after a successful replace as well, acting on the loader of the fragment
                // being replaced.
                progressLoader.showContent();
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                progressLoader.showContent();
                // The toast needs an attached activity, so it is skipped if the user has already
                // left the form.
                if (isAdded()) Toast.makeText(getActivity(), R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }
    private boolean validateFields() {

        // Every check runs even after one fails, rather than stopping at the first, so each of the
        // six required fields is checked; the result is false if any of them is empty, while
        // company, designation, telephone, fax, pincode and comments may be blank.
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
}
