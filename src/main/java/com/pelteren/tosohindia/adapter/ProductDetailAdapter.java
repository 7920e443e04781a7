/*
 * Shows the item variants of a product as rows of specifications. Each attribute, from length and
 * sizes through D1 to D3 and height, is shown only when its string is non-empty. When the stored
 * preference status is "1" and the item has a code, a cart control is shown, and its starting
 * state comes from the cart quantity held by CartFavouritesDbHelper. Plus and minus above 1 write
 * quantities straight to the database through updateQuantity, keyed by item code. Add and the last
 * minus step report the position to ItemSelectionListener instead.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.callback.ItemSelectionListener;
import com.pelteren.tosohindia.model.ProductItem;
import com.pelteren.tosohindia.util.AppPreferences;

import java.util.List;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailAdapter.ProductDetailViewHolder> {

    private List<ProductItem> products;
    private ItemSelectionListener listener;
    private Boolean enabled = false;
    /**
     * Opened with the activity in the constructor. It is read on every bind in the status "1" case
     * to restore the cart count, and written by updateQuantity.
     */
    private CartFavouritesDbHelper helper;
    private Activity activity;

    /**
     * The list is kept by reference, not copied, so clearItems and addItem below also change the
     * caller's list.
     */
    public ProductDetailAdapter(List<ProductItem> products,Activity activity,ItemSelectionListener listener) {
        this.products = products;
        this.listener = listener;
        this.activity = activity;
        helper = new CartFavouritesDbHelper(this.activity);
    }

    @Override
    public ProductDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_detail_list_item, parent, false);
        return new ProductDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProductDetailViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // position is not final, so index keeps a final copy that the anonymous listeners can
        // capture. It holds the position at bind time, which the listener callbacks receive.
        final ProductItem productItem = products.get(position);
        final int index = position;
        holder.getItemCodeValue().setText(productItem.getProductItemCode());

        // Every attribute below follows the same rule. A null or zero-length string hides the
        // whole container. Otherwise the value text is set and the container is made visible
        // again. The explicit VISIBLE is needed because a recycled row may have hidden that
        // container for an earlier item, and it would otherwise stay hidden.
        if(productItem.getProductLength()==null || productItem.getProductLength().length()==0)
        {
            holder.getLengthContainer().setVisibility(View.GONE);
        }
        else {
            holder.getLengthValue().setText(productItem.getProductLength());
            holder.getLengthContainer().setVisibility(View.VISIBLE);
        }
        if(productItem.getProductSizeInMM()==null || productItem.getProductSizeInMM().length()==0)
        {
            holder.getSizeMmContainer().setVisibility(View.GONE);
        }
        else {
            holder.getSizeMmValue().setText(productItem.getProductSizeInMM());
            holder.getSizeMmContainer().setVisibility(View.VISIBLE);
            // Debug output only. It logs the D3 value under the tag "d3" when the mm size is
            // present and has no effect on the row.
            Log.d("d3","no"+productItem.getChamberD3());
        }
        if(productItem.getProductSizeInInch()==null || productItem.getProductSizeInInch().length()==0)
        {
            holder.getSizeInchContainer().setVisibility(View.GONE);
        }
        else {
            holder.getSizeInchValue().setText(productItem.getProductSizeInInch());
            holder.getSizeInchContainer().setVisibility(View.VISIBLE);
        }
        if(productItem.getSchedule()==null ||productItem.getSchedule().length()==0)
        {
            holder.getSdrContainer().setVisibility(View.GONE);
        }
        else {
            holder.getSdrValue().setText(productItem.getSchedule());
            holder.getSdrContainer().setVisibility(View.VISIBLE);
        }
        if(productItem.getProductBoxQty()==null || productItem.getProductBoxQty().length()==0)
        {
            holder.getBoxContainer().setVisibility(View.GONE);
        }
        else {
            holder.getBoxValue().setText(productItem.getProductBoxQty());
            holder.getBoxContainer().setVisibility(View.VISIBLE);
        }
        if(productItem.getProductSizeInLtrs()==null || productItem.getProductSizeInLtrs().length()==0)
        {
            holder.getLtrsContainer().setVisibility(View.GONE);
        }
        else {
            holder.getLtrsValue().setText(productItem.getProductSizeInLtrs());
            holder.getLtrsContainer().setVisibility(View.VISIBLE);
        }
        if(productItem.getProductSocketType()==null ||productItem.getProductSocketType().length()==0)
        {
            holder.getSocketContainer().setVisibility(View.GONE);
        }
        else {
            holder.getSocketValue().setText(productItem.getProductSocketType());
            holder.getSocketContainer().setVisibility(View.VISIBLE);
        }

        // Pressure, stiffness, material, diameter and discharge are checked independently, so any
        // mix of them can appear for one item.
        if(productItem.getPressureClassKgfCm2()==null || productItem.getPressureClassKgfCm2().length()==0)
        {
            holder.getPressureContainer().setVisibility(View.GONE);
        }
        else {
            holder.getPressureValue().setText(productItem.getPressureClassKgfCm2());
            holder.getPressureContainer().setVisibility(View.VISIBLE);
        }

        if(productItem.getNominalRingStiffness()==null || productItem.getNominalRingStiffness().length()==0)
        {
            holder.getStiffnessContainer().setVisibility(View.GONE);
        }
        else {
            holder.getStiffnessValue().setText(productItem.getNominalRingStiffness());
            holder.getStiffnessContainer().setVisibility(View.VISIBLE);
        }

        if(productItem.getMaterialGread()==null ||productItem.getMaterialGread().length()==0)
        {
            holder.getMaterialContainer().setVisibility(View.GONE);
        }
        else {
            holder.getMaterialValue().setText(productItem.getMaterialGread());
            holder.getMaterialContainer().setVisibility(View.VISIBLE);
        }

        if(productItem.getDiameterInMeter()==null || productItem.getDiameterInMeter().length()==0)
        {
            holder.getDiameterContainer().setVisibility(View.GONE);
        }
        else {
            holder.getDiameterValue().setText(productItem.getDiameterInMeter());
            holder.getDiameterContainer().setVisibility(View.VISIBLE);
        }
        if(productItem.getDischargeLPM()==null ||productItem.getDischargeLPM().length()==0)
        {
            holder.getDischargeContainer().setVisibility(View.GONE);
        }
        else {
            holder.getDischargeValue().setText(productItem.getDischargeLPM());
            holder.getDischargeContainer().setVisibility(View.VISIBLE);
            // Debug output only. It logs the discharge value under the tag "discharge".
            Log.d("discharge","yes"+productItem.getDischargeLPM());
        }

        // D1, D2 and D3 each have their own container, so an item with only some of the three
        // shows just those.
        if(productItem.getChamberD1()==null || productItem.getChamberD1().length()==0)
        {
            holder.getD1Container().setVisibility(View.GONE);
        }
        else {
            holder.getD1Value().setText(productItem.getChamberD1());
            holder.getD1Container().setVisibility(View.VISIBLE);
        }
        if(productItem.getChamberD2()==null ||productItem.getChamberD2().length()==0)
        {
            holder.getD2Container().setVisibility(View.GONE);
        }
        else {
            holder.getD2Value().setText(productItem.getChamberD2());
            holder.getD2Container().setVisibility(View.VISIBLE);
        }

        if(productItem.getChamberD3()==null || productItem.getChamberD3().length()==0)
        {
            holder.getD3Container().setVisibility(View.GONE);
        }
        else {
            holder.getD3Value().setText(productItem.getChamberD3());
            holder.getD3Container().setVisibility(View.VISIBLE);
        }

        // Height is the last attribute. A new attribute needs a field, a getter, a constructor
        // lookup and a block like these, or its container keeps the visibility of whatever row
        // used the view before.
        if(productItem.getProductHeightInMM()==null || productItem.getProductHeightInMM().length()==0)
        {
            holder.getHeightContainer().setVisibility(View.GONE);
        }
        else {
            holder.getHeightValue().setText(productItem.getProductHeightInMM());
            holder.getHeightContainer().setVisibility(View.VISIBLE);
        }



        // Reads the model quantity, writes quantity plus one to the cart under the item code, then
        // stores it in the model. For example, 2 becomes 3 in the database, in the count text and
        // in the ProductItem. There is no upper bound.
        holder.getIncrementButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = productItem.getProductQuantity();
                updateQuantity(productItem.getProductItemCode(),quantity+1,holder);
                productItem.setProductQuantity(quantity+1);

            }
        });

        holder.getDecrementButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int quantity = productItem.getProductQuantity();
                // Above 1, the quantity drops by one in the database and the model, so 3 becomes
                // 2. At 1, no database call is made here. The listener gets the bound position and
                // the row switches back to the Add button, but the model quantity stays at 1.
                if(quantity>1){
                    updateQuantity(productItem.getProductItemCode(),quantity - 1,holder);
                    productItem.setProductQuantity(quantity - 1);

                }else{
                    listener.onItemDeselected(index);
                    holder.getAddButton().setVisibility(View.VISIBLE);
                    holder.getQuantityContainer().setVisibility(View.GONE);
                }
            }
        });

        // Add starts the item at quantity 1 and swaps the Add button for the counter. This handler
        // makes no database call itself and only reports the selection through onItemSelected.
        holder.getAddButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getAddButton().setVisibility(View.GONE);
                holder.getQuantityContainer().setVisibility(View.VISIBLE);
                productItem.setProductQuantity(1);
                holder.getProductCount().setText(String.valueOf(productItem.getProductQuantity()));
                listener.onItemSelected(index);
            }
        });

        // Cart controls are only shown when the stored status is "1"
        AppPreferences prefs = new AppPreferences(activity);
        // A value other than "0" or "1" matches no case. In that case the cart container keeps
        // whatever visibility the recycled view last had.
        switch (prefs.getStatus()){
            case "0":
                holder.getCartContainer().setVisibility(View.GONE);
                break;

            case "1":
                // The cart is keyed by item code, so an item with a null or empty code gets no
                // cart controls.
                if(productItem.getProductItemCode()==null || productItem.getProductItemCode().length()==0)
                    holder.getCartContainer().setVisibility(View.GONE);
                else{
                    holder.getCartContainer().setVisibility(View.VISIBLE);
                    Integer count = helper.getCartQuantity(productItem.getProductItemCode(),"");
                    // The database count overwrites the model quantity on every bind, so the plus
                    // and minus handlers start from the stored value. For example, a count of 2
                    // shows the counter with "2", and a count of 0 shows the Add button.
                    productItem.setProductQuantity(count);
                    if(count>0) {
                        holder.getProductCount().setText(String.valueOf(count));
                        holder.getAddButton().setVisibility(View.GONE);
                        holder.getQuantityContainer().setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.getAddButton().setVisibility(View.VISIBLE);
                        holder.getQuantityContainer().setVisibility(View.GONE);
                    }
                }
                break;

        }
    }

    /**
     * Writes the quantity for the item code through the helper, then shows it in the row's count
     * text and logs it. Callers update the ProductItem afterwards, so the database and the screen
     * change before the model.
     */
    private void updateQuantity(String productId, int quantity, ProductDetailViewHolder holder) {
        helper.updateCartQuantity(productId,quantity);
        holder.getProductCount().setText(String.valueOf(quantity));
        Log.d("updateQty",""+quantity);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Empties the shared list without notifying the RecyclerView, so getItemCount returns 0 until
     * addItem refills the list and the caller notifies the adapter.
     */
    public  void clearItems()
    {
        products.clear();
    }

    /**
     * As with clearItems, no notification is sent, so the new item appears only after the caller
     * notifies the adapter.
     */
    public  void addItem(ProductItem productItem)
    {
        products.add(productItem);
    }

    /**
     * Caches every value view, container and cart control once per inflated row, so
     * onBindViewHolder only sets text and visibility.
     */
    public static class ProductDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView itemCodeValue;
        private TextView lengthValue;
        private TextView sizeMmValue;
        private TextView sizeInchValue;
        private TextView sdrValue;
        private TextView boxValue;
        private TextView ltrsValue;
        private TextView pressureValue;
        private TextView stiffnessValue;
        private TextView materialValue;
        private TextView diameterValue;
        private TextView dischargeValue;
        private TextView d1Value;
        private TextView d2Value;
        private TextView d3Value;
        private TextView heightValue;
        private TextView socketValue;
        private ImageView decrementButton;
        private ImageView incrementButton;
        private Button addButton;
        private TextView productCount;
        private LinearLayout quantityContainer;
        private LinearLayout cartContainer;
        /**
         * onBindViewHolder hides or shows each of these containers as a unit, while the matching
         * value view inside it receives the text.
         */
        private RelativeLayout lengthContainer,sizeMmContainer,sizeInchContainer,ltrsContainer,boxContainer,sdrContainer,socketContainer,pressureContainer,stiffnessContainer,diameterContainer,dischargeContainer,d1Container,d2Container,d3Container,materialContainer,heightContainer;

        public TextView getHeightValue() {
            return heightValue;
        }

        public RelativeLayout getHeightContainer() {
            return heightContainer;
        }


        public RelativeLayout getMaterialContainer() {
            return materialContainer;
        }

        public RelativeLayout getLengthContainer() {
            return lengthContainer;
        }

        public RelativeLayout getSizeMmContainer() {
            return sizeMmContainer;
        }

        public RelativeLayout getSizeInchContainer() {
            return sizeInchContainer;
        }

        public RelativeLayout getLtrsContainer() {
            return ltrsContainer;
        }

        public RelativeLayout getBoxContainer() {
            return boxContainer;
        }

        public RelativeLayout getSdrContainer() {
            return sdrContainer;
        }

        public RelativeLayout getSocketContainer() {
            return socketContainer;
        }

        public RelativeLayout getPressureContainer() {
            return pressureContainer;
        }

        public RelativeLayout getStiffnessContainer() {
            return stiffnessContainer;
        }

        public RelativeLayout getDiameterContainer() {
            return diameterContainer;
        }

        public RelativeLayout getDischargeContainer() {
            return dischargeContainer;
        }

        public RelativeLayout getD1Container() {
            return d1Container;
        }

        public RelativeLayout getD2Container() {
            return d2Container;
        }

        public RelativeLayout getD3Container() {
            return d3Container;
        }

        public TextView getLtrsValue() {
            return ltrsValue;
        }

        public TextView getSocketValue() {
            return socketValue;
        }

        public TextView getPressureValue() {
            return pressureValue;
        }

        public TextView getStiffnessValue() {
            return stiffnessValue;
        }

        public TextView getMaterialValue() {
            return materialValue;
        }

        public TextView getDiameterValue() {
            return diameterValue;
        }

        public TextView getDischargeValue() {
            return dischargeValue;
        }

        public TextView getD1Value() {
            return d1Value;
        }

        public TextView getD2Value() {
            return d2Value;
        }

        public TextView getD3Value() {
            return d3Value;
        }

        public LinearLayout getCartContainer() {
            return cartContainer;
        }

        public LinearLayout getQuantityContainer() {
        return quantityContainer;
    }

        public Button getAddButton() {
            return addButton;
        }

        public TextView getItemCodeValue() {
            return itemCodeValue;
    }



        public TextView getLengthValue() {
            return lengthValue;
        }

        public TextView getSizeMmValue() {
            return sizeMmValue;
        }

        public TextView getSizeInchValue() {
            return sizeInchValue;
        }

        public TextView getSdrValue() {
            return sdrValue;
        }

        public TextView getBoxValue() {
            return boxValue;
        }

        public ImageView getDecrementButton() {
            return decrementButton;
        }

        public ImageView getIncrementButton() {
            return incrementButton;
        }

        public TextView getProductCount() {
            return productCount;
        }

        /**
         * Looks up every view in product_detail_list_item by id. Each cast must match the type in
         * the layout, for example btn_add as a Button, cartContainer and container_quantity as
         * LinearLayouts, and the attribute containers as RelativeLayouts, or the cast throws
         * ClassCastException.
         */
        public ProductDetailViewHolder(View view) {
            super(view);
            lengthValue = (TextView) view.findViewById(R.id.valueLength);
            sizeMmValue = (TextView) view.findViewById(R.id.valueSizemm);
            sizeInchValue = (TextView) view.findViewById(R.id.valueSizeinches);
            sdrValue = (TextView) view.findViewById(R.id.valueSdr);
            boxValue = (TextView) view.findViewById(R.id.valueBox);
            itemCodeValue = (TextView) view.findViewById(R.id.itemCodeValue);
            ltrsValue = (TextView) view.findViewById(R.id.valueLtrs);
            heightValue = (TextView) view.findViewById(R.id.valueHeight);
            socketValue = (TextView) view.findViewById(R.id.valueSocket);
            pressureValue =(TextView) view.findViewById(R.id.pressure_class_value);
            stiffnessValue =(TextView) view.findViewById(R.id.value_stiffness);
            materialValue =(TextView) view.findViewById(R.id.material_gread);
            diameterValue =(TextView) view.findViewById(R.id.value_diameter);
            dischargeValue =(TextView) view.findViewById(R.id.valuedischargeLPM);
            d1Value =(TextView) view.findViewById(R.id.value_d1);
            d2Value =(TextView) view.findViewById(R.id.value_d2);
            d3Value =(TextView) view.findViewById(R.id.value_d3);
            decrementButton = (ImageView)view.findViewById(R.id.decrement);
            incrementButton = (ImageView) view.findViewById(R.id.increment);
            addButton = (Button) view.findViewById(R.id.btn_add);
            productCount = (TextView) view.findViewById(R.id.product_count);
            quantityContainer = (LinearLayout) view.findViewById(R.id.container_quantity);
            cartContainer = (LinearLayout) view.findViewById(R.id.cartContainer);
            lengthContainer = (RelativeLayout) view.findViewById(R.id.container_length);
            sizeMmContainer = (RelativeLayout) view.findViewById(R.id.container_mm);
            sizeInchContainer = (RelativeLayout) view.findViewById(R.id.container_inch);
            ltrsContainer = (RelativeLayout) view.findViewById(R.id.container_ltr);
            boxContainer = (RelativeLayout) view.findViewById(R.id.container_box);
            sdrContainer = (RelativeLayout) view.findViewById(R.id.container_sdr);
            socketContainer = (RelativeLayout) view.findViewById(R.id.container_socket);
            pressureContainer =(RelativeLayout) view.findViewById(R.id.container_pressure);
            stiffnessContainer =(RelativeLayout) view.findViewById(R.id.container_stiffness);
            diameterContainer =(RelativeLayout) view.findViewById(R.id.container_diameter);
            dischargeContainer =(RelativeLayout) view.findViewById(R.id.container_discharge);
            d1Container =(RelativeLayout) view.findViewById(R.id.container_d1);
            d2Container =(RelativeLayout) view.findViewById(R.id.container_d2);
            d3Container =(RelativeLayout) view.findViewById(R.id.container_d3);
            materialContainer =(RelativeLayout) view.findViewById(R.id.container_material);
            heightContainer =(RelativeLayout) view.findViewById(R.id.container_height);
        }
    }
}
