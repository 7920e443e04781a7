package com.pelteren.tosohindia.callback;

import com.pelteren.tosohindia.model.User;

/**  This interface is used when a user is selected.
 */
public interface UserSelectionListener {

    /**
     * Receives the chosen User object itself rather than a list position.
     */
    void onUserSelected(User user);

}
