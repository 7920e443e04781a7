package com.pelteren.tosohindia.callback;

import java.util.ArrayList;

/**  This interface is used when an item is selected or deselected
 *   in the list of brands.
 */
public interface BrandSelectionListener {

    /**
     * BrandFilterAdapter calls this on both check and uncheck, passing its live list.
     */
    void onBrandsSelected(ArrayList<String> brands);

    void onTypesSelected(ArrayList<String> types);

}
