/*
 * Shows the favourite products stored in the local database as a vertical list, and opens a
 * product's detail screen when one is clicked. On view creation, loadFavourites reads the
 * favourites synchronously, passes each one to the adapter, and shows either the list or an empty
 * state. The fragment is itself the adapter's click listener. A click sets refreshOnResume, so on
 * return onResume detaches and reattaches the fragment, which recreates the view and reloads the
 * list from the database.
 */
package com.pelteren.tosohindia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.Activity.ProductDetailAnalyzersActivity;
import com.pelteren.tosohindia.Activity.ProductDetailReagentsActivity;
import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.adapter.FavouritesAdapter;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.model.Products;
import com.vlonjatg.progressactivity.ProgressActivity;

import java.util.ArrayList;

public class MyFavourites extends Fragment implements ItemClickListener {

    /**
     * Set by a click just before the detail screen opens, so the list is rebuilt from the database
     * when the user comes back.
     */
    private Boolean refreshOnResume = false;

    // Recycler Views
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private FavouritesAdapter favouritesAdapter;
    private ArrayList<Products> favourites;

    private View toolbar;
    /**
     * Opened per view creation; loadFavourites reads from it directly on the calling thread.
     */
    CartFavouritesDbHelper localStore;

    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_favourites, container, false);

        ButterKnife.bind(this, rootView);

        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        localStore = new CartFavouritesDbHelper(getActivity());

        favourites = new ArrayList<>();
        favouritesAdapter = new FavouritesAdapter(favourites, getActivity(), this);
        LinearLayoutManager favouritesLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(favouritesLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(favouritesAdapter);

        loadFavourites();

        return rootView;
    }

    private void loadFavourites() {

        progressLoader.showLoading();

        favourites.clear();
        // From here the field refers to the list returned by the database, which onItemClicked
        // uses for position lookups, while the adapter receives the same products through
        // addProduct.
        favourites = localStore.getFavourites();
        // An empty result shows the empty state instead of leaving the loader in its loading
        // state.
        if (favourites.size()>0 && !favourites.isEmpty()) {
            for (Products product : favourites) {
                favouritesAdapter.addProduct(product);
            }
            favouritesAdapter.notifyDataSetChanged();
            progressLoader.showContent();
        }else
            showEmptyState();
    }

    @Override
    public void onItemClicked(int position) {
        refreshOnResume=true;
        // Type "0" opens the analyzer detail screen, types "1" and "2" both open the reagent
        // detail screen, and any other type opens nothing.
        switch (favourites.get(position).getProductType()) {
            case "0":
                Intent analyzerIntent = new Intent(getActivity(), ProductDetailAnalyzersActivity.class);
                analyzerIntent.putExtra("detail_object", favourites.get(position));
                analyzerIntent.putExtra("go_home", false);
                startActivity(analyzerIntent);
                break;
            case "1":
                Intent reagentIntent = new Intent(getActivity(), ProductDetailReagentsActivity.class);
                reagentIntent.putExtra("detail_object", favourites.get(position));
                reagentIntent.putExtra("go_home", false);
                startActivity(reagentIntent);
                break;
            case "2":
                Intent reagentHLCIntent = new Intent(getActivity(), ProductDetailReagentsActivity.class);
                reagentHLCIntent.putExtra("detail_object", favourites.get(position));
                reagentHLCIntent.putExtra("go_home", false);
                startActivity(reagentHLCIntent);
                break;
        }
    }
    private void showEmptyState(){
        progressLoader.showEmpty(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray),
                "No favourites added", "");
    }
    @Override
    public void onResume() {
        super.onResume();
        if(refreshOnResume){
            refreshOnResume=false;
            // Detaching and then attaching destroys and recreates this fragment's view, so
            // onCreateView runs again and reloads the favourites from the database.
            getFragmentManager().beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();
        }
    }
}
