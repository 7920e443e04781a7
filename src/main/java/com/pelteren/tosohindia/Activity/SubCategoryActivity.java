/*
 * Works in two modes picked by the "info" extra. With it, the tabs and pager are hidden and the
 * text is shown in a WebView. Without it, loadSubCategories checks the network and
 * fetchSubCategories loads the category's sub-categories. It then builds a SubCategoryPagerAdapter
 * with one ChildSubCategoryFragment per entry and attaches it to the pager and tab layout. The
 * cart badge comes from CartFavouritesDbHelper whenever the menu is built, and the static
 * cartUpdated flag makes onResume rebuild it.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.TosohIndiaApplication;
import com.pelteren.tosohindia.api.ApiService;
import com.pelteren.tosohindia.api.network.NetworkUtils;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.fragment.ChildSubCategoryFragment;
import com.pelteren.tosohindia.model.SubCategoryResponse;
import com.pelteren.tosohindia.util.BadgeUtil;
import com.pelteren.tosohindia.view.CoordinatorTabLayout;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One tab per sub-category of the category in the extras "categoryId" and "categoryName", each
 * holding a grid of its child sub-categories. Started with "name" and "info" instead, it shows
 * that product information under the name.
 */
public class SubCategoryActivity extends AppCompatActivity {

    /**
     * Set when a child sub-category is opened, whose listing can change the cart; the badge is
     * rebuilt on return.
     */
    public static boolean cartUpdated = false;

    @BindView(R.id.coordinatortablayout)
    CoordinatorTabLayout mCoordinatorTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;

    @Inject
    Retrofit retrofit;

    /**
     * Created in onCreate; only read when the options menu is built, for the cart count.
     */
    private CartFavouritesDbHelper cartManager;
    /**
     * Set only in category mode; the info mode never fetches.
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ButterKnife.bind(this);
        ((TosohIndiaApplication) getApplication()).getComponent().inject(this);

        cartManager = new CartFavouritesDbHelper(this);
        String info = getIntent().getStringExtra("info");
        if (info != null) {
            // Product information from ProductDetailActivity: no tabs, just the text.
            mCoordinatorTabLayout.setTitle(getIntent().getStringExtra("name")).setHomeAsUp(true);
            mCoordinatorTabLayout.getTabLayout().setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            WebView infoView = (WebView) findViewById(R.id.info);
            infoView.setVisibility(View.VISIBLE);
            // Same wrapper as elsewhere: style.css resolves against the asset base URL.
            infoView.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + info + "</body></HTML>", "text/html", "utf-8", null);
        } else {
            categoryId = getIntent().getStringExtra("categoryId");
            mCoordinatorTabLayout.setTitle(getIntent().getStringExtra("categoryName")).setHomeAsUp(true);
            loadSubCategories();
        }
    }

    /**
     * Called from onCreate and again from the retry button, so a failed connection can be retried
     * without restarting the screen.
     */
    private void loadSubCategories() {
        if (NetworkUtils.isNetworkAvailable(this))
            fetchSubCategories();
        else
            showNoConnection();
    }

    private void fetchSubCategories() {
        // The loader is shown before the request; each response path below replaces it.
        progressLoader.showLoading();
        Call<SubCategoryResponse> call = retrofit.create(ApiService.class).getSubCategories(categoryId);
        call.enqueue(new Callback<SubCategoryResponse>() {
            @Override
            public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                if (response.isSuccessful()) {
                    if (!response.body().getError()) {
                        // A fresh adapter is built per successful load, with tabs in the order the
                        // server lists them.
                        SubCategoryPagerAdapter adapter = new SubCategoryPagerAdapter(getSupportFragmentManager());
                        for (SubCategoryResponse.SubCategory subCategory : response.body().getSubCategory()) {
                            // Each tab gets only that sub-category's child list; the fragment
                            // itself is not given the category id.
                            adapter.addTab(ChildSubCategoryFragment.newInstance(subCategory.getChildSubCategory()), subCategory.getSubCatName());
                        }
                        mViewPager.setAdapter(adapter);
                        // setViewPager runs after setAdapter so the tab layout can read the page
                        // titles.
                        mCoordinatorTabLayout.setViewPager(mViewPager);
                        progressLoader.showContent();
                    } else {
                        // The error flag is treated as "no data" and shows the empty state.
                        progressLoader.showEmpty(getResources().getDrawable(R.drawable.placeholder), "No Sub Categories found", "");
                    }
                }
            }

            @Override
            public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                progressLoader.showContent();
            }
        });
    }

    /**
     * Built with the activity; progressLoader is only read when the button is clicked, by which
     * time binding has run.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hiding the error first lets the next attempt show either the loader or, when still
            // offline, the error view again.
            progressLoader.showContent();
            loadSubCategories();
        }
    };

    private void showNoConnection() {
        progressLoader.showError(getResources().getDrawable(R.drawable.ic_no_internet), "No Connection", "We could not establish a connection" +
                " with our servers. Please try again when you are connected to the internet.", "Try Again", retryListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_cart, menu);
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_cart).getIcon();
        // The count is read from the database each time the menu is created; invalidateOptionsMenu
        // in onResume forces that rebuild.
        BadgeUtil.setBadgeCount(this, icon, String.valueOf(cartManager.getCartCount()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_cart:
                // Set before opening the cart so the badge is rebuilt when the user returns.
                cartUpdated = true;
                startActivity(new Intent(this, MyCartActivity.class));
                return true;
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static, so the first SubCategoryActivity to resume clears it for all
        // instances.
        if (cartUpdated) {
            cartUpdated = false;
            invalidateOptionsMenu();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Pages are the fragments added with addTab, titled by their sub-category names.
     */
    private static class SubCategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists: index i in one matches index i in the other,
         * which addTab keeps by adding to both.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        SubCategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * FragmentPagerAdapter calls this only for positions it has not already created through
         * the fragment manager.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
