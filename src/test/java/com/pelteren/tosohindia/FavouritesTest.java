/*
 * Fills favourites directly in CartFavouritesDbHelper and opens the favourites drawer entry in
 * MainActivity. It checks the list's order, each row's text, and which detail screen a tap opens
 * for each product type. It also checks that the list re-reads the store after a pause and resume.
 * Favourites are keyed by product only, so no sign-in is needed.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.fragment.MyFavourites;
import com.pelteren.tosohindia.model.Products;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends AppTest {

    @Test
    public void favouritesListNewestFirstAndATapOpensTheDetailScreenOfItsType() throws Exception {
        CartFavouritesDbHelper db = new CartFavouritesDbHelper(app());
        Products analyzer = products("4").get(0), reagent = products("1").get(0), hlc = products("3").get(0);
        // Liked in the order analyzer, reagent, HLC; the list is expected in reverse, newest
        // first.
        like(db, analyzer);
        like(db, reagent);
        like(db, hlc);
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = openFavourites(main);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(hlc.getName(), text(row(list, 0), R.id.tv_name));
        // The product from sub-category "3" shows "HLC Reagents" as its child sub-category name.
        assertEquals("HLC Reagents", text(row(list, 0), R.id.tv_child_sub_category_name));
        assertEquals(reagent.getName(), text(row(list, 1), R.id.tv_name));
        assertEquals(analyzer.getName(), text(row(list, 2), R.id.tv_name));

        // Each assertTap consumes its started intent, so the three taps are checked one after
        // another.
        assertTap(main, list, 2, ProductDetailAnalyzersActivity.class, analyzer);
        assertTap(main, list, 1, ProductDetailReagentsActivity.class, reagent);
        // Type 2 opens the reagent screen here, which has its own type-2 layout.
        assertTap(main, list, 0, ProductDetailReagentsActivity.class, hlc);

        // Back from a detail screen where the favourite was removed, the list follows the store.
        db.removeFavourite(hlc.getProductId());
        // Removing straight from the store leaves the shown list stale. Pause and resume make the
        // fragment rebuild from the store, and the count drops from 3 to 2.
        controller.pause().resume();
        waitFor(() -> favouritesList(main).getAdapter().getItemCount() == 2);
        // With the HLC gone, the reagent, liked second, is now the newest and leads the list.
        assertEquals(reagent.getName(), text(row(favouritesList(main), 0), R.id.tv_name));
    }

    @Test
    public void noFavouritesShowsTheEmptyState() throws Exception {
        RecyclerView list = openFavourites(start(MainActivity.class, null));
        // The empty list is INVISIBLE, and the message is looked for in its parent, which shown()
        // skips if hidden.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertNotNull(shown((View) list.getParent(), "No favourites added"));
    }

    /** The drawer's favourites entry, through MainActivity's navigation listener. */
    private static RecyclerView openFavourites(MainActivity main) {
        // Compares exact classes, so a subclass of MyFavourites would fail this check.
        assertEquals(MyFavourites.class, selectDrawerEntry(main, R.id.nav_favourites).getClass());
        return favouritesList(main);
    }

    /** The list of the favourites MainActivity shows now (its fragment rebuilds its view on return). */
    private static RecyclerView favouritesList(MainActivity main) {
        // Looks up the list afresh each time, since a view held from before a resume may no longer
        // be the one shown.
        return contentFragment(main).getView().findViewById(R.id.recyclerview);
    }

    private static void assertTap(MainActivity main, RecyclerView list, int position, Class<?> screen, Products product) {
        // The tap goes to the row's card_view and starts the detail screen synchronously, so the
        // intent is read without idling.
        row(list, position).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertOpens(screen, intent);
        // The product travels as a serializable extra under "detail_object", and only its id is
        // compared.
        assertEquals(product.getProductId(), ((Products) intent.getSerializableExtra("detail_object")).getProductId());
    }

    /** What a detail screen's favourite toggle does for a product not yet liked. */
    private static void like(CartFavouritesDbHelper db, Products product) {
        // Adds only when the product has no favourite row yet, so liking twice adds no duplicate.
        if (db.getFavouriteCount(product.getProductId()) < 1) db.addFavourite(product);
    }
}
