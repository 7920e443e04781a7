/*
 * Opens each product-detail screen with a product fetched from the ApiServer listing, passed as
 * the serializable "detail_object" extra. It checks the text fields, the sections shown or hidden
 * for each product's data, and the HTML loaded into WebViews. cartAndFavourite walks the flow the
 * screens share. Add to Cart writes the local store, swaps the buttons and updates the badge; View
 * Cart starts MyCartActivity for a result. The favourite menu item adds or removes a store row
 * with a toast and an icon change.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import at.blogc.android.views.ExpandableTextView;

import com.pelteren.tosohindia.Activity.MyCartActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsHLCActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the detail screens by product type, opened with the product the listing sends. */
public class DetailScreensTest extends CatalogueTest {

    @Test
    public void analyzerShowsItsFieldsAddsToCartTogglesFavouriteAndReadMore() throws Exception {
        // A verified, stored session is needed because cart lines are kept under the user's id.
        User user = signUp("analyzer-detail@example.com", true);
        storeSession(user, "3");
        ProductDetailAnalyzersActivity analyzer = start(ProductDetailAnalyzersActivity.class, opened("4", 0));
        assertEquals("Compact Immunoassay Analyzer 360", analyzer.getTitle().toString());
        assertEquals("Bench-top Analyzers", text(analyzer, R.id.tv_child_sub_category_name));
        // html() reads the data last passed to loadDataWithBaseURL, which is how these screens
        // fill their WebViews.
        assertTrue(html(analyzer, R.id.wv_features).contains("Unit-dose test cups"));
        assertEquals(View.VISIBLE, analyzer.findViewById(R.id.consumable_container).getVisibility());
        // The cart quantity is looked up under "17", the id expected for this analyzer's product.
        cartAndFavourite(analyzer, "17", String.valueOf(user.getUserId()));

        Button readMore = analyzer.findViewById(R.id.button_toggle);
        ExpandableTextView introduction = analyzer.findViewById(R.id.dv_introduction);
        // The label flips as soon as the click runs. The expansion is animated, so isExpanded is
        // polled rather than asserted.
        click(readMore);
        assertEquals("Read Less", readMore.getText().toString());
        waitFor(introduction::isExpanded);
        click(readMore);
        assertEquals("Read More", readMore.getText().toString());
        waitFor(() -> !introduction.isExpanded());

        // The second analyzer has no consumables: their section stays hidden.
        ProductDetailAnalyzersActivity bare = start(ProductDetailAnalyzersActivity.class, opened("4", 1));
        assertEquals(View.GONE, bare.findViewById(R.id.consumable_container).getVisibility());
    }

    @Test
    public void reagentScreensShowTheFieldsOfTheirTypeAndAddToCart() throws Exception {
        User user = signUp("reagent-detail@example.com", true);
        storeSession(user, "3");
        ProductDetailReagentsActivity afp = start(ProductDetailReagentsActivity.class, opened("1", 0));
        // For the first reagent of sub-category "1" the type-1 layout shows and the type-2 one
        // stays hidden.
        assertEquals(View.VISIBLE, afp.findViewById(R.id.type1_container).getVisibility());
        assertEquals(View.GONE, afp.findViewById(R.id.type2_container).getVisibility());
        assertEquals("AFP", text(afp, R.id.abbreviation));
        assertEquals("Two-site immunoenzymometric assay", text(afp, R.id.tv_method));
        // The principle WebView's HTML wraps the product's text in a body with class reagents.
        assertTrue(html(afp, R.id.tv_principle).contains("<body class=reagents><p>Sandwich immunoassay"));
        cartAndFavourite(afp, "1", String.valueOf(user.getUserId()));

        // CA 125 carries only its analyte and overview: every other section is hidden.
        ProductDetailReagentsActivity ca125 = start(ProductDetailReagentsActivity.class, opened("1", 2));
        assertEquals("Cancer antigen 125", text(ca125, R.id.tv_analyte_name));
        assertEquals(View.VISIBLE, ca125.findViewById(R.id.overview_container).getVisibility());
        // All eleven optional sections are GONE when the product carries no data for them.
        for (int hidden : new int[]{R.id.method_container, R.id.assay_container, R.id.calibrators_container, R.id.sample_container,
                R.id.kit_container, R.id.stability_container, R.id.range_container, R.id.kit_content_container,
                R.id.related_components_container, R.id.reaction_container, R.id.intent_container})
            assertEquals(View.GONE, ca125.findViewById(hidden).getVisibility());

        // A product from sub-category "3" flips the layouts: type 2 shows and type 1 hides.
        ProductDetailReagentsActivity buffer = start(ProductDetailReagentsActivity.class, opened("3", 0));
        assertEquals(View.GONE, buffer.findViewById(R.id.type1_container).getVisibility());
        assertEquals(View.VISIBLE, buffer.findViewById(R.id.type2_container).getVisibility());
        assertTrue(html(buffer, R.id.reagents_consumables).contains("800 ml bottle"));
    }

