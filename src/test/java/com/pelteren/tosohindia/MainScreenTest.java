/*
 * Robolectric tests of the drawer screen, MainActivity, each starting it through the shared
 * AppTest helpers after optionally storing a signed-up user. The tests cover the header and entry
 * visibility with and without a stored session, the screen each entry puts in the content area,
 * how Back works with the drawer and fragments, and logout. Each test builds its own state, such
 * as a session, local cart and favourites rows or a messaging preference, before starting the
 * activity, because the screen reads that state when it starts.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import com.pelteren.tosohindia.Activity.LoginActivity;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.MyOrdersActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.fragment.AboutUsFragment;
import com.pelteren.tosohindia.fragment.DealerLocatorFragment;
import com.pelteren.tosohindia.fragment.FeaturedProductsFragment;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.fragment.TosohBusinessFragment;
import com.pelteren.tosohindia.fragment.TosohCorporationFragment;
import com.pelteren.tosohindia.fragment.TosohWorldwideFragment;
import com.pelteren.tosohindia.fragment.TsiteamFragment;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.util.AppPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the drawer screen: header and entries by login state, entries, Back, logout. */
public class MainScreenTest extends AppTest {

    @Test
    public void headerAndEntriesFollowTheStoredUser() throws Exception {
        // With no stored session, the header shows the guest label, only the enquiry entry among
        // the account entries is visible, and distributor login, logout, orders and profile are
        // all hidden.
        MainActivity guest = start(MainActivity.class, null);
        assertEquals("Guest", drawerHeaderText(guest, R.id.navdrawer_user_name));
        Menu menu = drawerMenu(guest);
        assertTrue(menu.findItem(R.id.nav_enquiry).isVisible());
        for (int id : new int[]{R.id.nav_dist_login, R.id.nav_dist_logout, R.id.nav_my_orders, R.id.nav_my_profile})
            assertFalse(menu.findItem(id).isVisible());

        // Status "3" is the value RegisterTest sees after a successful OTP check, so the session
        // counts as a fully verified user and the account entries should appear.
        storeSession(signUp("main.header@example.com", true), "3");
        // A new activity is started after storing the session because the header and menu are read
        // from the stored user only when the screen starts.
        MainActivity main = start(MainActivity.class, null);
        assertEquals("Asha Rao", drawerHeaderText(main, R.id.navdrawer_user_name));
        assertEquals("main.header@example.com", drawerHeaderText(main, R.id.naavdrawer_user_email));
        menu = drawerMenu(main);
        // A logged-in user sees neither enquiry nor distributor login, which is the reverse of the
        // guest case above.
        assertFalse(menu.findItem(R.id.nav_enquiry).isVisible());
        assertFalse(menu.findItem(R.id.nav_dist_login).isVisible());
        for (int id : new int[]{R.id.nav_dist_logout, R.id.nav_my_orders, R.id.nav_my_profile})
            assertTrue(menu.findItem(id).isVisible());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() throws Exception {
        storeSession(signUp("main.entries@example.com", true), "3");
        MainActivity main = start(MainActivity.class, null);
        // Favourites, profile, enquiry, the tabbed info screens and notifications have tests of their own.
        Object[][] fragments = {
                {R.id.nav_featured_products, FeaturedProductsFragment.class}, {R.id.nav_dealer_locator, DealerLocatorFragment.class},
                {R.id.nav_about_us, AboutUsFragment.class}, {R.id.nav_about_us_corp, TosohCorporationFragment.class},
                {R.id.nav_tsi_team, TsiteamFragment.class}, {R.id.nav_worl_operation, TosohWorldwideFragment.class},
                {R.id.nav_business_line, TosohBusinessFragment.class}, {R.id.nav_home, MainFragment.class}};
        for (Object[] entry : fragments) {
            // Selecting the entry must put a fragment of exactly that class in the content area,
            // not a subclass. The activity title must then match the menu item's own title.
            assertEquals(entry[1], selectDrawerEntry(main, (Integer) entry[0]).getClass());
            assertEquals(drawerMenu(main).findItem((Integer) entry[0]).getTitle(), main.getTitle());
        }
        // My Orders starts a separate activity instead of swapping the fragment, so the title
        // stays at "Home", left by the loop's last entry.
        selectDrawerEntry(main, R.id.nav_my_orders);
        assertOpens(MyOrdersActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Home", String.valueOf(main.getTitle()));
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenLeaves() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // A non-home fragment is shown first so that the second Back press has something to return
        // from.
        selectDrawerEntry(main, R.id.nav_about_us);
        drawer.openDrawer(GravityCompat.START);
        // With the drawer open, the first Back press only closes it. The activity keeps running
        // and the fragment stays.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // The second press swaps back to the fragment tagged "Home". The frame is idled past
        // before the tag is read so that the pending replacement has run.
        main.onBackPressed();
        idlePastNextFrame();
        assertEquals("Home", contentFragment(main).getTag());
        assertEquals("Home", String.valueOf(main.getTitle()));
        assertFalse(main.isFinishing());

        // Only when Home is already showing does Back finish the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutClearsUserCartAndFavouritesAndOpensLogin() throws Exception {
        storeSession(signUp("main.logout@example.com", true), "3");
        // The database helper shares the app context with the activity, so rows added here are the
        // ones logout must clear.
        CartFavouritesDbHelper database = new CartFavouritesDbHelper(app());
        Products product = new Products();
        product.setProductId("1");
        product.setName("A product");
        product.setProductQuantity(2);
        database.addToCart(product, "1");
        database.addFavourite(product);
        // The product of the two counts is 1 only if both are exactly 1, for example 1 favourite ×
        // 1 cart row. A zero or a duplicate in either would fail.
        assertEquals(1, database.getFavourites().size() * database.getCartCount());
        // The flag is set true first so that its later false value shows logout reset it.
        firebasePreferences().edit().putBoolean("userTokenComplete", true).commit();
        MainActivity main = start(MainActivity.class, null);

        selectDrawerEntry(main, R.id.nav_dist_logout);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertOpens(LoginActivity.class, next);
        // Comparing all the flags for equality also proves no other flag was added, so the login
        // screen starts a fresh task and the old back stack is gone.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(storedUser());
        // Logout sets the status to "0", unlike registration's "2" or verification's "3".
        assertEquals("0", new AppPreferences(app()).getStatus());
        // The read defaults to true, so false here means the key was written as false, not just
        // absent.
        assertFalse(firebasePreferences().getBoolean("userTokenComplete", true));
        assertEquals(0, (int) database.getCartCount());
        assertEquals(0, database.getFavourites().size());
    }
}
