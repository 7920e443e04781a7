/*
 * Tests the profile fragment in the drawer, password change, and profile editing with camera and
 * gallery photos. Screens are reached by following started intents from MainActivity, and results
 * come from the test server through the AppTest helpers. Photo choices go through choosePhoto,
 * which taps the picture, picks a dialog row and returns the intent started for a result. The test
 * then writes an image file and hands back a result to mimic the camera or gallery. Gallery picks
 * are resolved through the Gallery provider registered under the "media" authority.
 */
package com.pelteren.tosohindia;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelteren.tosohindia.Activity.ChangePasswordActivity;
import com.pelteren.tosohindia.Activity.EditProfileActivity;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.fragment.MyProfile;
import com.pelteren.tosohindia.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: MyProfile and EditProfileActivity (camera and gallery photo); job 4: change password. */
public class ProfileTest extends AppTest {

    @Test
    public void myProfileShowsTheStoredUserAndChangesThePassword() throws Exception {
        User user = signUp("profile@example.com", true);
        storeSession(user, "3");
        MainActivity main = start(MainActivity.class, null);
        // The profile entry's fragment is cast to MyProfile because its view is read directly for
        // the stored user's fields.
        MyProfile profile = (MyProfile) selectDrawerEntry(main, R.id.nav_my_profile);
        assertEquals("Asha Rao", text(profile.getView(), R.id.user_name));
        assertEquals("profile@example.com", text(profile.getView(), R.id.user_email_id));
        assertEquals("9876543210", text(profile.getView(), R.id.user_mobile));

        click(profile.getView().findViewById(R.id.change_password));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertOpens(ChangePasswordActivity.class, next);
        // The user id travels to ChangePasswordActivity as a string extra, so it is compared as
        // the string form of the numeric id.
        assertEquals(String.valueOf(user.getUserId()), next.getStringExtra("userId"));
        ChangePasswordActivity change = start(ChangePasswordActivity.class, next);

        // "short" has 5 characters, one below the 6-character minimum. The error is set on the
        // old-password field before any other check runs.
        passwords(change, "short", "secret1", "secret1");
        assertEquals("Enter at least 6 characters", String.valueOf(((EditText) change.findViewById(R.id.old_password)).getError()));
        // The checks are ordered. A new password equal to the old one is refused before the
        // confirmation is compared, and both are refused locally without a server call, so the
        // toast is checked at once.
        passwords(change, "secret1", "secret1", "secret1");
        assertEquals("New password cannot be same as old password", ShadowToast.getTextOfLatestToast());
        passwords(change, "secret1", "secret22", "secret33");
        assertEquals("Password Not matched. Please check your new password", ShadowToast.getTextOfLatestToast());
        // Only a wrong old password needs the server, so the test waits for the toast, and the
        // screen stays open.
        passwords(change, "wrong11", "secret22", "secret22");
        waitFor(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        passwords(change, "secret1", "secret22", "secret22");
        waitFor(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the server really stored the change, not just
        // that a success toast appeared.
        assertFalse(apiService().userLogin("profile@example.com", "secret22").execute().body().getError());
    }

    @Test
    public void editProfileUpdatesNameAndPhotoAndRefreshesHeaderAndProfile() throws Exception {
        storeSession(signUp("edit@example.com", true), "3");
        // A controller is kept so the activity can later be paused and resumed to refresh the
        // profile fragment.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        MyProfile profile = (MyProfile) selectDrawerEntry(main, R.id.nav_my_profile);
        shadowOf(main).clickMenuItem(R.id.action_edit_profile);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertOpens(EditProfileActivity.class, next);
        EditProfileActivity edit = start(EditProfileActivity.class, next);
        EditText name = edit.findViewById(R.id.name);
        assertEquals("Asha Rao", String.valueOf(name.getText()));
        ImageView preview = edit.findViewById(R.id.user_profile_pic_lg);
        // Both permissions are granted up front, so neither photo path stops at a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Gallery: the picked content Uri is resolved to a file path through the media provider.
        File picked = image(new File(app().getCacheDir(), "picked.png"), 400, 300);
        // Any content Uri under the "media" authority now resolves through Gallery, which always
        // reports the picked file's path.
        ShadowContentResolver.registerProviderInternal("media", new Gallery(picked.getPath()));
        ShadowActivity.IntentForResult pick = choosePhoto(edit, "Choose from Gallery");
        // The gallery option starts a chooser, and the real ACTION_PICK intent sits inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // A width of 400 matches the picked 400×300 file, so the preview must have been decoded
        // from that path.
        assertEquals(400, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        // Camera: the app names the file the camera writes; SoBitmap decodes it from that Uri.
        ShadowActivity.IntentForResult capture = choosePhoto(edit, "Take Photo");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written at the output Uri's path before the result is delivered. The result
        // intent is empty, so the 240-wide preview can only come from that file.
        image(new File(output.getPath()), 240, 160);
        shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(240, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        name.setText("Asha Menon");
        // The name is changed after both photos, so the update sends the new name with the camera
        // image last shown.
        shadowOf(edit).clickMenuItem(R.id.action_update_profile);
        waitFor(edit::isFinishing);
        User stored = storedUser();
        assertEquals("Asha Menon", stored.getUserName());
        // The stored image must now be a server URL for an uploaded user image. The assertion
        // message prints the actual value.
        assertTrue(stored.getUserImage(), stored.getUserImage().startsWith(server.baseUrl() + "images/user-"));
        // The drawer header is refreshed right after the edit finishes, while the profile fragment
        // only shows the new name after the activity is paused and resumed.
        assertEquals("Asha Menon", drawerHeaderText(main, R.id.navdrawer_user_name));
        controller.pause().resume();
        assertEquals("Asha Menon", text(profile.getView(), R.id.user_name));
    }

    @Test
    public void editProfileOutlivesRecreationARefusedPickAndARefusedUpdate() throws Exception {
        storeSession(signUp("edit.refused@example.com", true), "3");
        // Every editProfile call now answers with status 500, so the update later in this test
        // fails on the server.
        failCalls(500, "editProfile");
        // Recreated (rotated) before any photo capture was started: built again from its saved state.
        Bundle saved = new Bundle();
        // The first activity only produces a saved-state bundle. The second is built from that
        // bundle, just as after a rotation with no capture in progress.
        Robolectric.buildActivity(EditProfileActivity.class).setup().saveInstanceState(saved);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup(saved).get();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // A document picker's content has no file path in the media provider: the photo stays.
        ImageView preview = edit.findViewById(R.id.user_profile_pic_lg);
        Drawable photo = preview.getDrawable();
        ShadowActivity.IntentForResult pick = choosePhoto(edit, "Choose from Gallery");
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.documents/document/7")));
        assertEquals("This picture can't be used", ShadowToast.getTextOfLatestToast());
        assertSame(photo, preview.getDrawable());

        // The server answers the update with an error status: the dialog closes, the screen stays.
        shadowOf(edit).clickMenuItem(R.id.action_update_profile);
        // The progress dialog is showing while the request runs. After the failure toast it must
        // be dismissed and the activity left open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "Profile failed to update".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    /**
     * Fills the three password fields in order: old, new, confirm. It then taps the change button
     * once.
     */
    private static void passwords(ChangePasswordActivity change, String old, String fresh, String confirm) throws Exception {
        ((EditText) change.findViewById(R.id.old_password)).setText(old);
        ((EditText) change.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) change.findViewById(R.id.confirm_password)).setText(confirm);
        click(change.findViewById(R.id.change_password));
    }

    /** Taps the profile picture and picks the option; returns the screen it starts for a result. */
    private static ShadowActivity.IntentForResult choosePhoto(EditProfileActivity edit, String option) throws Exception {
        click(edit.findViewById(R.id.user_profile_pic));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog lists "Take Photo" at row 0 and the gallery option at row 1. Any other label
        // maps to row 1, and the assertion fails if that row's text differs.
        int position = "Take Photo".equals(option) ? 0 : 1;
        assertEquals(option, dialog.getListView().getAdapter().getItem(position));
        // Item id and position are both the row index. No view is passed because the listener
        // needs only the position.
        dialog.getListView().performItemClick(null, position, position);
        return shadowOf(edit).getNextStartedActivityForResult();
    }

    /**
     * Writes a blank ARGB_8888 PNG of the given size. Tests later tell which image was decoded by
     * its width alone. Parent folders are created first because the camera output path may not
     * exist yet.
     */
    private static File image(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The media provider as the gallery pick needs it: the image's file path in the DATA column. */
    private static final class Gallery extends ContentProvider {
        private final String path;

        Gallery(String path) {
            this.path = path;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
