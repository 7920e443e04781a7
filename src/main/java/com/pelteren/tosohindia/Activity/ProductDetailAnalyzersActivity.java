/*
 * Shows the detail screen for one analyzer product, received as a serialized intent extra, by
 * filling text views and styled WebViews from it. It also lets the user add the product to the
 * local cart, open the cart, and toggle it as a favourite. The cart and favourites live in the
 * CartFavouritesDbHelper database, and no count is kept in memory between refreshes.
 * updateCartButtons and the options menu callbacks re-query that database each time they run. So
 * every path that changes the cart or favourites (add, favourite toggle, coming back from the cart
 * screen) ends by calling updateCartButtons, invalidateOptionsMenu or both.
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
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.blogc.android.views.ExpandableTextView;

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
import com.squareup.picasso.Picasso;

public class ProductDetailAnalyzersActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the "detail_object" extra and read by nearly every later method,
     * so the sender must always put a Products object under that key.
     */
    Products product;

    @BindView(R.id.iv_product_image)
    ImageView productImage;

    @BindView(R.id.tv_child_sub_category_name)
    TextView childSubCatName;

    @BindView(R.id.tv_product_name)
    TextView productName;

    @BindView(R.id.dv_introduction)
    ExpandableTextView introduction;

    @BindView(R.id.button_toggle)
    Button readMore;

    @BindView(R.id.wv_features)
    WebView features;

    @BindView(R.id.wv_ideal_for)
    WebView idealFor;

    @BindView(R.id.wv_dimensions)
    WebView dimensions;

    @BindView(R.id.wv_consumables)
    WebView consumables;

    @BindView(R.id.btn_view_cart)
    Button viewCart;

    @BindView(R.id.btn_cart)
    Button addToCart;

    @BindView(R.id.toolbar)
    Toolbar toolBar;

    @BindView(R.id.consumable_container)
    LinearLayout consumableContainer;

    /**
     * Used in onCreate to look up the stored "user" object, so it has to be populated before that
     * lookup runs.
     */
    PreferenceStore sessionStore;

    /**
     * Stays null when no session user is stored; it is then passed unchanged to the cart quantity
     * query and the cart insert.
     */
    private String userId;
    /**
     * Set by openCart so that the next onResume refreshes the badge and buttons once; onResume
     * clears it, so ordinary resumes do not re-query the database.
     */
    private Boolean returnFromCart=false;
    /**
     * Text form of the last total cart count put on the badge; it is recomputed each time the menu
     * is inflated.
     */
    private String cartCount = "";
    private CartFavouritesDbHelper cartRepository;
    /**
     * Read from the "go_home" extra; when true, back navigation starts MainActivity in a fresh
     * task instead of popping this screen.
     */
    Boolean goHome=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_analyzers);
        ((TosohIndiaApplication) getApplicationContext()).getComponent().inject(this);
        // Binding must come after setContentView so the annotated views exist, and before
        // setSupportActionBar, which uses the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Created before showProduct because showProduct ends in updateCartButtons, which queries
        // this repository.
        cartRepository = new CartFavouritesDbHelper(this);
        product = (Products) getIntent().getSerializableExtra("detail_object");
        goHome = getIntent().getBooleanExtra("go_home",false);
        User sessionUser = sessionStore.getObject("user", User.class);
        if (sessionUser != null) {
            userId = String.valueOf(sessionUser.getUserId());
        }
        // OvershootInterpolator makes the expand and collapse animation run slightly past its end
        // size before it settles back.
        introduction.setInterpolator(new OvershootInterpolator());
        showProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True only after openCart. The cart screen may have changed quantities, so the badge is
        // rebuilt through invalidateOptionsMenu (which re-runs the menu callbacks) and the buttons
        // are re-evaluated.
        if (returnFromCart) {
            returnFromCart=false;
            invalidateOptionsMenu();
            updateCartButtons();
        }
    }

    private void showProduct() {
        setTitle(product.getName());
        // An empty image string skips loading, so the ImageView keeps whatever its layout defines.
        // fit() sizes the image to the view, and centerInside keeps its aspect ratio.
        if (!product.getProductImage().isEmpty()) {
            Picasso.with(this).load(product.getProductImage()).placeholder(R.drawable.placeholder).fit().centerInside().into(productImage);
        }
        childSubCatName.setText(product.getChildSubCatName());
        productName.setText(product.getName());
        introduction.setText(product.getOverviewIntroduction());
        loadHtml(features, product.getFeatures());
        loadHtml(idealFor, product.getIdeaFor());
        loadHtml(dimensions, product.getDimension());

        // The consumables section is made visible only when there is text for it; otherwise the
        // container keeps the visibility its layout gives it.
        if (product.getConsumables() != null && !product.getConsumables().isEmpty()) {
            consumableContainer.setVisibility(View.VISIBLE);
            loadHtml(consumables, product.getConsumables());
        }
        updateCartButtons();
    }
    /**
     * Exactly one of the two buttons is visible at a time. If this user has a stored quantity of 1
     * for the product, View Cart shows and Add to Cart is gone; with quantity 0 it is the other
     * way round.
     */
    private void updateCartButtons() {
        if (cartRepository.getCartQuantity(product.getProductId(), userId) > 0) {
            viewCart.setVisibility(View.VISIBLE);
            addToCart.setVisibility(View.GONE);
        } else {
            viewCart.setVisibility(View.GONE);
            addToCart.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.button_toggle)
    public void readMoreClick(View view) {
        introduction.toggle();
        // The label is chosen from isExpanded() as read right after toggle() is called.
        readMore.setText(introduction.isExpanded() ? "Read More" : "Read Less");
    }

    private void loadHtml(WebView view, String html) {
        view.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + html + "</body></HTML>", "text/html", "utf-8", null);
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
        // getCartCount takes no user id, so the badge shows the repository's overall count, not
        // one filtered by userId.
        cartCount = String.valueOf(cartRepository.getCartCount());
        // The cast requires the cart item's icon to be a LayerDrawable, which is the form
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
                // Works as a toggle. With no stored favourite (count below 1) it adds one,
                // otherwise it removes it. invalidateOptionsMenu then lets onPrepareOptionsMenu
                // swap the heart icon.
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
        // lets onActivityResult refresh when the cart reports RESULT_OK.
        returnFromCart=true;
        Intent intent = new Intent(ProductDetailAnalyzersActivity.this, MyCartActivity.class);
        startActivityForResult(intent, 2048);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_favourite);
        // Shows the filled heart when the product has any favourite row, and the outline heart
        // when it has none.
        if (cartRepository.getFavouriteCount(product.getProductId()) > 0) {
            item.setIcon(R.drawable.ic_fav_white);
        } else {
            item.setIcon(R.drawable.ic_fav_white_outline);
        }
        return true;
    }

    @OnClick(R.id.btn_view_cart)
    public void viewCart(View view) {
        openCart();
    }

    @OnClick(R.id.btn_cart)
    public void addToCart(View view) {
        // Adding from this screen always stores a quantity of 1, set on the shared product object
        // just before the insert.
        product.setProductQuantity(1);
        cartRepository.addToCart(product, userId);
        // Swaps the buttons and redraws the badge right away, since no other callback runs after
        // an in-place add.
        updateCartButtons();
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for request 2048 with RESULT_OK. onResume also refreshes through
        // returnFromCart, so both refreshes can run after a single cart visit.
        if (requestCode == 2048) {
            if (resultCode == RESULT_OK) {
                invalidateOptionsMenu();
                updateCartButtons();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if(goHome){
            Intent intent=new Intent(ProductDetailAnalyzersActivity.this,MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes the existing task, so MainActivity becomes
            // the only activity and this screen is not returned to.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            super.onBackPressed();
        }
    }
}
