/*
 * Drives the name search and item-code search screens through their query box, results list and
 * state view. It checks which detail screen a tapped result opens and which product that screen
 * receives. Each case types text and waits until the list or the state view shows the outcome. It
 * then taps the first row and reads the Intent the tap started. Text that is replaced before its
 * reply arrives checks that a late reply never overwrites what the newest text shows, and settle
 * keeps the main looper turning long enough for such a reply to land.
 */
package com.pelteren.tosohindia;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelteren.tosohindia.Activity.ProductDetailActivity;
import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsHLCActivity;
import com.pelteren.tosohindia.Activity.SearchActivity;
import com.pelteren.tosohindia.Activity.SearchItemCodeActivity;
import com.pelteren.tosohindia.model.Products;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: search by name and by item code. */
public class SearchTest extends CatalogueTest {

    @Test
    public void searchByNameFromTwoLettersOpensTheScreenOfEachType() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        EditText query = search.findViewById(R.id.search_query);
        RecyclerView results = search.findViewById(R.id.search_recycler);
        View states = search.findViewById(R.id.progress_loader);
        // The prompt must be on show before anything is typed.
        assertNotNull(shown(states, "Search Products by product or brand name"));

        // Each row holds the typed text, the name of the single expected result and the class of
        // the screen it must open, with one row for each type of detail screen.
        String[][] cases = {
                {"afp", "AFP Assay", ProductDetailReagentsActivity.class.getName()},
                {"sample cups", "Sample Cups", ProductDetailReagentsHLCActivity.class.getName()},
                {"analyzer 360", "Compact Immunoassay Analyzer 360", ProductDetailAnalyzersActivity.class.getName()}};
        for (String[] c : cases) {
            query.setText(c[0]);
            // Both conditions are needed: a bound first row alone could still belong to the
            // previous query's list, and the tap below must hit this query's only result.
            waitFor(() -> results.findViewHolderForAdapterPosition(0) != null && results.getAdapter().getItemCount() == 1);
            results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_click).performClick();
            // getNextStartedActivity consumes the Intent it returns, so each pass reads only the
            // one started by its own tap.
            Intent detail = shadowOf(search).getNextStartedActivity();
            assertEquals(c[2], detail.getComponent().getClassName());
            // The product travels as a Serializable extra under the key detail_object.
            assertEquals(c[1], ((Products) detail.getSerializableExtra("detail_object")).getName());
        }

        // One letter clears the list and asks nothing; a name nobody has finds nothing.
        query.setText("a");
        // Checked without waiting, because one letter empties the list at once.
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals("no search started", View.VISIBLE, results.getVisibility());
        // Two letters reach the minimum, so this text asks the server and gets no match.
        query.setText("zz");
        waitFor(() -> shown(states, "No Products found") != null);
        assertEquals(0, results.getAdapter().getItemCount());
        query.setText("");
        // Clearing the box shows the prompt again at once, with no wait.
        assertNotNull(shown(states, "Search Products by product or brand name"));

        // A reply to earlier text, still on its way when the text changed, is dropped.
        query.setText("afp");
        // afp is replaced straight away, so its reply is still pending when zz is sent.
        query.setText("zz");
        waitFor(() -> shown(states, "No Products found") != null);
        // settle gives the afp reply time to land after the zz result is on show, and the two
        // checks below prove that reply changed nothing.
        settle();
        assertNotNull(shown(states, "No Products found"));
        assertEquals(0, results.getAdapter().getItemCount());
        query.setText("afp");
        // The same race, this time ended by clearing the box: the prompt must survive the late afp
        // reply.
        query.setText("");
        settle();
        assertNotNull(shown(states, "Search Products by product or brand name"));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void searchByNameWithoutConnectionShowsTheErrorAndTryAgainSearches() throws Exception {
        SearchActivity search = start(SearchActivity.class, null);
        EditText query = search.findViewById(R.id.search_query);
        View states = search.findViewById(R.id.progress_loader);
        // The network is off before typing, so the search is refused and No Connection shows
        // without any wait.
        setNetworkConnected(false);
        query.setText("norvale");
        assertNotNull(shown(states, "No Connection"));
        // The connection is back before Try Again is tapped, so the retry searches norvale again
        // and fills the list.
        setNetworkConnected(true);
        shown(states, "Try Again").performClick();
        RecyclerView results = search.findViewById(R.id.search_recycler);
        waitFor(() -> results.getAdapter().getItemCount() > 0);
    }

    @Test
    public void searchByItemCodeFromThreeCharactersOpensTheItemDetail() throws Exception {
        SearchItemCodeActivity search = start(SearchItemCodeActivity.class, null);
        EditText query = search.findViewById(R.id.search_query);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        View states = search.findViewById(R.id.progress_loader);
        assertNotNull(shown(states, "Search Products by item code"));

        query.setText("TU");
        // Checked without waiting, because two characters are below the item-code minimum of
        // three.
        assertNotNull("two characters ask nothing", shown(states, "Search Products by item code"));
        query.setText("XYZ-9");
        waitFor(() -> shown(states, "No Products found") != null);
        assertEquals(0, results.getAdapter().getItemCount());
        query.setText("TUBE-5");
        waitFor(() -> results.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_click).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        // Item-code results open the generic product detail screen, unlike the type-specific
        // screens that the name search opens.
        assertOpens(ProductDetailActivity.class, detail);
        assertEquals("Silicone Tubing", ((Products) detail.getSerializableExtra("detail_object")).getName());

        // A code that matches nothing replaces the earlier results.
        query.setText("XYZ-9");
        waitFor(() -> shown(states, "No Products found") != null);
        // The list drops from one item to none.
        assertEquals(0, results.getAdapter().getItemCount());
        // A reply to earlier text, still on its way when the box was cleared, is dropped.
        query.setText("TUBE-5");
        query.setText("");
        // settle lets the TUBE-5 reply land; the prompt and an empty list must remain.
        settle();
        assertNotNull(shown(states, "Search Products by item code"));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    /** Runs the main looper and its clock for half a second, long enough for a reply still on its way to land. */
    private static void settle() throws Exception {
        // A real 10 ms sleep at each step lets a reply produced off the main thread arrive, and
        // idle then runs what that reply posted; 50 steps make up the half second.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            idle(Duration.ofMillis(10));
        }
    }
}
