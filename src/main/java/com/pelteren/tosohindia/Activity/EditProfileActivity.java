/*
 * Lets the signed-in user change their name and profile picture and sends the change to the
 * server. onCreate injects the Retrofit and preference objects, binds the views and fills the form
 * from the user stored under "user". Tapping the picture offers camera or gallery, and either
 * result is decoded into selectedBitmap and shown in both image views. The update action
 * Base64-encodes that bitmap and posts it with userId and the typed name. On success the returned
 * user replaces the stored one and the listener held by the User singleton is told. cameraUri and
 * pickOption carry state across the camera app, recreation and permission prompts.
 */
package com.pelteren.tosohindia.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.callback.UserSelectionListener;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.util.Base64Encoder;
import com.pelteren.tosohindia.util.PermissionUtil;
import com.pelteren.tosohindia.util.PreferenceStore;
import com.github.airk.tool.sobitmap.HuntException;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EditProfileActivity extends AppCompatActivity {
    /**
     * Request code for the camera capture; onActivityResult routes on it to handleCapturedImage.
     */
    private static final int CAMERA_REQUEST = 1;
    /**
     * Request code for the gallery pick, routed to loadGalleryImage; it must differ from
     * CAMERA_REQUEST.
     */
    private static final int SELECT_PICTURE = 2;

    @BindView(R.id.toolbar)
    Toolbar toolBar;

    @BindView(R.id.name)
    EditText userName;

    @BindView(R.id.user_profile_pic)
    CircleImageView userProfilePic;

    @BindView(R.id.user_profile_pic_lg)
    ImageView userProfilePicLg;


    @Inject
    Retrofit retrofit;

    @Inject
    PreferenceStore preferences;
    /**
     * Set from the stored user in populateUser; it stays 0 when no user is stored and is sent as
     * is with the update.
     */
    private int userId;

    AlertDialog progressDialog;

    int imageSelected = 0;
    /**
     * Base64 JPEG of selectedBitmap, set only when the update action runs with a picture chosen;
     * it is null until then, and that null is what the update sends.
     */
    String encodedImage = null;
    private Uri cameraUri;
    private String imagePath;

    private UserSelectionListener userListener;
    /**
     * Latest decoded picture from either source; while it is null the update goes out without a
     * new image.
     */
    Bitmap selectedBitmap = null;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        TosohIndiaApplication application = (TosohIndiaApplication) getApplicationContext();
        // Fills the injected retrofit and preferences fields; this has to run before the
        // preference read below and before any update call.
        application.getComponent().inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Restores the camera target so handleCapturedImage can still find the file after
        // recreation. It was saved only if a capture had been started.
        if (savedInstanceState != null && savedInstanceState.getString("cam_uri") != null) {

            cameraUri = Uri.parse(savedInstanceState.getString("cam_uri"));

        }

        // Reads the user stored under "user", the key that login and a successful update write;
        // with none stored the form stays empty.
        User user = preferences.getObject("user", User.class);
        if (user != null) {
            populateUser(user);
        }
        progressDialog = new SpotsDialog(this, "Updating Profile", R.style.Custom);
    }

    private void populateUser(User user) {
        userId = user.getUserId();
        userName.setText(user.getUserName());

        // Only the empty string skips loading. The same URL fills the small circular image and the
        // large one, with the profile icon shown until each load finishes.
        if (!"".equals(user.getUserImage())) {
            Picasso.with(this).load(user.getUserImage()).placeholder(R.drawable.ic_nav_profile).fit().centerCrop().into(userProfilePic);
            Picasso.with(this).load(user.getUserImage()).placeholder(R.drawable.ic_nav_profile).fit().centerCrop().into(userProfilePicLg);

        }
    }

    @OnClick(R.id.user_profile_pic)
    public void capturePic(View view) {
        showPhotoOptions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_profile_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_update_profile:
                if (NetworkUtils.isNetworkAvailable(EditProfileActivity.this)) {
                    // Encodes only when a picture was picked; otherwise encodedImage keeps its
                    // earlier value, null at first, and a name-only update is sent.
                    if(selectedBitmap!=null)
                    encodedImage = encodeBitmap(selectedBitmap);
                    updateProfile();
                } else {
                    Toast.makeText(EditProfileActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


    /**
     * Shows a dialog the user can't cancel during the request. On success without an error flag it
     * saves the user, notifies the listener and closes; any other reply closes the dialog only.
     */
    public void updateProfile() {
        // Not cancelable, so the user can't close it while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiService apiInterface = retrofit.create(ApiService.class);
        Call<User> call = apiInterface.editProfile(userId, String.valueOf(userName.getText()), encodedImage);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // The body is read only for a 2xx response. A 2xx whose error flag is true ends in
                // the failure toast, the same as a non-2xx reply.
                if(response.isSuccessful() && !response.body().getError()){
                    Toast.makeText(EditProfileActivity.this,"Profile Updated",Toast.LENGTH_SHORT).show();
                    if (preferences != null) {
                        // Stores the server's copy of the user under "user", so onCreate and other
                        // screens read the new name and image.
                        preferences.putObject("user", response.body());
                        preferences.commit();
                    }
                    // No listener is set once the main screen is gone.
                    userListener = User.getInstance().getListener();
                    if (userListener != null) userListener.onUserSelected(response.body());
                    finish();

                }else{
                    Toast.makeText(EditProfileActivity.this, "Profile failed to update", Toast.LENGTH_SHORT).show();
                }
                // Dismissed, not hidden, so the dialog's window goes with the finished screen.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Covers calls that got no usable HTTP reply; the dialog is hidden and the user
                // stays on the form to retry.
                progressDialog.hide();
                Toast.makeText(EditProfileActivity.this, R.string.check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so inflated text views pick up its font settings; it
        // has to wrap here, before setContentView inflates anything.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    private void showPhotoOptions() {
        // The labels are matched by value in onClick, and through pickOption in
        // onRequestPermissionsResult, so renaming one means changing those comparisons too.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(EditProfileActivity.this);
        builder.setTitle("Update Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean storageGranted = PermissionUtil.checkStoragePermission(EditProfileActivity.this);

                if (items[item].equals("Take Photo")) {
                    // Recorded before the permission check, so that on a grant
                    // onRequestPermissionsResult starts only the action the user chose.
                    pickOption = "Take Photo";
                    if (PermissionUtil.checkCameraPermission(EditProfileActivity.this))
                        captureImage();

                } else if (items[item].equals("Choose from Gallery")) {
                    pickOption = "Choose from Gallery";

                    if (storageGranted)
                        pickFromGallery();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private String pickOption;

    private void pickFromGallery() {
        // Asks for an image from external media, wrapped in a chooser so the user can pick which
        // app supplies it.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent,
                "Select File"), SELECT_PICTURE);
    }

    private void captureImage() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "Example-Corp-" + timeStamp + ".jpg";
        imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageFileName;
        File file = new File(imagePath);
        // Set before the intent starts because the result handler reads the photo from this URI,
        // not from the returned intent.
        cameraUri = Uri.fromFile(file);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                handleCapturedImage();

            } else
            if (requestCode == SELECT_PICTURE) {
                loadGalleryImage(data);

            }
        }
    }


    /**
     * Compresses the bitmap as JPEG at quality 100 and Base64-encodes the bytes; if any step
     * throws, the trace is printed and null is returned.
     */
    public String encodeBitmap(Bitmap bm) {
        ByteArrayOutputStream baos;
        String encodedImage = null;
        try {
            baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imagebytes = baos.toByteArray();
            encodedImage = Base64Encoder.encode(imagebytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedImage;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {

            // camera permission request
            case PermissionUtil.REQUEST_CAMERA: {
                // The length check covers an empty result array. pickOption must still name the
                // matching choice, so a grant resumes only the action the user asked for.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pickOption.equals("Take Photo")) {
                    captureImage();

                }
                break;
            }
            // storage permission request
            case PermissionUtil.REQUEST_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pickOption.equals("Choose from Gallery")) {
                    pickFromGallery();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the file path from the media DATA column, then decodes a downsampled bitmap for
     * preview and upload. A pick with no file path there (no cursor, column or row) is refused and
     * the current picture stays.
     */
    private void loadGalleryImage(Intent data) {
        // managedQuery maps the picked content URI to a file path through the DATA column.
        // getColumnIndex gives -1 when the column is absent and moveToFirst fails on an empty
        // cursor; both lead to a null path.
        Uri selectedImageUri = data.getData();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        if (path == null) {
            Toast.makeText(this, "This picture can't be used", Toast.LENGTH_SHORT).show();
            return;
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Bounds-only pass: fills outWidth and outHeight from the file without allocating a
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        final int REQUIRED_SIZE = 200;
        // Doubles the sample size while both halved sides stay at least 200 px. For 1600x1200,
        // scale goes 1 to 2 to 4; at 4, 1200/4/2=150 stops the loop, so the decode is 400x300.
        int scale = 1;
        while ((options.outWidth / scale / 2 >= REQUIRED_SIZE) && (options.outHeight / scale / 2 >= REQUIRED_SIZE))
            scale *= 2;
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap selectedImg = BitmapFactory.decodeFile(path, options);
        userProfilePic.setImageBitmap(selectedImg);
        userProfilePicLg.setImageBitmap(selectedImg);
        imageSelected = 1;
        selectedBitmap =selectedImg;
    }

    private void handleCapturedImage() {
        com.github.airk.tool.sobitmap.Options.Builder builder = new com.github.airk.tool.sobitmap.Options.Builder();
        // SoBitmap options: maxSize 300, JPEG output and the HIGH quality level. They are set as
        // the shared instance's default before the hunt call uses it.
        builder.maxSize(300)
                .format(Bitmap.CompressFormat.JPEG)
                .level(com.github.airk.tool.sobitmap.Options.QualityLevel.HIGH);
        com.github.airk.tool.sobitmap.Options config = builder.build();
        com.github.airk.tool.sobitmap.SoBitmap.getInstance(EditProfileActivity.this).setDefaultOption(config);
        // Decodes the photo at cameraUri, which captureImage set or onCreate restored; the
        // callback stores and shows the bitmap just as the gallery path does.
        com.github.airk.tool.sobitmap.SoBitmap.getInstance(EditProfileActivity.this).hunt(cameraUri, new com.github.airk.tool.sobitmap.Callback() {
            @Override
            public void onHunted(Bitmap bitmap, BitmapFactory.Options options) {
                selectedBitmap =bitmap;
                imageSelected = 1;
                userProfilePic.setImageBitmap(bitmap);
                userProfilePicLg.setImageBitmap(bitmap);

            }

            @Override
            public void onException(HuntException e) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {

        // Saved only once a capture has started, under the key onCreate reads back.
        if (cameraUri != null) {
            outState.putString("cam_uri", cameraUri.toString());
        }

        super.onSaveInstanceState(outState);
    }


}
