package com.pelteren.tosohindia;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.TextView;

import com.pelteren.tosohindia.Activity.LoginActivity;
import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.MyOrdersActivity;
import com.pelteren.tosohindia.Activity.NotificationActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.fragment.AboutUsFragment;
import com.pelteren.tosohindia.fragment.DealerLocatorFragment;
import com.pelteren.tosohindia.fragment.FeaturedProductsFragment;
import com.pelteren.tosohindia.fragment.InnovativeTechnologiesFragment;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.fragment.MyFavourites;
import com.pelteren.tosohindia.fragment.MyProfile;
import com.pelteren.tosohindia.fragment.SupportFragment;
import com.pelteren.tosohindia.fragment.TosohBusinessFragment;
import com.pelteren.tosohindia.fragment.TosohCorporationFragment;
import com.pelteren.tosohindia.fragment.TosohWorldwideFragment;
import com.pelteren.tosohindia.fragment.TsiteamFragment;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the drawer screen: header and entries by login state, token upload, entries, Back, logout. */
public class MainScreenTest extends AppTest {

    @Test
    public void headerAndEntriesFollowTheStoredUserAndItsTokenIsUploaded() throws Exception {
        MainActivity guest = start(MainActivity.class, null);
        assertEquals("Guest", header(guest, R.id.navdrawer_user_name));
        Menu menu = menu(guest);
        assertTrue(menu.findItem(R.id.nav_enquiry).isVisible());
        for (int id : new int[]{R.id.nav_dist_login, R.id.nav_dist_logout, R.id.nav_my_orders, R.id.nav_my_profile})
            assertFalse(menu.findItem(id).isVisible());

        storeSession(signUp("main.header@example.com", true), "3");
        app().getSharedPreferences("ah_firebase", 0).edit().putString("token", "push-token-1").commit();
        MainActivity main = start(MainActivity.class, null);
        assertEquals("Asha Rao", header(main, R.id.navdrawer_user_name));
        assertEquals("main.header@example.com", header(main, R.id.naavdrawer_user_email));
        menu = menu(main);
        assertFalse(menu.findItem(R.id.nav_enquiry).isVisible());
        assertFalse(menu.findItem(R.id.nav_dist_login).isVisible());
        for (int id : new int[]{R.id.nav_dist_logout, R.id.nav_my_orders, R.id.nav_my_profile})
            assertTrue(menu.findItem(id).isVisible());
        waitFor(() -> app().getSharedPreferences("ah_firebase", 0).getBoolean("userTokenComplete", false));
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() throws Exception {
        storeSession(signUp("main.entries@example.com", true), "3");
        MainActivity main = start(MainActivity.class, null);
        Object[][] fragments = {
                {R.id.nav_featured_products, FeaturedProductsFragment.class}, {R.id.nav_favourites, MyFavourites.class},
                {R.id.nav_my_profile, MyProfile.class}, {R.id.nav_dealer_locator, DealerLocatorFragment.class},
                {R.id.nav_about_us, AboutUsFragment.class}, {R.id.nav_about_us_corp, TosohCorporationFragment.class},
                {R.id.nav_tsi_team, TsiteamFragment.class}, {R.id.nav_worl_operation, TosohWorldwideFragment.class},
                {R.id.nav_business_line, TosohBusinessFragment.class}, {R.id.nav_innovative_tech, InnovativeTechnologiesFragment.class},
                {R.id.nav_support, SupportFragment.class}, {R.id.nav_home, MainFragment.class}};
        for (Object[] entry : fragments) {
            select(main, (Integer) entry[0]);
            assertEquals(entry[1], main.getSupportFragmentManager().findFragmentById(R.id.flContent).getClass());
            assertEquals(menu(main).findItem((Integer) entry[0]).getTitle(), main.getTitle());
        }
        select(main, R.id.nav_my_orders);
        assertOpens(MyOrdersActivity.class, shadowOf(main).getNextStartedActivity());
        select(main, R.id.nav_notification);
        assertOpens(NotificationActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Home", String.valueOf(main.getTitle()));
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenLeaves() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        select(main, R.id.nav_about_us);
        drawer.openDrawer(GravityCompat.START);
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Home", main.getSupportFragmentManager().findFragmentById(R.id.flContent).getTag());
        assertEquals("Home", String.valueOf(main.getTitle()));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutClearsUserCartAndFavouritesAndOpensLogin() throws Exception {
        storeSession(signUp("main.logout@example.com", true), "3");
        CartFavouritesDbHelper database = new CartFavouritesDbHelper(app());
        Products product = new Products();
        product.setProductId("1");
        product.setName("A product");
        product.setProductQuantity(2);
        database.addToCart(product, "1");
        database.addFavourite(product);
        assertEquals(1, database.getFavourites().size() * database.getCartCount());
        app().getSharedPreferences("ah_firebase", 0).edit().putBoolean("userTokenComplete", true).commit();
        MainActivity main = start(MainActivity.class, null);

        select(main, R.id.nav_dist_logout);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertOpens(LoginActivity.class, next);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertNull(PreferenceStore.getInstance(app(), "catalogue", Context.MODE_PRIVATE).getObject("user", User.class));
        assertEquals("0", new AppPreferences(app()).getStatus());
        assertFalse(app().getSharedPreferences("ah_firebase", 0).getBoolean("userTokenComplete", true));
        assertEquals(0, (int) database.getCartCount());
        assertEquals(0, database.getFavourites().size());
    }

    private static void select(MainActivity main, int id) {
        menu(main).performIdentifierAction(id, 0);
        // Past the next frame: it lifts the layout barrier that holds the fragment commit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Menu menu(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private static String header(MainActivity main, int id) {
        return String.valueOf(((TextView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id)).getText());
    }
}
