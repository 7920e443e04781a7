/*
 * Lists orders with their number, item count, date and a coloured status badge, and passes a
 * tapped row's position to ItemClickListener. The badge label comes from the statuses array,
 * indexed by the numeric value of the status code string. The background and text colour are
 * chosen per code in the same switch. Rows come from the list passed to the constructor and grow
 * only through addOrder.
 */
package com.pelteren.tosohindia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelteren.tosohindia.R;
import com.pelteren.tosohindia.database.CartFavouritesDbHelper;
import com.pelteren.tosohindia.callback.ItemClickListener;
import com.pelteren.tosohindia.model.OrderDetail;

import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrdersViewHolder> {
    /**
     * Labels by position. Indexes 0 to 3 match the status codes "0" to "3" handled in
     * onBindViewHolder, so reordering this array changes which label each code shows.
     */
    private String[] statuses = {"Pending","Confirmed","Cancelled","Delivered"};
    private List<OrderDetail> orders;
    private ItemClickListener listener;
    CartFavouritesDbHelper helper;
    private Activity activity;

    public OrdersAdapter(List<OrderDetail> orders, Activity activity,ItemClickListener listener) {
        this.orders = orders;
        this.listener = listener;
        this.activity = activity;
        helper = new CartFavouritesDbHelper(this.activity);
    }

    @Override
    public OrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_orders_list_item, parent, false);
        return new OrdersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrdersViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        final OrderDetail order = orders.get(position);
        holder.getOrderNumberText().setText(order.getOrderNumber());
        holder.getItemCountText().setText(order.getTotalItems());
        holder.getOrderDateText().setText(order.getOrderDate());

        // The status code doubles as the index into the status labels
        switch (order.getStatus()){
            // Pending has dark text on yellow; the other three statuses set the text to white. Each
            // case sets text, background and colour, since the row may have shown another order. A
            // status outside "0" to "3" clears the badge.
            case "0":
                // Integer.valueOf("0") gives 0, so this shows statuses[0], which is "Pending". The
                // other cases index the array the same way.
                holder.getStatusText().setText(statuses[Integer.valueOf(order.getStatus())]);
                holder.getStatusText().setBackgroundResource(R.drawable.order_status_yellow);
                holder.getStatusText().setTextColor(activity.getResources().getColor(R.color.colorText));
                break;

            case "1":
                holder.getStatusText().setText(statuses[Integer.valueOf(order.getStatus())]);
                holder.getStatusText().setBackgroundResource(R.drawable.order_status_green);
                holder.getStatusText().setTextColor(activity.getResources().getColor(R.color.colorWhite));
                break;

            case "2":
                holder.getStatusText().setText(statuses[Integer.valueOf(order.getStatus())]);
                holder.getStatusText().setBackgroundResource(R.drawable.order_status_red);
                holder.getStatusText().setTextColor(activity.getResources().getColor(R.color.colorWhite));
                break;

            case "3":
                holder.getStatusText().setText(statuses[Integer.valueOf(order.getStatus())]);
                holder.getStatusText().setBackgroundResource(R.drawable.order_status_blue);
                holder.getStatusText().setTextColor(activity.getResources().getColor(R.color.colorWhite));
                break;

            default:
                holder.getStatusText().setText("");
                // A background resource of 0 removes the background. The text colour is not
                // touched here, so it stays as the previous binding left it.
                holder.getStatusText().setBackgroundResource(0);
                break;
        }

        // The whole card is the click target. The listener receives the position captured when
        // this row was bound.
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(position);
            }
        });

    }



    @Override
    public int getItemCount() {
        return orders.size();
    }



    /**
     * Appends to the shared list without notifying, so the new order appears only after the caller
     * notifies the adapter.
     */
    public  void addOrder(OrderDetail order)
    {
        orders.add(order);
    }

    public static class OrdersViewHolder extends RecyclerView.ViewHolder {

        private TextView orderNumberText;
        private TextView itemCountText;
        private TextView orderDateText;
        private TextView statusText;
        private CardView container;

        public CardView getContainer() {
            return container;
        }

        public TextView getOrderNumberText() {
            return orderNumberText;
        }

        public TextView getItemCountText() {
            return itemCountText;
        }

        public TextView getOrderDateText() {
            return orderDateText;
        }

        public TextView getStatusText() {
            return statusText;
        }

        /**
         * Each cast must match the view type in my_orders_list_item. In particular,
         * relative_container must be a CardView, or the cast throws ClassCastException.
         */
        public OrdersViewHolder(View view) {
            super(view);
            orderNumberText = (TextView) view.findViewById(R.id.order_no);
            itemCountText = (TextView) view.findViewById(R.id.item_count);
            orderDateText = (TextView) view.findViewById(R.id.order_date);
            statusText = (TextView) view.findViewById(R.id.order_status);
            container = (CardView) view.findViewById(R.id.relative_container);
        }
    }
}
