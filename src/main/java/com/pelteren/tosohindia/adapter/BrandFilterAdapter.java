package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.callback.BrandSelectionListener;
import com.pelteren.tosohindia.model.Brand;

import java.util.ArrayList;
import java.util.List;

/**  Adapter class used to display the list of brands.
 */

public class BrandFilterAdapter extends RecyclerView.Adapter<BrandFilterAdapter.BrandViewHolder> {

    private List<Brand> brands;
    private Activity context;
    private BrandSelectionListener listener;
    /**
     * Names of checked brands in the order they were checked. Every row's listener shares this one
     * list, and it is handed to the callback as is.
     */
    private ArrayList<String> selectedBrands = new ArrayList<>();

    /**  {@inheritDoc} */
    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {

        bindBrandHolder(holder, position);
    }

    /**  {@inheritDoc} */
    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createBrandHolder(parent, viewType);
    }

    /**  {@code brands} : Brand list. <br/>
     *   {@code listener} : A callback to the view when a brand is checked or unchecked. */
    public BrandFilterAdapter(List<Brand> brands, Activity context,
                              BrandSelectionListener listener){

        this.brands = brands;
        this.context = context;
        this.listener = listener;
    }

    /**  Creates the view holder, used by
     *   {@linkplain RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}. */
    public BrandViewHolder createBrandHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.filter_list_item, parent, false);

        return new BrandViewHolder(itemView);
    }

    /**  Binds data with list views, used by
     *   {@linkplain RecyclerView.Adapter#onBindViewHolder(ViewHolder, int)}. */
    public void bindBrandHolder(BrandViewHolder holder, int position) {

        holder.itemView.getContext();
        final Brand brand = brands.get(position);

        holder.getNameText().setText(brand.getBrandName());
        // Fills the add_count format string with this brand's product count.
        holder.getCountText().setText(context.getResources().getString(R.string.add_count, brand.getProductCount()));

        // The box shows whether this brand is selected; the previous bind's listener is removed
        // first so that setting it reports nothing. The new listener then reports only the brand
        // the row currently shows.
        holder.getCheckBox().setOnCheckedChangeListener(null);
        holder.getCheckBox().setChecked(selectedBrands.contains(brand.getBrandName()));
        holder.getCheckBox().setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                String name = brand.getBrandName();
                if(b){
                    // ArrayList.remove(Object) drops only the first entry with this name.
                    selectedBrands.add(name);
                } else {
                    selectedBrands.remove(name);
                }
                // This is called for both checking and unchecking, so the receiver always gets the
                // whole current selection. An empty list means no brand is checked.
                listener.onBrandsSelected(selectedBrands);
            }
        });
    }

    /**  {@inheritDoc} */
    @Override
    public int getItemCount() {

        return brands.size();
    }


    /**  Holds the view for each list item. */
    public static class BrandViewHolder extends RecyclerView.ViewHolder{

        private TextView nameText;
        private TextView countText;
        private CheckBox checkBox;

        public TextView getNameText() {
            return nameText;
        }

        public TextView getCountText() {
            return countText;
        }

        public CheckBox getCheckBox() {

            return checkBox;
        }

        /**  Initialize the views. */
        public BrandViewHolder(View itemView) {

            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.name);
            countText = (TextView) itemView.findViewById(R.id.count);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

}
