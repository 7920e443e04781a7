package com.pelteren.tosohindia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FilterTest extends AppTest {

    @Test
    public void chosenBrandsAndTypesComeBackCommaJoined() throws Exception {
        FilterActivity filter = start(FilterActivity.class, new Intent(app(), FilterActivity.class));
        List<Brand> brands = list(filter, "brandList");
        for (String name : new String[]{"Norvale", "Acme Diagnostics", "Kestrel Labware"}) {
            Brand brand = new Brand();
            brand.setBrandName(name);
            brand.setProductCount("4");
            brands.add(brand);
        }
        List<Type> types = list(filter, "typeList");
        for (String name : new String[]{"Reagent", "Analyzer"})
            types.add(new Gson().fromJson("{typeName: '" + name + "', productCount: '2'}", Type.class));
        RecyclerView brandRows = filter.findViewById(R.id.rv_brand), typeRows = filter.findViewById(R.id.rv_type);
        brandRows.getAdapter().notifyDataSetChanged();
        typeRows.getAdapter().notifyDataSetChanged();
        idle();

        View acme = brandRows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Acme Diagnostics", ((TextView) acme.findViewById(R.id.name)).getText().toString());
        assertEquals("(4)", ((TextView) acme.findViewById(R.id.count)).getText().toString());
        check(brandRows, 2);
        check(brandRows, 1);
        check(brandRows, 0);
        check(brandRows, 1);
        check(typeRows, 1);
        filter.findViewById(R.id.btn_filter_apply).performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("Kestrel Labware,Norvale", result.getStringExtra("productBrand"));
        assertEquals("Analyzer", result.getStringExtra("productType"));
    }

    @Test
    public void withNothingChosenItAsksForOneAndCancelCloses() {
        FilterActivity filter = start(FilterActivity.class, new Intent(app(), FilterActivity.class));
        filter.findViewById(R.id.btn_filter_apply).performClick();
        assertEquals("Please select at least one option", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        idle();

        filter.findViewById(R.id.close_button).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
    }

    /** The list the screen handed its adapter; nothing in the app fills it, so the test does. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> list(FilterActivity filter, String name) throws Exception {
        Field field = FilterActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (List<T>) field.get(filter);
    }

    private static void check(RecyclerView rows, int position) {
        ((CheckBox) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox)).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
