/*
 * Shows one reagent product that arrives as a serialized Products in the intent. onCreate fills
 * the text views and feeds two HTML fragments through loadHtml into WebViews. The "go_home" flag
 * read there is kept in goHome and decides, in onBackPressed, whether leaving goes back or
 * restarts at MainActivity. Up in the toolbar goes through the same path.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.model.Products;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Detail screen for an HLC reagent ("detail_object"): its names, overview and consumables. With
 * "go_home" set, Up and Back open MainActivity as a fresh task.
 */
public class ProductDetailReagentsHLCActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolBar;

    /**
     * Read once in onCreate; false when the extra is absent.
     */
    Boolean goHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_reagents_hlc);
        ((TosohIndiaApplication) getApplication()).getComponent().inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Without a "detail_object" extra, product is null and the next line throws.
        Products product = (Products) getIntent().getSerializableExtra("detail_object");
        goHome = getIntent().getBooleanExtra("go_home", false);

        setTitle(product.getName());
        ((TextView) findViewById(R.id.tv_child_sub_category_name)).setText(product.getChildSubCatName());
        ((TextView) findViewById(R.id.tv_product_name)).setText(product.getName());
        ((TextView) findViewById(R.id.abbreviation)).setText(product.getAbbreviation());
        loadHtml((WebView) findViewById(R.id.reagents_introduction), product.getOverviewIntroduction());
        loadHtml((WebView) findViewById(R.id.reagents_consumables), product.getConsumables());
    }

    private void loadHtml(WebView view, String html) {
        view.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + html + "</body></HTML>", "text/html", "utf-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is sent to onBackPressed so the goHome rule covers both Up and Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (goHome) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, this one included, so
            // Back from the new MainActivity leaves the app rather than returning here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
