/*
 * Declares a callback that receives a page position as an int.
 */
package com.pelteren.tosohindia.callback;

public interface PageListener {

    void onPageChanged(int position);

}
