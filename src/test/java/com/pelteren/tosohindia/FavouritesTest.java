package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelteren.tosohindia.Activity.MainActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.fragment.MyFavourites;
import com.pelteren.tosohindia.model.Products;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends AppTest {

    @Test
    public void favouritesListNewestFirstAndATapOpensTheDetailScreenOfItsType() throws Exception {
        CartFavouritesDbHelper db = new CartFavouritesDbHelper(app());
        Products analyzer = product("4"), reagent = product("1"), hlc = product("3");
        like(db, analyzer);
        like(db, reagent);
        like(db, hlc);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView list = openFavourites(main);

        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(hlc.getName(), name(list, 0));
        assertEquals("HLC Reagents", ((TextView) row(list, 0).findViewById(R.id.tv_child_sub_category_name)).getText().toString());
        assertEquals(reagent.getName(), name(list, 1));
        assertEquals(analyzer.getName(), name(list, 2));

        assertTap(main, list, 2, ProductDetailAnalyzersActivity.class, analyzer);
        assertTap(main, list, 1, ProductDetailReagentsActivity.class, reagent);
        // Type 2 opens the reagent screen here, which has its own type-2 layout.
        assertTap(main, list, 0, ProductDetailReagentsActivity.class, hlc);

        // Back from a detail screen where the favourite was removed, the list follows the store.
        db.removeFavourite(hlc.getProductId());
        controller.pause().resume();
        waitFor(() -> shown(main).getAdapter().getItemCount() == 2);
        list = shown(main);
        assertEquals(reagent.getName(), name(list, 0));
    }

    @Test
    public void noFavouritesShowsTheEmptyState() throws Exception {
        RecyclerView list = openFavourites(start(MainActivity.class, null));
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(shows((View) list.getParent(), "No favourites added"));
    }

    /** The drawer's favourites entry, through MainActivity's navigation listener. */
    private static RecyclerView openFavourites(MainActivity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favourites, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MyFavourites);
        return shown(main);
    }

    /** The list of the fragment MainActivity shows now. */
    private static RecyclerView shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent).getView().findViewById(R.id.recyclerview);
    }

    private static void assertTap(MainActivity main, RecyclerView list, int position, Class<?> screen, Products product) {
        row(list, position).findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertOpens(screen, intent);
        assertEquals(product.getProductId(), ((Products) intent.getSerializableExtra("detail_object")).getProductId());
    }

    /** The first product of a child sub-category, as the listing hands it to a detail screen. */
    private static Products product(String childSubCatId) throws Exception {
        ApiService api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        return api.getProducts(childSubCatId, "0").execute().body().getProduct().get(0);
    }

    /** What a detail screen's favourite toggle does for a product not yet liked. */
    private static void like(CartFavouritesDbHelper db, Products product) {
        if (db.getFavouriteCount(product.getProductId()) < 1) db.addFavourite(product);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
