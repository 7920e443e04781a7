/*
 * Shows the detail screen for one reagent product from the "detail_object" extra and chooses its
 * layout by product type. Type "1" fills a detailed set of sections, type "2" a short form with
 * introduction and consumables, and any other value fills neither. In the type 1 layout each
 * section is filled only when its field is non-null and non-empty; otherwise its container is
 * hidden. Cart and favourite state are re-read from CartFavouritesDbHelper through
 * updateCartButtons and invalidateOptionsMenu after an add, a favourite toggle, and a return from
 * the cart screen.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.model.Products;
import com.pelteren.tosohindia.model.User;
import com.pelteren.tosohindia.util.BadgeUtil;
import com.pelteren.tosohindia.util.PreferenceStore;

import javax.inject.Inject;

public class ProductDetailReagentsActivity extends AppCompatActivity {
    /**
     * Filled by the application component's inject call in onCreate, which has to run before the
     * session user is read.
     */
    @Inject
    PreferenceStore sessionStore;

    /**
     * Set once from the "detail_object" extra; its product type decides which layout is shown, and
     * every later method reads from it.
     */
    Products product;

    @BindView(R.id.tv_child_sub_category_name)
    TextView childSubCatName;

    @BindView(R.id.tv_product_name)
    TextView productName;

    @BindView(R.id.abbreviation)
    TextView abbreviation;

    @BindView(R.id.reagents_consumables)
    WebView reagentsConsumables;

    @BindView(R.id.reagents_introduction)
    WebView introduction;

    @BindView(R.id.tv_overview)
    TextView overviewIntro;

    @BindView(R.id.tv_intent_use)
    TextView intentUse;

    @BindView(R.id.tv_analyte_name)
    TextView analyteName;

    @BindView(R.id.btn_view_cart)
    Button viewCart;

    @BindView(R.id.btn_cart)
    Button addToCart;

    @BindView(R.id.toolbar)
    Toolbar toolBar;

    @BindView(R.id.tv_method)
    TextView method;

    @BindView(R.id.tv_principle)
    WebView Assayprinciple;

    @BindView(R.id.tv_sample_type)
    WebView AssaySample;

    @BindView(R.id.tv_calibration_stability)
    TextView calibrationStability;

    @BindView(R.id.tv_assay_range)
    WebView assayRange;

    @BindView(R.id.tv_calibrators)
    WebView calibrators;

    @BindView(R.id.tv_kit_contents)
    WebView kitContents;

    @BindView(R.id.tv_storage)
    TextView kitStorage;

    @BindView(R.id.tv_related_components)
    WebView relatedComponents;

    @BindView(R.id.tv_consumables)
    TextView consumables;

    @BindView(R.id.tv_reaction_time)
    WebView reactionTime;

    /**
     * This container and type2Container are switched as a pair, with one shown and the other gone,
     * by the layout method picked from the product type.
     */
    @BindView(R.id.type1_container)
    LinearLayout type1Container;

    @BindView(R.id.type2_container)
    LinearLayout type2Container;

    //type 1 layout
    @BindView(R.id.sample_container)
    LinearLayout sampleContainer;

    /**
     * Each container from here on wraps one type 1 section and is hidden by showType1Layout when
     * the matching product field is null or empty.
     */
    @BindView(R.id.method_container)
    LinearLayout methodContainer;

    @BindView(R.id.assay_container)
    LinearLayout assayContainer;

    @BindView(R.id.calibrators_container)
    LinearLayout calibratorsContainer;

    @BindView(R.id.kit_container)
    LinearLayout kitContainer;

    @BindView(R.id.stability_container)
    LinearLayout stabilityContainer;

    @BindView(R.id.range_container)
    LinearLayout rangeContainer;

    @BindView(R.id.kit_content_container)
    LinearLayout kitContentContainer;

    @BindView(R.id.related_components_container)
    LinearLayout relatedComponentsContainer;

    @BindView(R.id.reaction_container)
    LinearLayout reactionContainer;

    @BindView(R.id.analyte_container)
    LinearLayout analyteContainer;

    @BindView(R.id.intent_container)
    LinearLayout intentContainer;

    @BindView(R.id.overview_container)
    LinearLayout overviewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_reagents);
        ((TosohIndiaApplication) getApplicationContext()).getComponent().inject(this);
        // Binding must come after setContentView so the annotated views exist, and before the
        // toolbar is installed as the action bar.
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Created before the layout switch, because both layout methods end in updateCartButtons,
        // which queries this repository.
        cartRepository = new CartFavouritesDbHelper(this);
        product = (Products) getIntent().getSerializableExtra("detail_object");
        goHome = getIntent().getBooleanExtra("go_home",false);
        User sessionUser = sessionStore.getObject("user", User.class);
        if (sessionUser != null) {
            userId = String.valueOf(sessionUser.getUserId());
        }

        // The switch compares strings with equals. Any value other than "1" or "2" falls to
        // default, so neither layout method runs. In that case updateCartButtons is not called
        // either, and both cart buttons keep their layout visibility.
        switch (product.getProductType()) {
            case "1":
                showType1Layout();
                break;
            case "2":
                showType2Layout();
                break;
            default:
                break;
        }
    }

    /**
     * Fills only the header fields, the introduction and the consumables. Unlike the type 1
     * layout, it loads the two HTML fields without an emptiness check, so those views are always
     * filled.
     */
    private void showType2Layout() {
        type1Container.setVisibility(View.GONE);
        type2Container.setVisibility(View.VISIBLE);

        setTitle(product.getName());
        childSubCatName.setText(product.getChildSubCatName());
        productName.setText(product.getName());
        abbreviation.setText(product.getAbbreviation());

        // Here the introduction is rendered as HTML, while the type 1 layout puts the same field
        // into a plain TextView.
        loadHtml(introduction, product.getOverviewIntroduction());
        loadHtml(reagentsConsumables, product.getConsumables());

        updateCartButtons();
    }

    private void loadHtml(WebView view, String html) {
        view.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + html + "</body></HTML>", "text/html", "utf-8", null);
    }

    //body class="reagents"
    private void loadHtmlWithClass(WebView view, String html, String className) {
        // Same page as loadHtml, but with a class on the body so style.css can target these
        // fragments. The class name is inserted without quotes, so it must be a single token such
        // as "reagents".
        view.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body class=" + className + ">" + html + "</body></HTML>", "text/html", "utf-8", null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product_detail, menu);
        // getCartCount takes no user id, so the badge shows the repository's overall count rather
        // than one filtered by userId.
        cartCount = String.valueOf(cartRepository.getCartCount());
        // The cast requires the cart item's icon to be a LayerDrawable, the type
        // BadgeUtil.setBadgeCount accepts.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        BadgeUtil.setBadgeCount(this, icon, cartCount);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            case R.id.action_cart:
                openCart();
                result = true;
                break;
            case R.id.action_favourite:
                // Works as a toggle. A favourite count below 1 adds the product, otherwise it is
                // removed. invalidateOptionsMenu then has onPrepareOptionsMenu swap the heart
                // icon.
                if (cartRepository.getFavouriteCount(product.getProductId()) < 1) {
                    cartRepository.addFavourite(product);
                    invalidateOptionsMenu();
                    Toast.makeText(this, "Added to My Wish list", Toast.LENGTH_SHORT).show();
                } else {
                    cartRepository.removeFavourite(product.getProductId());
                    invalidateOptionsMenu();
                    Toast.makeText(this, "Removed from My Wish list", Toast.LENGTH_SHORT).show();
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void openCart() {
        // The flag is set before launching so onResume refreshes on return. Request code 2048 also
        // routes a RESULT_OK reply to onActivityResult.
        returnFromCart = true;
        Intent intent = new Intent(ProductDetailReagentsActivity.this, MyCartActivity.class);
        startActivityForResult(intent, 2048);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_favourite);
        // Shows the filled heart when any favourite row exists for the product, and the outline
        // heart otherwise.
        if (cartRepository.getFavouriteCount(product.getProductId()) > 0) {
            item.setIcon(R.drawable.ic_fav_white);
        } else {
            item.setIcon(R.drawable.ic_fav_white_outline);
        }
        return true;
    }

    private void showType1Layout() {
        type1Container.setVisibility(View.VISIBLE);
        type2Container.setVisibility(View.GONE);

        setTitle(product.getName());
        childSubCatName.setText(product.getChildSubCatName());
        productName.setText(product.getName());
        abbreviation.setText(product.getAbbreviation());
        //method
        if (product.getMethod() != null && !product.getMethod().isEmpty()) {
            // A missing method hides its whole container instead of leaving an empty label. The
            // blocks below repeat this pattern, each with its own field and container.
            method.setText(product.getMethod());
        } else {
            methodContainer.setVisibility(View.GONE);
        }
        //Assayprinciple
        if (product.getAssayPrinciple() != null && !product.getAssayPrinciple().isEmpty()) {
            // HTML sections go through loadHtmlWithClass with "reagents", while plain-text
            // sections (method, storage, stability, analyte, intent use, overview) use setText.
            loadHtmlWithClass(Assayprinciple, product.getAssayPrinciple(), "reagents");
        } else {
            assayContainer.setVisibility(View.GONE);
        }
        //Calibrators
        if (product.getCalibrators() != null && !product.getCalibrators().isEmpty()) {
            loadHtmlWithClass(calibrators, product.getCalibrators(), "reagents");
        } else {
            calibratorsContainer.setVisibility(View.GONE);
        }
        //AssaySample
        if (product.getAssaySample() != null && !product.getAssaySample().isEmpty()) {
            loadHtmlWithClass(AssaySample, product.getAssaySample(), "reagents");
        } else {
            sampleContainer.setVisibility(View.GONE);
        }
        //KitStorage
        if (product.getKitStorage() != null && !product.getKitStorage().isEmpty()) {
            kitStorage.setText(product.getKitStorage());
        } else {
            kitContainer.setVisibility(View.GONE);
        }
        //CalibrationStability
        if (product.getCalibrationStability() != null && !product.getCalibrationStability().isEmpty()) {
            calibrationStability.setText(product.getCalibrationStability());
        } else {
            stabilityContainer.setVisibility(View.GONE);
        }
        //AssayRange
        if (product.getAssayRange() != null && !product.getAssayRange().isEmpty()) {
            loadHtmlWithClass(assayRange, product.getAssayRange(), "reagents");
        } else {
            rangeContainer.setVisibility(View.GONE);
        }
        //KitContents
        if (product.getKitContents() != null && !product.getKitContents().isEmpty()) {
            loadHtmlWithClass(kitContents, product.getKitContents(), "reagents");
        } else {
            kitContentContainer.setVisibility(View.GONE);
        }
        //RelatedComponents
        if (product.getRelatedComponents() != null && !product.getRelatedComponents().isEmpty()) {
            loadHtmlWithClass(relatedComponents, product.getRelatedComponents(), "reagents");
        } else {
            relatedComponentsContainer.setVisibility(View.GONE);
        }
        //ReactionTime
        if (product.getReactionTime() != null && !product.getReactionTime().isEmpty()) {
            loadHtmlWithClass(reactionTime, product.getReactionTime(), "reagents");
        } else {
            reactionContainer.setVisibility(View.GONE);
        }
        //AnalyteName
        if (product.getAnalyteName() != null && !product.getAnalyteName().isEmpty()) {
            analyteName.setText(product.getAnalyteName());
        } else {
            analyteContainer.setVisibility(View.GONE);
        }
        //IntentUse
        if (product.getIntentUse() != null && !product.getIntentUse().isEmpty()) {
            intentUse.setText(product.getIntentUse());
        } else {
            intentContainer.setVisibility(View.GONE);
        }

        // The overview is treated as plain text here, whereas showType2Layout renders the same
        // field as HTML in a WebView.
        if (product.getOverviewIntroduction() != null && !product.getOverviewIntroduction().isEmpty()) {
            overviewIntro.setText(product.getOverviewIntroduction());
        } else {
            overviewContainer.setVisibility(View.GONE);
        }

        // Run last, after the layout is filled, so the cart buttons reflect the stored quantity
        // for this product and user.
        updateCartButtons();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for request 2048 with RESULT_OK. onResume refreshes as well through
        // returnFromCart, so one cart visit can trigger both.
        if (requestCode == 2048) {
            if (resultCode == RESULT_OK) {
                invalidateOptionsMenu();
                updateCartButtons();
            }
        }
    }
    private void updateCartButtons() {
        // Exactly one button is visible at a time: View Cart when the stored quantity for this
        // product and userId is above zero, Add to Cart otherwise.
        if (cartRepository.getCartQuantity(product.getProductId(), userId) > 0) {
            viewCart.setVisibility(View.VISIBLE);
            addToCart.setVisibility(View.GONE);
        } else {
            viewCart.setVisibility(View.GONE);
            addToCart.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_view_cart)
    public void viewCart(View view) {
        openCart();
    }

    @OnClick(R.id.btn_cart)
    public void addToCart(View view) {
        // Adding from this screen always stores a quantity of 1, set on the shared product object
        // before the insert.
        product.setProductQuantity(1);
        cartRepository.addToCart(product, userId);
        // Refreshes the buttons and badge at once, since no lifecycle callback runs after an
        // in-place add.
        updateCartButtons();
        invalidateOptionsMenu();
    }

    /**
     * Assigned in onCreate before any method that queries it can run.
     */
    private CartFavouritesDbHelper cartRepository;
    /**
     * Set by openCart and cleared by onResume, so the refresh after the cart screen runs only
     * once.
     */
    private Boolean returnFromCart = false;
    private String cartCount = "";
    /**
     * Stays null when no session user is stored and is passed unchanged to the cart query and
     * insert.
     */
    private String userId;
    Boolean goHome=false;

    @Override
    protected void onResume() {
        super.onResume();
        // True only after openCart. It re-runs the menu callbacks to redraw the badge and
        // re-checks the cart buttons, since the cart screen may have changed quantities.
        if (returnFromCart) {
            returnFromCart = false;
            invalidateOptionsMenu();
            updateCartButtons();
        }
    }
}
