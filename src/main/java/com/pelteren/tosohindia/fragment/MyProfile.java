/*
 * Shows the signed-in user's profile, read from PreferenceStore under the key "user": name, email,
 * date of birth, mobile and, when the image URL is not empty, the picture in both a small and a
 * large image view. The menu's edit action opens the profile editor and sets refreshOnResume, so
 * onResume reads the stored user again and redraws the fields once on return. The change-password
 * button passes the user id captured by showUser to its screen.
 */
package com.pelteren.tosohindia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.Activity.ChangePasswordActivity;
import com.pelteren.tosohindia.Activity.EditProfileActivity;
import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.util.PreferenceStore;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class MyProfile extends Fragment {

    public MyProfile() {/*Required Empty Constructor*/}

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.user_profile_pic)
    CircleImageView userProfilePic;
    @BindView(R.id.user_profile_pic_lg)
    ImageView userProfilePicLg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_email_id)
    TextView userEmailId;
    @BindView(R.id.user_dob)
    TextView userDOB;
    @BindView(R.id.user_mobile)
    TextView userMobile;


    /**
     * Set by showUser; it stays null when no user is stored, and change() passes it on as it is.
     */
    private String userId;
    View toolbar;
    @Inject
    PreferenceStore preferences;
    /**
     * Set only by the edit-profile action; onResume clears it after reading the user again.
     */
    private Boolean refreshOnResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);

        ButterKnife.bind(this, rootView);

        // Needed so the edit-profile menu of this fragment is created and its clicks reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        ((TosohIndiaApplication) getActivity().getApplicationContext()).getComponent().inject(this);

        // Injection must happen before this read; when no user is stored, the fields keep whatever
        // the layout defines.
        User user = preferences.getObject("user", User.class);

        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparentColor));

        if (user != null) {
            showUser(user);
        }
        return rootView;
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.my_profile_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isSelected;

        switch (item.getItemId()) {
            case R.id.action_edit_profile:

                refreshOnResume = true;
                Intent editProfileIntent = new Intent(getActivity(), EditProfileActivity.class);
                startActivity(editProfileIntent);

                isSelected = true;
                break;

            default:
                isSelected = super.onOptionsItemSelected(item);
        }

        return isSelected;
    }

    private void showUser(User user) {

        userId = String.valueOf(user.getUserId());
        userName.setText(user.getUserName());
        userEmailId.setText(user.getUserEmailId());
        userDOB.setText(user.getUserDob());
        userMobile.setText(user.getUserMobile());

        // An empty image string skips both loads so the placeholders from the layout stay; fit()
        // waits until each view is measured, then scales and centre-crops the image to fill it.
        if (!"".equals(user.getUserImage())) {
            Picasso.with(getActivity()).load(user.getUserImage())
                    .placeholder(R.drawable.ic_nav_profile)
                    .fit().centerCrop()
                    .into(userProfilePic);

            Picasso.with(getActivity()).load(user.getUserImage())
                    .placeholder(R.drawable.ic_nav_profile)
                    .fit().centerCrop()
                    .into(userProfilePicLg);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(refreshOnResume){
            refreshOnResume=false;

            // Read again from preferences because the editor may have stored a new user object.
            User user = preferences.getObject("user", User.class);
            if (user != null) {
                showUser(user);
            }
        }
    }
    /**
     * Opens the password screen with the userId captured by the last showUser call.
     */
    @OnClick(R.id.change_password)
    public void change(View view){
        Intent changePassword=new Intent(getActivity(), ChangePasswordActivity.class);
        changePassword.putExtra("userId",userId);
        startActivity(changePassword);
    }
}
