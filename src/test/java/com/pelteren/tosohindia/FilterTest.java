/*
 * Drives the brand and type filter screen under Robolectric. The first test fills the screen's
 * brand and type lists itself, lays out both RecyclerViews and toggles checkboxes. It then checks
 * that a recycled row shows the checked state of the item it is rebound to, and that Apply returns
 * RESULT_OK with the chosen names joined by commas. The second test checks that Apply with nothing
 * chosen only shows a toast and that the close button cancels. The check and box helpers need the
 * row at the given position to be laid out, because findViewHolderForAdapterPosition returns null
 * otherwise.
 */
package com.pelteren.tosohindia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelteren.tosohindia.Activity.FilterActivity;
import com.pelteren.tosohindia.model.Brand;
import com.pelteren.tosohindia.model.Type;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterTest extends AppTest {

    @Test
    public void chosenBrandsAndTypesComeBackCommaJoined() throws Exception {
        FilterActivity filter = start(FilterActivity.class, new Intent(app(), FilterActivity.class));
        // The lists the screen handed its adapters; nothing in the app fills them, so the test does.
        List<Brand> brands = ReflectionHelpers.getField(filter, "brandList");
        for (String name : new String[]{"Norvale", "Acme Diagnostics", "Kestrel Labware"}) {
            Brand brand = new Brand();
            brand.setBrandName(name);
            brand.setProductCount("4");
            brands.add(brand);
        }
        List<Type> types = ReflectionHelpers.getField(filter, "typeList");
        for (String name : new String[]{"Reagent", "Analyzer"})
            types.add(new Gson().fromJson("{typeName: '" + name + "', productCount: '2'}", Type.class));
        RecyclerView brandRows = filter.findViewById(R.id.rv_brand), typeRows = filter.findViewById(R.id.rv_type);
        brandRows.getAdapter().notifyDataSetChanged();
        typeRows.getAdapter().notifyDataSetChanged();
        // The adapters create view holders only on the next layout pass, so a frame must run
        // before any row is looked up below.
        idlePastNextFrame();

        View acme = brandRows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Acme Diagnostics", ((TextView) acme.findViewById(R.id.name)).getText().toString());
        assertEquals("(4)", ((TextView) acme.findViewById(R.id.count)).getText().toString());
        // Toggle order traced: positions 2, 1 and 0 are checked, then position 1 is unchecked
        // again, leaving brands 0 and 2; among types only position 1 ends up checked.
        check(brandRows, 2);
        check(brandRows, 1);
        check(brandRows, 0);
        check(brandRows, 1);
        check(typeRows, 1);

        // A row reused for another brand or type shows that one's state; the choice stays as made.
        RecyclerView.ViewHolder norvale = brandRows.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) brandRows.getAdapter()).bindViewHolder(norvale, 1);
        assertFalse(box(norvale).isChecked());
        ((RecyclerView.Adapter) brandRows.getAdapter()).bindViewHolder(norvale, 2);
        assertTrue(box(norvale).isChecked());
        RecyclerView.ViewHolder analyzer = typeRows.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) typeRows.getAdapter()).bindViewHolder(analyzer, 0);
        assertFalse(box(analyzer).isChecked());
        filter.findViewById(R.id.btn_filter_apply).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        // The expected string names the position-2 brand before the position-0 one, so this
        // assertion pins the join order as well as which names are chosen.
        assertEquals("Kestrel Labware,Norvale", result.getStringExtra("productBrand"));
        assertEquals("Analyzer", result.getStringExtra("productType"));
    }

    @Test
    public void withNothingChosenItAsksForOneAndCancelCloses() {
        FilterActivity filter = start(FilterActivity.class, new Intent(app(), FilterActivity.class));
        filter.findViewById(R.id.btn_filter_apply).performClick();
        assertEquals("Please select at least one option", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        idlePastNextFrame();

        filter.findViewById(R.id.close_button).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    private static void check(RecyclerView rows, int position) {
        box(rows.findViewHolderForAdapterPosition(position)).performClick();
    }

    private static CheckBox box(RecyclerView.ViewHolder row) {
        return row.itemView.findViewById(R.id.checkbox);
    }
}
