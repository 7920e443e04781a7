package com.pelteren.tosohindia.callback;

/**  This interface is used when an item is clicked
 *   in the list of products.
 */
public interface ItemClickListener {

    /**
     * FavouritesAdapter passes the position captured at bind time, not a fresh lookup.
     */
    void onItemClicked(int position);

}