    @Test
    public void hlcScreenShowsNamesOverviewAndConsumables() throws Exception {
        // No session is stored; the HLC screen is checked for display only.
        ProductDetailReagentsHLCActivity hlc = start(ProductDetailReagentsHLCActivity.class, opened("6", 0));
        assertEquals("Sample Cups", hlc.getTitle().toString());
        assertEquals("Cups and Tubing", text(hlc, R.id.tv_child_sub_category_name));
        assertEquals("CUP", text(hlc, R.id.abbreviation));
        assertTrue(html(hlc, R.id.reagents_introduction).contains("Polystyrene sample cups."));
        assertTrue(html(hlc, R.id.reagents_consumables).contains("Bags of 1000"));
    }

    /** Add to Cart, then View Cart; the favourite menu item stores, removes and swaps its icon. */
    private static void cartAndFavourite(AppCompatActivity screen, String productId, String userId) throws Exception {
        // A new helper reads the same database the screen writes, so the store can be checked
        // directly.
        CartFavouritesDbHelper store = new CartFavouritesDbHelper(app());
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        View add = screen.findViewById(R.id.btn_cart), view = screen.findViewById(R.id.btn_view_cart);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        // The cart write is synchronous, so the quantity and the button swap are asserted right
        // away.
        click(add);
        assertEquals(1, (int) store.getCartQuantity(productId, userId));
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        // The badge is redrawn only after the menu is rebuilt, so its count is polled.
        waitFor(() -> "1".equals(badge(toolbar.getMenu())));
        click(view);
        // View Cart is started with startActivityForResult, which is why the cart screen sets a
        // result on back.
        assertOpens(MyCartActivity.class, shadowOf(screen).getNextStartedActivityForResult().intent);

        // clickMenuItem delivers the item to the screen's options-item handler, as a toolbar tap
        // would.
        shadowOf(screen).clickMenuItem(R.id.action_favourite);
        // getFavouriteCount takes only the product id; favourites are not stored per user.
        assertEquals(1, store.getFavouriteCount(productId));
        assertEquals("Added to My Wish list", ShadowToast.getTextOfLatestToast());
        // The icon changes only when the menu is rebuilt; icon() returns 0 while the item is
        // missing, so the poll keeps going.
        waitFor(() -> icon(toolbar.getMenu().findItem(R.id.action_favourite)) == R.drawable.ic_fav_white);
        shadowOf(screen).clickMenuItem(R.id.action_favourite);
        assertEquals(0, store.getFavouriteCount(productId));
        assertEquals("Removed from My Wish list", ShadowToast.getTextOfLatestToast());
        waitFor(() -> icon(toolbar.getMenu().findItem(R.id.action_favourite)) == R.drawable.ic_fav_white_outline);
    }

    /** An intent carrying the product in this row of the child sub-category's listing, as the listing sends it. */
    private static Intent opened(String childSubCategoryId, int row) throws Exception {
        // Fetches the listing afresh on each call and sends the product under the same
        // "detail_object" key the favourites list uses.
        return new Intent().putExtra("detail_object", products(childSubCategoryId).get(row));
    }

    private static int icon(MenuItem item) {
        // getCreatedFromResId gives the drawable resource the icon came from, so the filled and
        // outline hearts can be told apart.
        return item == null ? 0 : shadowOf(item.getIcon()).getCreatedFromResId();
    }

    private static String html(AppCompatActivity screen, int id) {
        // Throws if the WebView was never loaded with base-URL data.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }
}
