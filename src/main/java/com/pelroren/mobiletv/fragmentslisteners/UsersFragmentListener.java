/*
 * Callbacks for an add-user request, an updated ProfileUser and removal of the current user.
 */
package com.pelroren.mobiletv.fragmentslisteners;

import com.pelroren.mobiletv.models.ProfileUser;

public interface UsersFragmentListener {
    void onAddUserClick();
    void onUserDataUpdated(ProfileUser user);
    void onCurrentUserRemoved();
}
