/*
 * Follows the catalogue from a sub-category screen to a child sub-category's product listing. It
 * checks the tab titles and child rows, the extras the listing is opened with, image placeholders
 * on recycled rows and the empty case. It also checks paging in tens with the cart badge, and
 * which detail screen a tapped product opens. All screens load asynchronously, so each check waits
 * until the adapter or view holder it needs exists.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductListingActivity;
import com.pelteren.tosohindia.Activity.SubCategoryActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.model.Products;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: sub-category tabs to the product listing, its pages of ten and its taps. */
public class ListingTest extends CatalogueTest {

    @Test
    public void subCategoryTabsOpenTheListingOfTheTappedChild() throws Exception {
        SubCategoryActivity reagents = start(SubCategoryActivity.class, new Intent()
                .putExtra("categoryId", "1").putExtra("categoryName", "Reagents"));
        ViewPager pager = reagents.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = ((com.pelteren.tosohindia.view.CoordinatorTabLayout) reagents.findViewById(R.id.coordinatortablayout)).getTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals("Immunoassay Reagents", tabs.getTabAt(0).getText().toString());
        assertEquals("HbA1c Reagents", tabs.getTabAt(1).getText().toString());

        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so this
        // finds the first tab's fragment once the pager has created it.
        String firstTab = "android:switcher:" + R.id.view_pager + ":0";
        waitFor(() -> reagents.getSupportFragmentManager().findFragmentByTag(firstTab) != null);
        RecyclerView children = reagents.getSupportFragmentManager().findFragmentByTag(firstTab).getView().findViewById(R.id.recyclerview);
        assertEquals(2, children.getAdapter().getItemCount());
        // Tapping child row 1 must pass that child's id, 2, and its name, Thyroid, to the listing.
        tap(children, 1);
        Intent listing = shadowOf(reagents).getNextStartedActivity();
        assertOpens(ProductListingActivity.class, listing);
        assertEquals("2", listing.getStringExtra("child_sub_category_id"));
        assertEquals("Thyroid", listing.getStringExtra("child_sub_category_name"));

        // Tumour Markers has a picture; its row, reused for Thyroid (which has none), shows the placeholder.
        ImageView picture = row(children, 0).findViewById(R.id.image);
        // The wait ends once the loaded picture has replaced the placeholder in row 0.
        waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.placeholder);
        ((RecyclerView.Adapter) children.getAdapter()).bindViewHolder(children.findViewHolderForAdapterPosition(0), 1);
        assertEquals(R.drawable.placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());

        SubCategoryActivity none = start(SubCategoryActivity.class, new Intent()
                .putExtra("categoryId", "9").putExtra("categoryName", "Nothing"));
        // Category 9 has no sub-categories, so the loader's empty state with its message is
        // expected.
        waitFor(() -> shown(none.findViewById(R.id.progressActivity), "No Sub Categories found") != null);
    }

    @Test
    public void listingShowsTenThenTheNextTenOnScrollAndTheCartBadge() throws Exception {
        Products inCart = new Products();
        inCart.setProductId("3");
        inCart.setProductQuantity(2);
        // Quantity 2 of one product is stored, yet the badge is expected to read 1, so the badge
        // counts cart entries, not units.
        new CartFavouritesDbHelper(app()).addToCart(inCart, "1");

        ProductListingActivity listing = start(ProductListingActivity.class, new Intent()
                .putExtra("child_sub_category_id", "1").putExtra("child_sub_category_name", "Tumour Markers"));
        RecyclerView list = listing.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Tumour Markers", listing.getTitle().toString());
        Toolbar toolbar = listing.findViewById(R.id.toolbar);
        waitFor(() -> "1".equals(badge(toolbar.getMenu())));

        // Twelve products in this child sub-category: the last page holds two.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        // Scrolling to the end must not load another page, so the count stays at twelve.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aTappedProductOpensTheDetailScreenOfItsType() throws Exception {
        String[][] cases = {
                // child sub-category, product type in it, screen the listing opens
                {"1", "1", ProductDetailReagentsActivity.class.getName()},
                {"3", "2", ProductDetailReagentsActivity.class.getName()},
                {"4", "0", ProductDetailAnalyzersActivity.class.getName()}};
        for (String[] c : cases) {
            ProductListingActivity listing = start(ProductListingActivity.class, new Intent()
                    .putExtra("child_sub_category_id", c[0]).putExtra("child_sub_category_name", "Child " + c[0]));
            RecyclerView list = listing.findViewById(R.id.recyclerview);
            waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
            click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_list_container));
            Intent detail = shadowOf(listing).getNextStartedActivity();
            assertNotNull(detail);
            // Types 1 and 2 both open the plain reagents screen from the listing, unlike the
            // featured list on home, where type 2 opens the HLC reagents screen.
            assertEquals(c[2], detail.getComponent().getClassName());
            // The product handed over must be the tapped one, of the type named in the case.
            assertEquals(c[1], ((Products) detail.getSerializableExtra("detail_object")).getProductType());
        }
    }
}
