/*
 * Callbacks a host implements to receive a chosen CategoryModel and a changed ProfileUser.
 */
package com.pelroren.mobiletv.fragmentslisteners;

import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.models.ProfileUser;

public interface CategoriesFragmentListener {
    void onSeeAllClick(CategoryModel category);
    void onUserChangeListener(ProfileUser user);
}
