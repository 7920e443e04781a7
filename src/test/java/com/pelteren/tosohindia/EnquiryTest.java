package com.pelteren.tosohindia;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.SendEnquiryActivity;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.fragment.SendEnquiry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stub.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EnquiryTest extends AppTest {

    private static final int[] REQUIRED = {R.id.name, R.id.email, R.id.country, R.id.state, R.id.city, R.id.mobileno};

    @Test
    public void drawerEnquirySendsTheFormAndReturnsHome() throws Exception {
        MainActivity main = openEnquiry();
        View form = content(main).getView();
        fill(form, "guest.enquiry@example.com");
        ((Spinner) form.findViewById(R.id.spinnerSubject)).setSelection(2);
        idle();
        form.findViewById(R.id.send).performClick();
        waitFor(() -> content(main) instanceof MainFragment);

        assertEquals("Thankyou !.Your Enquiry is submitted sucessfully", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = enquiryFrom("guest.enquiry@example.com");
        assertEquals("2", sent.get("subject"));
        assertEquals("Pune", sent.get("city"));
        assertEquals("0", sent.get("isNormalEnquiry"));
        assertEquals("", sent.get("productId"));
    }

    @Test
    public void enquiryChecksRequiredFieldsThenSubject() throws Exception {
        MainActivity main = openEnquiry();
        View form = content(main).getView();
        form.findViewById(R.id.send).performClick();
        idle();
        for (int id : REQUIRED)
            assertNotNull(((EditText) form.findViewById(id)).getError());

        fill(form, "no.subject@example.com");
        form.findViewById(R.id.send).performClick();
        idle();
        assertEquals("Please select Subject", ShadowToast.getTextOfLatestToast());
        assertTrue(content(main) instanceof SendEnquiry);
        assertNull(enquiryFrom("no.subject@example.com"));
    }

    @Test
    public void productEnquirySendsItsProductId() throws Exception {
        SendEnquiryActivity screen = start(SendEnquiryActivity.class,
                new Intent(app(), SendEnquiryActivity.class).putExtra("product_id", "13"));
        View form = screen.findViewById(android.R.id.content);
        fill(form, "product.enquiry@example.com");
        ((Spinner) form.findViewById(R.id.spinnerSubject)).setSelection(1);
        idle();
        form.findViewById(R.id.send).performClick();
        waitFor(screen::isFinishing);

        Map<String, String> sent = enquiryFrom("product.enquiry@example.com");
        assertEquals("13", sent.get("productId"));
        assertEquals("1", sent.get("subject"));
        assertEquals("1", sent.get("isNormalEnquiry"));
    }

    /** A guest's main screen with the drawer's enquiry entry chosen through its listener. */
    private static MainActivity openEnquiry() {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.nav_enquiry).isVisible());
        nav.getMenu().performIdentifierAction(R.id.nav_enquiry, 0);
        idle();
        assertTrue(content(main) instanceof SendEnquiry);
        assertEquals(main.getString(R.string.nav_enquiry), main.getTitle().toString());
        return main;
    }

    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private static void fill(View form, String email) {
        for (int id : REQUIRED)
            ((EditText) form.findViewById(id)).setText(id == R.id.email ? email : id == R.id.city ? "Pune" : "x1");
    }

    /** Runs the main looper with its clock, so the next frame lifts the layout's barrier. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The enquiry the stand-in keeps for this email, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> enquiryFrom(String email) throws Exception {
        Field kept = ApiServer.class.getDeclaredField("enquiries");
        kept.setAccessible(true);
        synchronized (server) {
            for (Map<String, String> e : (List<Map<String, String>>) kept.get(server))
                if (email.equals(e.get("emailId"))) return e;
        }
        return null;
    }
}
