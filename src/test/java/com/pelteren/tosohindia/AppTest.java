/*
 * Gives every Robolectric test a shared base. One ApiServer is started on a free port per JVM, and
 * its URL reaches the app through a system property. Helpers drive the main looper until
 * asynchronous Retrofit replies land. Tests build state directly: they register users through
 * ApiService, write the session into PreferenceStore and AppPreferences, and fill the cart through
 * CartFavouritesDbHelper. They then start screens with start() and inspect views through text(),
 * row() and shown(). Before each test, the Choreographer is frozen and Butter Knife clicks are
 * re-enabled; failCalls swaps the application's Dagger component, so only objects created after it
 * see failing calls.
 */
package com.pelteren.tosohindia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.di.component.DaggerAppComponent;
import com.pelteren.tosohindia.inject.module.ApplicationModule;
import com.pelteren.tosohindia.inject.module.FailingNetworkModule;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.util.AppPreferences;
import com.pelteren.tosohindia.util.PreferenceStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stub.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one API stand-in per test JVM, which the Application reaches through
 * the "api.url" system property, and helpers that let Retrofit's replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server serves every test class that runs in the same JVM.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // @BeforeClass runs once per subclass, and the null check makes only the first one start
        // the server. Port 0 lets the server pick a free port, which is why baseUrl() is read
        // after start rather than built by hand.
        if (server == null) {
            server = ApiServer.start(0);
            // Set before any test method runs, so each test's Application reads this URL when
            // Robolectric creates it.
            System.setProperty("api.url", server.baseUrl());
        }
    }

    @Before
    public void pauseAnimations() {
        // SpotsDialog's animation restarts forever unless the frame clock stands still.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Robolectric builds a fresh Application for every test, so anything stored on it lasts one
     * test only; that includes the component failCalls replaces.
     */
    protected static TosohIndiaApplication app() {
        return (TosohIndiaApplication) RuntimeEnvironment.getApplication();
    }

    /** What a detail screen's Add to Cart does. */
    protected static void addToCart(CartFavouritesDbHelper db, Products product, String userId) {
        // Mutates the passed product, so the cart row always starts at quantity 1, which is the
        // count the cart tests expect before pressing plus or minus.
        product.setProductQuantity(1);
        db.addToCart(product, userId);
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline runs on the wall clock, not the paused looper clock. Each pass sleeps 10 ms
        // so background HTTP threads can post their replies, then advances the looper 10 ms so
        // posted and delayed messages run. The condition is checked first, so one that already
        // holds returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
            idle(Duration.ofMillis(10));
        }
    }

    /** Waits until the activity starts another screen and returns that intent. */
    protected static Intent waitForNextActivity(final Activity activity) throws Exception {
        // The peek leaves the intent queued, and the get below removes it, so a later
        // getNextStartedActivity on this activity will not return it again.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertOpens(Class<?> screen, Intent intent) {
        // Fails with a readable message before getComponent would throw on a null intent.
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Runs the main looper and its clock for this long. */
    protected static void idle(Duration time) {
        // The main looper is paused under Robolectric, so its clock moves only here; messages due
        // within the given time run in order.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper with its clock past the next frame, which lifts the layout's barrier. */
    protected static void idlePastNextFrame() {
        idle(Duration.ofMillis(100));
    }

    /**
     * From here on the app's calls to these endpoints fail: answered with this HTTP status, or, for
     * status 0, not reached. Screens and fragments created afterwards get the failing client.
     */
    protected static void failCalls(int status, String... endpoints) {
        // Replaces the application's private "component" field by reflection with a new Dagger
        // component that uses FailingNetworkModule. Anything already injected keeps its old
        // client. Because the Application is rebuilt per test, the failure never leaks into the
        // next test.
        ReflectionHelpers.setField(app(), "component", DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(app()))
                .networkModule(new FailingNetworkModule(server.baseUrl(), status, endpoints)).build());
    }

    /** The API of the stand-in, called directly as the app would. */
    protected static ApiService apiService() {
        // Builds a separate Gson-backed client on every call, independent of the app's component,
        // so failCalls never affects the test's own direct calls.
        return new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    /** The listing's products of a child sub-category, as a detail screen receives them. */
    protected static List<Products> products(String childSubCategoryId) throws Exception {
        // Runs synchronously on the test thread and passes "0" as given. A missing body throws
        // here, failing the test at the fetch rather than later.
        return apiService().getProducts(childSubCategoryId, "0").execute().body().getProduct();
    }

    /** Registers a user on the stand-in and, when verified, confirms its OTP; returns the user. */
    protected static User signUp(String email, boolean verified) throws Exception {
        ApiService api = apiService();
        // Name, phone and password are fixed, so callers vary only the email. Each test uses its
        // own address because the server outlives a single test.
        User user = api.register("Asha Rao", "9876543210", email, "secret1").execute().body();
        if (verified) {
            // Reads the OTP the server issued for that email. The user returned by verifyOtp
            // replaces the registered one, so callers get the verified record.
            user = api.verifyOtp(user.getUserId(), server.otpFor(email)).execute().body();
        }
        return user;
    }

    /** Stores the user and the session status as the app does after a sign-in. */
    protected static void storeSession(User user, String status) {
        // Uses the same preferences name and "user" key that storedUser reads back. commit()
        // writes synchronously, so a screen started right after sees the session.
        PreferenceStore store = PreferenceStore.getInstance(app(), "catalogue", Context.MODE_PRIVATE);
        store.putObject("user", user);
        store.commit();
        // The status string is passed through unchanged; callers choose its value.
        new AppPreferences(app()).setLoginStatus(status);
    }

    /** The user the app stored at sign-in, or null. */
    protected static User storedUser() {
        return PreferenceStore.getInstance(app(), "catalogue", Context.MODE_PRIVATE).getObject("user", User.class);
    }

    /** Where the app keeps the push token and whether it was sent. */
    protected static SharedPreferences firebasePreferences() {
        return app().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
    }

    /** Takes the device's network down or brings it back. */
    protected static void setNetworkConnected(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces only the active network info, reported as Wi-Fi and available, with the
        // matching detailed state and state for up or down. It stays so for the rest of the test
        // unless called again.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    protected static Menu drawerMenu(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    protected static String drawerHeaderText(MainActivity main, int id) {
        // The drawer has its header as child 0, from which the TextView is read.
        return text(((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0), id);
    }

    /** The fragment MainActivity shows in its content frame. */
    protected static Fragment contentFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Chooses the drawer entry through MainActivity's navigation listener; returns what the content frame shows. */
    protected static Fragment selectDrawerEntry(MainActivity main, int entry) {
        // performIdentifierAction goes through the NavigationView's item listener, as a tap would.
        // Idling past a frame lets the fragment transaction commit before the content frame is
        // read.
        drawerMenu(main).performIdentifierAction(entry, 0);
        idlePastNextFrame();
        return contentFragment(main);
    }

    /** The shown TextView under root whose text is this, or null. */
    protected static TextView shown(View root, String text) {
        // A hidden or gone root prunes its whole subtree, so text inside an invisible container is
        // never reported. The search is depth-first and the first match wins. contentEquals
        // compares the characters only, so styled or spanned text still matches.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        // String.valueOf turns a null text into "null" instead of throwing. A missing id still
        // throws, as the cast view is null.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    protected static String text(Activity screen, int id) {
        // The decor view spans the whole window, so ids in the toolbar as well as the content are
        // found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row at this position once the list is laid out at a phone's size. */
    protected static View row(RecyclerView list, int position) {
        // Forces an exact 1080 by 1920 measure and layout so the adapter binds holders for the
        // visible rows. Calling row() again after a data change rebinds, which is why tests call
        // it afresh after removals. A position off screen has no holder and fails with an
        // exception.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Butter Knife's click debounce keeps a static flag that a click clears until a runnable posted
     * to the view sets it again, which Robolectric may never run (the window is not attached yet,
     * or the test ends first); so every test, and every click made through click(), starts with
     * clicks enabled.
     */
    @Before
    public void enableDebouncedClicks() {
        enableClicks();
    }

    /** Clicks a view its binder wired and lets the frame pass that a click may wait for. */
    protected static void click(android.view.View view) {
        // Resets the debounce flag first, because a previous click may have cleared it with
        // nothing since running the runnable that sets it back.
        enableClicks();
        view.performClick();
        // 50 ms of looper time lets a click handler's posted work and the next frame run before
        // the caller asserts.
        idle(Duration.ofMillis(50));
    }

    private static void enableClicks() {
        // Writes Butter Knife's private static "enabled" flag directly.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }
}
