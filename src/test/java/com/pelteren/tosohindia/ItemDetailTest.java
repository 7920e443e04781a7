/*
 * Tests ProductDetailActivity, the item screen that lists a product's items, optionally filtered
 * by a size spinner. Every screen is opened through open, which fetches the product by item code
 * with a blocking API call and passes it as the detail_object extra. The screen then loads sizes
 * and items itself, so the tests wait on its views. The tests cover size loading and unit labels,
 * cart controls for signed-in users and guests, favourites, and the info and enquiry links. Cart
 * and favourites are checked both on screen and through CartFavouritesDbHelper.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.like.LikeButton;
import com.pelteren.tosohindia.Activity.ProductDetailActivity;
import com.pelteren.tosohindia.Activity.SendEnquiryActivity;
import com.pelteren.tosohindia.Activity.SubCategoryActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the item detail screen with sizes (ProductDetailActivity). */
public class ItemDetailTest extends CatalogueTest {

    @Test
    public void sizesFillTheSpinnerAllFirstAndEachSizeLoadsItsItems() throws Exception {
        ProductDetailActivity cups = open("CUP-13");
        Spinner sizes = cups.findViewById(R.id.spinner_size);
        RecyclerView items = cups.findViewById(R.id.recyclerview);
        waitFor(() -> items.getAdapter().getItemCount() == 3);
        // CUP-13's sizes are in millimetres: the spinner holds All at position 0 followed by two
        // sizes, and the list starts with all three items.
        assertEquals("Select by Size (mm)", text(cups, R.id.product_size_label));
        assertEquals(3, sizes.getCount());
        assertEquals("All", sizes.getItemAtPosition(0));
        assertEquals("16", sizes.getItemAtPosition(2));
        sizes.setSelection(2);
        // Choosing size 16 narrows the list to two items, the second coded CUP-16T.
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        waitFor(() -> items.findViewHolderForAdapterPosition(1) != null);
        assertEquals("CUP-16T", text(items.findViewHolderForAdapterPosition(1).itemView, R.id.itemCodeValue));

        // Each row gives an item code, the expected size label and the expected first real size;
        // the label's unit differs per product.
        String[][] units = {{"AFP-050", "Select by Size (l/ml)", "50 ml"}, {"TUBE-1", "Select by Size (m)", "1"}};
        for (String[] unit : units) {
            ProductDetailActivity screen = open(unit[0]);
            Spinner spinner = screen.findViewById(R.id.spinner_size);
            // Once sizes load, the spinner holds more than the All entry, so position 1 can be
            // read.
            waitFor(() -> spinner.getCount() > 1);
            assertEquals(unit[1], text(screen, R.id.product_size_label));
            assertEquals(unit[2], spinner.getItemAtPosition(1));
        }

        // The waste bottle has no sizes: the spinner hides and all its items load.
        ProductDetailActivity bottle = open("WB-01");
        RecyclerView bottleItems = bottle.findViewById(R.id.recyclerview);
        waitFor(() -> bottleItems.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, bottle.findViewById(R.id.ll_spinner).getVisibility());

        // The server answers the sizes with an error status: the loader clears.
        failCalls(500, "getProductSize");
        ViewGroup loader = open("CUP-13").findViewById(R.id.progressActivity);
        waitFor(() -> loader.getChildAt(0).getVisibility() == View.VISIBLE);
    }

