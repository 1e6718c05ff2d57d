/*
 * Callbacks passing a ProfileUser for details and a URL string.
 */
package com.pelroren.mobiletv.fragmentslisteners;

import com.pelroren.mobiletv.models.ProfileUser;

public interface HomeFragmentListener {
    void showDetails(ProfileUser user);

    void onListen(String url);
}
