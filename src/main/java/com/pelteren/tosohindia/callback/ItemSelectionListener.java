package com.pelteren.tosohindia.callback;

/**  This interface is used when an item is selected or deselected.
 */
public interface ItemSelectionListener {

    /**
     * Selection and deselection arrive as separate calls, each carrying the item position.
     */
    void onItemSelected(int position);

    void onItemDeselected(int position);

}
