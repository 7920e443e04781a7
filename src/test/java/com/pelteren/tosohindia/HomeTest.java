/*
 * Exercises the home fragment inside MainActivity against the catalogue data from CatalogueTest.
 * It covers what home shows, where its tiles, featured rows and menu items lead, how it recovers
 * from failed calls or a missing connection, and the full featured list opened by More. Each test
 * starts a fresh MainActivity and waits on views, because loading finishes asynchronously. Cart
 * rows are written before the activity starts so the toolbar badge can be checked. timerThreads
 * snapshots java.util.Timer threads so that the banner slider's timer can be told apart from any
 * already running.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.MyCartActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsHLCActivity;
import com.pelteren.tosohindia.Activity.SearchActivity;
import com.pelteren.tosohindia.Activity.SubCategoryActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.fragment.AboutUsFragment;
import com.pelteren.tosohindia.fragment.FeaturedProductsFragment;
import com.pelteren.tosohindia.fragment.MainFragment;
import com.pelteren.tosohindia.model.Products;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the home screen inside MainActivity and the featured products it links to. */
public class HomeTest extends CatalogueTest {

    @Test
    public void homeShowsCategoriesFeaturedRowBannersAndBadgeAndOpensItsScreens() throws Exception {
        putOneProductInCart();

        // The snapshot is taken before the activity starts, so the difference taken later holds
        // only timers started since; any timer thread already running would otherwise be counted.
        Set<Thread> earlierTimers = timerThreads();
        MainActivity main = start(MainActivity.class, null);
        MainFragment home = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("Home");
        RecyclerView featured = home.getView().findViewById(R.id.recyclerview);
        ViewPager banners = home.getView().findViewById(R.id.viewpager);
        // The banner adapter exists only once loading finishes, so the counts of five featured
        // products and three banners are read after it is set.
        waitFor(() -> banners.getAdapter() != null);
        assertEquals(5, featured.getAdapter().getItemCount());
        assertEquals(3, banners.getAdapter().getCount());
        // A page's picture is loaded to fit its image view, and the page then shows its content.
        waitFor(() -> banners.getChildCount() > 0);
        ImageView banner = banners.getChildAt(0).findViewById(R.id.image);
        waitFor(() -> banner.getDrawable() != null && banner.isShown());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // One product was put in the cart before start, so the badge must read 1 once the menu is
        // built.
        waitFor(() -> "1".equals(badge(toolbar.getMenu())));

        // Each category tile passes its category id and name: the reagent tile carries id 1 and
        // the analyzer tile id 2.
        click(home.getView().findViewById(R.id.iv_reagent));
        Intent reagents = shadowOf(main).getNextStartedActivity();
        assertOpens(SubCategoryActivity.class, reagents);
        assertEquals("1", reagents.getStringExtra("categoryId"));
        assertEquals("Reagents", reagents.getStringExtra("categoryName"));
        click(home.getView().findViewById(R.id.iv_analyzers));
        Intent analyzers = shadowOf(main).getNextStartedActivity();
        assertOpens(SubCategoryActivity.class, analyzers);
        assertEquals("2", analyzers.getStringExtra("categoryId"));

        // The row's first product (AFP Assay) is a reagent of type "1".
        tap(featured, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertOpens(ProductDetailReagentsActivity.class, detail);
        assertEquals("AFP Assay", ((Products) detail.getSerializableExtra("detail_object")).getName());

        shadowOf(main).clickMenuItem(R.id.action_search);
        assertOpens(SearchActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.action_cart);
        assertOpens(MyCartActivity.class, shadowOf(main).getNextStartedActivity());

        // The banner slider's timer ends when another drawer entry replaces home.
        Set<Thread> sliderTimers = timerThreads();
        // Only timer threads created since the snapshot remain, and exactly one is expected: the
        // banner slider's.
        sliderTimers.removeAll(earlierTimers);
        assertEquals(1, sliderTimers.size());
        assertEquals(AboutUsFragment.class, selectDrawerEntry(main, R.id.nav_about_us).getClass());
        // That thread must stop once About Us replaces home, so the slider's timer does not keep
        // running behind another screen.
        waitFor(() -> !sliderTimers.iterator().next().isAlive());
    }

    @Test
    public void refusedCategoriesOrFeaturedProductsStillEndTheLoading() throws Exception {
        // Each endpoint fails with HTTP 500 on its own run, so a failure of either call alone must
        // still end the loading; the loader's first child becoming visible is taken as that end.
        for (String endpoint : new String[]{"getCategory", "getFeaturedProducts"}) {
            failCalls(500, endpoint);
            MainActivity main = start(MainActivity.class, null);
            ViewGroup loader = main.getSupportFragmentManager().findFragmentByTag("Home").getView().findViewById(R.id.progressActivity);
            waitFor(() -> loader.getChildAt(0).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void withoutConnectionHomeShowsTheErrorAndTryAgainLoads() throws Exception {
        setNetworkConnected(false);
        MainActivity main = start(MainActivity.class, null);
        View home = main.getSupportFragmentManager().findFragmentByTag("Home").getView();
        assertNotNull(shown(home, "No Connection"));
        RecyclerView featured = home.findViewById(R.id.recyclerview);
        assertEquals(0, featured.getAdapter().getItemCount());

        setNetworkConnected(true);
        shown(home, "Try Again").performClick();
        // After reconnecting, Try Again must reload the featured row to its five products and
        // remove the error text.
        waitFor(() -> featured.getAdapter().getItemCount() == 5);
        assertNull(shown(home, "No Connection"));
    }

    @Test
    public void moreOpensAllFeaturedProductsEachOpeningTheScreenOfItsType() throws Exception {
        putOneProductInCart();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tv_more_products));
        FeaturedProductsFragment all = (FeaturedProductsFragment) contentFragment(main);
        assertEquals("Featured Products", main.getTitle().toString());
        RecyclerView list = all.getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 7);

        // Featured in catalogue order: AFP (1), CEA (1), TSH (1), Elution Buffer (2), Analyzer 360 (0) ...
        Class<?>[] screens = {ProductDetailReagentsActivity.class, ProductDetailReagentsHLCActivity.class, ProductDetailAnalyzersActivity.class};
        // Rows 0, 3 and 4 hold product types 1, 2 and 0, which map in order to the reagents, HLC
        // reagents and analyzers detail screens.
        int[] rows = {0, 3, 4};
        for (int i = 0; i < rows.length; i++) {
            int row = rows[i];
            // Rows outside the visible window have no view holder until they are scrolled in and
            // laid out, hence the wait before clicking.
            list.scrollToPosition(row);
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.product_list_container).performClick();
            assertOpens(screens[i], shadowOf(main).getNextStartedActivity());
        }

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        waitFor(() -> "1".equals(badge(toolbar.getMenu())));
        shadowOf(main).clickMenuItem(R.id.action_cart);
        assertOpens(MyCartActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        return timers;
    }

    private static void putOneProductInCart() {
        Products inCart = new Products();
        inCart.setProductId("17");
        // Writes product 17 straight into the cart database before any screen starts, giving the
        // badge one entry to show.
        addToCart(new CartFavouritesDbHelper(app()), inCart, "1");
    }
}