    @Test
    public void addPutsTheItemInTheCartForASignedInUserAndMinusAtOneRemovesIt() throws Exception {
        // Cart controls are expected only for a signed-in user, so a session is stored first; the
        // guest part below sets the login status to 0.
        storeSession(signUp("item-cart@example.com", true), "3");
        ProductDetailActivity cups = open("CUP-13");
        CartFavouritesDbHelper cart = new CartFavouritesDbHelper(app());
        Toolbar toolbar = cups.findViewById(R.id.toolbar);
        RecyclerView items = cups.findViewById(R.id.recyclerview);
        waitFor(() -> items.findViewHolderForAdapterPosition(0) != null);
        View row = items.findViewHolderForAdapterPosition(0).itemView;
        View add = row.findViewById(R.id.btn_add), quantity = row.findViewById(R.id.container_quantity);
        TextView count = row.findViewById(R.id.product_count);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cartContainer).getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());

        // Add swaps the button for the quantity control at 1 and writes one cart entry, which the
        // toolbar badge then shows.
        add.performClick();
        assertEquals(View.VISIBLE, quantity.getVisibility());
        assertEquals("1", count.getText().toString());
        assertEquals(1, (int) cart.getCartCount());
        waitFor(() -> "1".equals(badge(toolbar.getMenu())));
        row.findViewById(R.id.increment).performClick();
        assertEquals("2", count.getText().toString());
        // The quantity is read back from the database by item code, so each tap must be written
        // through at once, not only shown.
        assertEquals(2, (int) cart.getCartQuantity("CUP-13", ""));
        row.findViewById(R.id.decrement).performClick();
        assertEquals(1, (int) cart.getCartQuantity("CUP-13", ""));
        // Decrementing at quantity 1 removes the entry altogether instead of leaving 0, so the
        // cart count drops to 0 and Add returns.
        row.findViewById(R.id.decrement).performClick();
        assertEquals(0, (int) cart.getCartCount());
        assertEquals(View.VISIBLE, add.getVisibility());
        waitFor(() -> "0".equals(badge(toolbar.getMenu())));

        // A guest gets no cart controls and no cart in the menu.
        new AppPreferences(app()).setLoginStatus("0");
        ProductDetailActivity guest = open("CUP-13");
        RecyclerView guestItems = guest.findViewById(R.id.recyclerview);
        waitFor(() -> guestItems.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, guestItems.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cartContainer).getVisibility());
        Toolbar guestBar = guest.findViewById(R.id.toolbar);
        // The menu can be built after the screen starts, so the test waits for the cart item to
        // exist before requiring it to be hidden.
        waitFor(() -> guestBar.getMenu().findItem(R.id.action_cart) != null && !guestBar.getMenu().findItem(R.id.action_cart).isVisible());
    }

    @Test
    public void likeStoresTheProductAsFavouriteAndUnlikeRemovesIt() throws Exception {
        ProductDetailActivity cups = open("CUP-13");
        LikeButton like = cups.findViewById(R.id.fav);
        waitFor(() -> "Sample Cups".equals(text(cups, R.id.product_name)));
        assertFalse(like.isLiked());
        CartFavouritesDbHelper store = new CartFavouritesDbHelper(app());

        like.performClick();
        assertEquals(1, store.getFavouriteCount("20"));
        assertEquals("Sample Cups", store.getFavourites().get(0).getName());
        assertEquals("Added to My Favourites", ShadowToast.getTextOfLatestToast());
        // CUP-16 belongs to the same product, id 20, so its screen must show as liked too:
        // favourites are kept per product, not per item code.
        ProductDetailActivity again = open("CUP-16");
        waitFor(() -> ((LikeButton) again.findViewById(R.id.fav)).isLiked());

        like.performClick();
        assertEquals(0, store.getFavouriteCount("20"));
        assertEquals("Removed from My Favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoAndSendEnquiryOpenTheirScreens() throws Exception {
        ProductDetailActivity cups = open("CUP-13");
        Toolbar toolbar = cups.findViewById(R.id.toolbar);
        // The info item is shown only once the product's information is known, so the test waits
        // for it to become visible.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_info) != null && toolbar.getMenu().findItem(R.id.action_info).isVisible());
        shadowOf(cups).clickMenuItem(R.id.action_info);
        Intent info = shadowOf(cups).getNextStartedActivity();
        assertOpens(SubCategoryActivity.class, info);
        // The info intent is started by hand to check its target: the WebView shows the product's
        // text and the sub-category pager is hidden.
        SubCategoryActivity infoScreen = start(SubCategoryActivity.class, info);
        WebView text = infoScreen.findViewById(R.id.info);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Cups fit the standard sample racks."));
        assertEquals(View.GONE, infoScreen.findViewById(R.id.view_pager).getVisibility());

        View enquiry = cups.findViewById(R.id.send_enquiry);
        assertEquals(View.VISIBLE, enquiry.getVisibility());
        click(enquiry);
        Intent form = shadowOf(cups).getNextStartedActivity();
        assertOpens(SendEnquiryActivity.class, form);
        // The enquiry form receives the product id, 20, not the item code.
        assertEquals("20", form.getStringExtra("product_id"));

        // The bottle has no product information: no info item.
        ProductDetailActivity bottle = open("WB-01");
        Toolbar bottleBar = bottle.findViewById(R.id.toolbar);
        waitFor(() -> ((RecyclerView) bottle.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 1);
        // The items are waited for first so that the menu reflects the loaded bottle, whose info
        // item exists but stays hidden.
        waitFor(() -> bottleBar.getMenu().findItem(R.id.action_info) != null);
        assertFalse(bottleBar.getMenu().findItem(R.id.action_info).isVisible());
    }

    /** Opens the item detail screen as item-code search does, with the product the stand-in finds. */
    private static ProductDetailActivity open(String itemCode) throws Exception {
        // get(0) fails if the lookup returns no product, so every item code used here must exist
        // in the catalogue data.
        Products product = apiService().getProductByItemCode(itemCode).execute().body().getProduct().get(0);
        return start(ProductDetailActivity.class, new Intent().putExtra("detail_object", product));
    }
}
