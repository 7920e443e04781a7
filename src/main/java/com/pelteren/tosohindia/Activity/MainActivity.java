/*
 * Hosts the app's navigation drawer and swaps screen fragments into the flContent container,
 * starting with the dashboard. onCreate wires the injected session store and Retrofit, fills the
 * drawer header from the stored user and hides menu entries by login state. selectDrawerItem then
 * sends each menu choice to a fragment, another activity or logout. The stored user's id also
 * drives a push-token upload, sent until the server accepts it once as recorded by the
 * userTokenComplete preference. A local broadcast receiver, live only between onResume and
 * onPause, retries that upload. The shared User instance calls onUserSelected to refresh the
 * header.
 */
package com.pelteren.tosohindia.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.fragment.TosohCorporationFragment;
import com.pelteren.tosohindia.fragment.AboutUsFragment;
import com.pelteren.tosohindia.fragment.TosohBusinessFragment;
import com.pelteren.tosohindia.fragment.DealerLocatorFragment;
import com.pelteren.tosohindia.fragment.FeaturedProductsFragment;
import com.pelteren.tosohindia.fragment.InnovativeTechnologiesFragment;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.fragment.MyFavourites;
import com.pelteren.tosohindia.fragment.MyProfile;
import com.pelteren.tosohindia.fragment.RateApp;
import com.pelteren.tosohindia.fragment.SendEnquiry;
import com.pelteren.tosohindia.fragment.Share;
import com.pelteren.tosohindia.fragment.SupportFragment;
import com.pelteren.tosohindia.fragment.TsiteamFragment;
import com.pelteren.tosohindia.fragment.TosohWorldwideFragment;
import com.pelteren.tosohindia.callback.UserSelectionListener;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.NotificationHelper;
import com.pelteren.tosohindia.util.PreferenceStore;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MainActivity extends AppCompatActivity implements UserSelectionListener {
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private ImageView featuredBadge;
    /**
     * Set by each drawer choice. It is true for entries that open a separate activity, so the
     * drawer keeps its checked item and the toolbar title stays unchanged for them.
     */
    private Boolean skipSelection = false;

    @Inject
    PreferenceStore sessionManager;

    @Inject
    Retrofit retrofit;

    @Inject
    CartFavouritesDbHelper database;

    /**
     * Separate preference file "ah_firebase" that holds the push token and the userTokenComplete
     * flag; it is a different store from sessionManager.
     */
    SharedPreferences preferences;
    private BroadcastReceiver registrationReceiver;

    private TextView userNameView, userEmailView;
    private CircleImageView userPictureView;
    private String guestId = "0";
    /**
     * Stays null until showUser runs, so a token upload is attempted only once a user is known.
     */
    private Integer userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ((TosohIndiaApplication) getApplicationContext()).getComponent().inject(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /**
         * Initializing Db Helper
         */
        database = new CartFavouritesDbHelper(this);

        /**
         * Getting Navigation view header views
         */

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // syncState here draws the drawer icon at once; onPostCreate repeats it after any saved
        // drawer state is restored.
        drawerToggle = createDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        setupNavigation(navigationView);

        // The header at index 0 holds the name, email and picture views that showUser fills.
        View hView = navigationView.getHeaderView(0);
        userNameView = (TextView) hView.findViewById(R.id.navdrawer_user_name);
        userEmailView = (TextView) hView.findViewById(R.id.naavdrawer_user_email);
        userPictureView = (CircleImageView) hView.findViewById(R.id.navdrawer_user_picture);
        // The featured-products menu item has an ImageView as its action view, and that view
        // becomes the blinking badge.
        featuredBadge = (ImageView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.nav_featured_products));

        preferences = getApplicationContext().getSharedPreferences(
                "ah_firebase", Context.MODE_PRIVATE);

        // A non-null stored user counts as logged in: its details fill the header and the enquiry
        // entry is hidden. With no stored user, the login and logout entries are both hidden,
        // along with orders and profile.
        User user = sessionManager.getObject("user", User.class);

        if (user != null) {
            showUser(user);
            navigationView.getMenu().findItem(R.id.nav_enquiry).setVisible(false);

        } else {
            navigationView.getMenu().findItem(R.id.nav_dist_login).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_dist_logout).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_my_orders).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_my_profile).setVisible(false);
        }

        // Registers this screen with the shared User instance so a later user change reaches
        // onUserSelected; onDestroy removes the registration again.
        User.getInstance().setListener(this);

        startBadgeAnimation();
        showHomeFragment();

        // Runs only when a user id is known and the server has not yet accepted the token. For
        // example, a logged-in start with a token already saved uploads it here. If no token
        // exists yet, the receiver below tries again once registration completes.
        if (userId != null && !preferences.getBoolean("userTokenComplete", false))
            registerUserToken();

        // Notifying the token to the server once registration completes
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Same guard as in onCreate, so a broadcast that arrives after a successful upload
                // sends nothing.
                if (intent.getAction().equals("registrationComplete"))
                    if (userId != null && !preferences.getBoolean("userTokenComplete", false))
                        registerUserToken();
            }
        };
    }

    private void registerUserToken() {
        // The token is read as stored and passed to the call unchanged, null included when nothing
        // has been saved.
        String token = preferences.getString("token", null);
        ApiService apiService = retrofit.create(ApiService.class);
        Call<User> call = apiService.userToken(userId, token);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Only a successful HTTP reply whose body reports no error marks the token done. A
                // failed or rejected request leaves the flag false, so the next onCreate or
                // broadcast tries again.
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        // Setting user token complete to bypass further notifying to server
                        preferences.edit().putBoolean("userTokenComplete", true).apply();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {

            }
        });
    }

    private void showUser(User user) {
        // Recording userId here is what later allows the token upload.
        userId = user.getUserId();
        userNameView.setText(user.getUserName());
        userEmailView.setText(user.getUserEmailId());
        // Logged in, so the login entry is hidden and logout is shown.
        navigationView.getMenu().findItem(R.id.nav_dist_login).setVisible(false);
        navigationView.getMenu().findItem(R.id.nav_dist_logout).setVisible(true);

        // The picture is loaded only when the image value differs from the empty string. Picasso
        // fits and crops it into the circle view and shows the profile icon while it loads.
        if (!"".equals(user.getUserImage())) {
            Picasso.with(this)
                    .load(user.getUserImage())
                    .placeholder(R.drawable.ic_nav_profile)
                    .fit()
                    .centerCrop()
                    .into(userPictureView);
        }
    }

    /**
     * Highlighting featured Product items
     */
    private void startBadgeAnimation() {
        featuredBadge.setImageDrawable(getResources().getDrawable(R.drawable.ic_new_badge));
        // The badge fades from opaque to transparent: it waits 500 ms, fades over 1000 ms on an
        // accelerating curve, then restarts from opaque with no end.
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setStartOffset(500);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        featuredBadge.setAnimation(alphaAnimation);
    }

    /**
     * Showing DashBoard on application start
     */
    private void showHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // onBackPressed checks the "Home" tag to decide that back should leave the app.
        transaction.replace(R.id.flContent, new MainFragment(), "Home");
        transaction.commit();
        // Checks the first menu item and copies its title to the toolbar, so the drawer and the
        // title match the dashboard.
        navigationView.getMenu().getItem(0).setChecked(true);
        setTitle(navigationView.getMenu().getItem(0).getTitle());
    }

    private ActionBarDrawerToggle createDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    }

    private void setupNavigation(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                selectDrawerItem(item);
                return true;
            }
        });
    }

    /**
     * Each case sets skipSelection before acting. The fragment cases replace whatever is in
     * flContent without a back-stack entry, so back handling rests on onBackPressed. An id with no
     * case, such as the login entry, keeps skipSelection from the previous choice.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        // Create a new fragment and specify the fragment to show based on nav item clicked
        // Handle navigation view item clicks here.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                skipSelection = false;
                // Unlike showHomeFragment, this replacement carries no "Home" tag. A back press
                // from here shows the dashboard again, and a second press leaves.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new MainFragment())
                        .commit();
                break;
            case R.id.nav_featured_products:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new FeaturedProductsFragment())
                        .commit();
                break;
            case R.id.nav_favourites:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new MyFavourites())
                        .commit();
                break;
            case R.id.nav_my_profile:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new MyProfile())
                        .commit();
                break;
            case R.id.nav_my_orders:
                // My Orders and notifications open their own activities, so the previously checked
                // item stays highlighted.
                skipSelection = true;
                openMyOrders();
                break;
            case R.id.nav_dealer_locator:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new DealerLocatorFragment())
                        .commit();
                break;
            case R.id.nav_notification:
                skipSelection = true;
                Intent i = new Intent(this, NotificationActivity.class);
                startActivity(i);
                break;
            case R.id.nav_enquiry:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new SendEnquiry())
                        .commit();
                break;
            case R.id.nav_about_us:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new AboutUsFragment())
                        .commit();
                break;
            case R.id.nav_about_us_corp:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new TosohCorporationFragment())
                        .commit();
                break;

            case R.id.nav_tsi_team:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new TsiteamFragment())
                        .commit();
                break;

            case R.id.nav_worl_operation:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new TosohWorldwideFragment())
                        .commit();
                break;

            case R.id.nav_business_line:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new TosohBusinessFragment())
                        .commit();
                break;

            case R.id.nav_innovative_tech:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new InnovativeTechnologiesFragment())
                        .commit();
                break;

            case R.id.nav_support:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new SupportFragment())
                        .commit();
                break;

            case R.id.nav_share:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new Share())
                        .commit();
                break;
            case R.id.nav_rate:
                skipSelection = false;
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flContent, new RateApp())
                        .commit();
                break;
            case R.id.nav_dist_logout:
                // Logout is checked and titled like a fragment entry before the login screen
                // replaces the task.
                skipSelection = false;
                logout();
                break;

        }

        // Highlight the selected item and show its title
        if (!skipSelection) {
            menuItem.setChecked(true);
            setTitle(menuItem.getTitle());
        }
        // Close the navigation drawer
        drawerLayout.closeDrawers();
    }

    private void logout() {
        // Clears the stored user, so the next start of MainActivity treats the session as logged
        // out.
        sessionManager.putObject("user", null);
        sessionManager.commit();

        // Cart and favourites rows are wiped so nothing carries over to the next login.
        clearDatabase();
        /**
         * Resetting order status
         */
        AppPreferences appPref = new AppPreferences(getApplicationContext());
        // Login status goes back to "0". The token flag below is reset so the next login uploads
        // the push token again.
        appPref.setLoginStatus("0");
        // Reset user token
        preferences.edit().putBoolean("userTokenComplete", false).apply();
        /**
         * Starting Login Page on logout
         */
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and anything below it, so back from the
        // login screen cannot return to the logged-in drawer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void clearDatabase() {
        // Uses its own helper instance. A NullPointerException from clearAll is logged and
        // swallowed, so logout still goes on.
        CartFavouritesDbHelper database = new CartFavouritesDbHelper(this);
        try {
            database.clearAll();
        } catch (NullPointerException npe) {
            Log.d("DATABASE", "ERROR!");
            npe.printStackTrace();
        }
    }

    private void openMyOrders() {
        Intent i = new Intent(this, MyOrdersActivity.class);
        startActivity(i);
    }

    // `onPostCreate` called when activity start-up is complete after `onStart()`
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs again once saved instance state, including whether the drawer was open, has been
        // restored, so the toggle icon matches the drawer.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes such as rotation on to the toggle so its icon redraws.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it leaves only from the fragment tagged
        // "Home"; from any other screen it returns to the dashboard. f is null before the first
        // transaction commits, which also leads to the dashboard.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.flContent);
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else if (f != null && "Home".equals(f.getTag()))
            super.onBackPressed();
        else
            showHomeFragment();
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with Calligraphy so its custom fonts apply to this screen's
        // views.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
        // The receiver is registered on each resume, and the app's shown notifications are cleared
        // whenever this screen comes to the front.
        NotificationHelper.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. A broadcast sent while paused is missed, and
        // only the check in onCreate covers it on the next launch.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The shared user instance would otherwise keep this destroyed screen as its listener.
        if (User.getInstance().getListener() == this) User.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public void onUserSelected(User user) {
        // Refreshes the header and records the new user's id, which allows a later token upload.
        showUser(user);
    }
}
