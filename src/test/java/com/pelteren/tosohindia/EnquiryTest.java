/*
 * Drives the enquiry form in two hosts: the SendEnquiry fragment opened from MainActivity's
 * drawer, and SendEnquiryActivity for one product. Each test fills the required fields, picks a
 * subject, and checks both the toast and what the ApiServer recorded. Sent enquiries are read
 * straight from the server's private "enquiries" list and matched by email, so each test uses its
 * own address. No session is stored, so these run as a guest.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.SendEnquiryActivity;
import com.pelteren.tosohindia.fragment.AboutUsFragment;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.fragment.SendEnquiry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EnquiryTest extends AppTest {

    /**
     * Serves twice: as the fields fill() sets and as the fields expected to show an error when the
     * form is sent empty.
     */
    private static final int[] REQUIRED = {R.id.name, R.id.email, R.id.country, R.id.state, R.id.city, R.id.mobileno};

    @Test
    public void drawerEnquirySendsTheFormAndReturnsHome() throws Exception {
        MainActivity main = openEnquiry();
        View form = contentFragment(main).getView();
        fill(form, "guest.enquiry@example.com");
        ((Spinner) form.findViewById(R.id.spinnerSubject)).setSelection(2);
        // Lets the spinner's selection callback run before Send reads the subject.
        idlePastNextFrame();
        form.findViewById(R.id.send).performClick();
        // The home fragment returns only once the reply is handled, so the content frame is
        // polled.
        waitFor(() -> contentFragment(main) instanceof MainFragment);

        assertEquals("Thankyou !.Your Enquiry is submitted sucessfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = enquiryFrom("guest.enquiry@example.com");
        // Spinner position 2 is sent as subject "2"; in the product test, position 1 is sent as
        // "1".
        assertEquals("2", sent.get("subject"));
        assertEquals("Pune", sent.get("city"));
        // "0" marks a drawer enquiry and the product id goes empty; the product screen sends "1"
        // and its id.
        assertEquals("0", sent.get("isNormalEnquiry"));
        assertEquals("", sent.get("productId"));
    }

    @Test
    public void aReplyArrivingAfterTheUserLeftTheFormKeepsTheScreenTheyChose() throws Exception {
        MainActivity main = openEnquiry();
        ViewGroup form = (ViewGroup) contentFragment(main).getView();
        fill(form, "left.early@example.com");
        ((Spinner) form.findViewById(R.id.spinnerSubject)).setSelection(2);
        idlePastNextFrame();
        form.findViewById(R.id.send).performClick();
        // Switches to About Us right after sending, before the reply is handled.
        // executePendingTransactions makes the switch take effect at once, so the reply arrives
        // with a different fragment showing.
        drawerMenu(main).performIdentifierAction(R.id.nav_about_us, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        // The reply clears the form's loader.
        waitFor(() -> form.getChildAt(0).getVisibility() == View.VISIBLE);
        // The enquiry still reached the server.
        assertNotNull(enquiryFrom("left.early@example.com"));
        // The late reply did not send the user back home.
        assertTrue(contentFragment(main) instanceof AboutUsFragment);
    }

    @Test
    public void enquiryChecksRequiredFieldsThenSubject() throws Exception {
        MainActivity main = openEnquiry();
        View form = contentFragment(main).getView();
        // Sending an empty form sets an error on every required field; the loop checks all six.
        form.findViewById(R.id.send).performClick();
        idlePastNextFrame();
        for (int id : REQUIRED)
            assertNotNull(((EditText) form.findViewById(id)).getError());

        // The fields are filled but the spinner is left untouched, so the subject check fails and
        // nothing is sent.
        fill(form, "no.subject@example.com");
        form.findViewById(R.id.send).performClick();
        idlePastNextFrame();
        assertEquals("Please select Subject", ShadowToast.getTextOfLatestToast());
        assertTrue(contentFragment(main) instanceof SendEnquiry);
        assertNull(enquiryFrom("no.subject@example.com"));
    }

    @Test
    public void productEnquirySendsItsProductId() throws Exception {
        SendEnquiryActivity screen = start(SendEnquiryActivity.class,
                new Intent(app(), SendEnquiryActivity.class).putExtra("product_id", "13"));
        View form = screen.findViewById(android.R.id.content);
        fill(form, "product.enquiry@example.com");
        ((Spinner) form.findViewById(R.id.spinnerSubject)).setSelection(1);
        idlePastNextFrame();
        form.findViewById(R.id.send).performClick();
        // The activity finishes itself after the reply, which marks the enquiry as handled.
        waitFor(screen::isFinishing);

        Map<String, String> sent = enquiryFrom("product.enquiry@example.com");
        assertEquals("13", sent.get("productId"));
        assertEquals("1", sent.get("subject"));
        assertEquals("1", sent.get("isNormalEnquiry"));
    }

    /** A guest's main screen with the drawer's enquiry entry chosen through its listener. */
    private static MainActivity openEnquiry() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        assertTrue(selectDrawerEntry(main, R.id.nav_enquiry) instanceof SendEnquiry);
        return main;
    }

    private static void fill(View form, String email) {
        for (int id : REQUIRED)
            ((EditText) form.findViewById(id)).setText(id == R.id.email ? email : id == R.id.city ? "Pune" : "x1");
    }

    /** The enquiry the stand-in keeps for this email, or null. */
    private static Map<String, String> enquiryFrom(String email) {
        // Walks the list while holding the server object's lock; this keeps out only writers that
        // lock the same object.
        synchronized (server) {
            // The first enquiry with a matching emailId wins; null if there is none.
            for (Map<String, String> e : ReflectionHelpers.<List<Map<String, String>>>getField(server, "enquiries"))
                if (email.equals(e.get("emailId"))) return e;
        }
        return null;
    }
}
