/*
 * Shows child subcategories in a two-column grid and opens the product listing for the one that is
 * tapped. newInstance packs the list into the fragment's arguments, and onCreate reads it back
 * into childSubCategories. onCreateView gives that same list to the adapter, and the click handler
 * uses it again to look up the tapped entry's id and name. Keeping the list in the arguments lets
 * it come back when the system recreates the fragment.
 */
package com.pelteren.tosohindia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.Activity.ProductListingActivity;
import com.pelteren.tosohindia.Activity.SubCategoryActivity;
import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.adapter.SubCategoryAdapter;
import com.pelteren.tosohindia.model.ChildSubCategory;

import java.util.ArrayList;

public class ChildSubCategoryFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private SubCategoryAdapter adapter;

    private ArrayList<ChildSubCategory> childSubCategories;

    public static ChildSubCategoryFragment newInstance(ArrayList<ChildSubCategory> childSubCategories) {
        ChildSubCategoryFragment fragment = new ChildSubCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("child_list", childSubCategories);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childSubCategories = new ArrayList<>();
        // The fragment has to be created through newInstance; otherwise getArguments() returns
        // null and this call throws.
        childSubCategories = getArguments().getParcelableArrayList("child_list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_child_sub_category, container, false);
        ButterKnife.bind(this, v);

        adapter = new SubCategoryAdapter(getActivity(), childSubCategories);
        RecyclerView.LayoutManager gridLayoutManager =
                new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The position passed to onItemClick is used directly as an index into childSubCategories,
        // so the adapter must show that list in the same order.
        recyclerView.addOnItemTouchListener(new SubCategoryAdapter.SubCategoryTouchListener(getActivity().getApplicationContext(), recyclerView, new SubCategoryAdapter.SubCategoryClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sets the static flag on SubCategoryActivity before leaving; the flag is shared
                // by every instance and is not tied to this fragment.
                SubCategoryActivity.cartUpdated = true;
                String childId = childSubCategories.get(position).getChildSubCatId();
                String title = childSubCategories.get(position).getChildSubCatName();
                Intent intent = new Intent(getActivity(), ProductListingActivity.class);
                intent.putExtra("child_sub_category_id", childId);
                intent.putExtra("child_sub_category_name", title);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        return v;
    }
}
