/*
 * Binds the bottomsheet_users_layout view: a RecyclerView for the user list and a ConstraintLayout
 * with the id rvNoUserContainerHome, both under a ConstraintLayout root. bind checks the two ids
 * in order and throws on the first one missing. inflate is the usual entry point and passes its
 * fresh tree to bind.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class BottomsheetUsersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAllUser;

  @NonNull
  public final ConstraintLayout rvNoUserContainerHome;

  private BottomsheetUsersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAllUser, @NonNull ConstraintLayout rvNoUserContainerHome) {
    this.rootView = rootView;
    this.rvAllUser = rvAllUser;
    this.rvNoUserContainerHome = rvNoUserContainerHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetUsersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetUsersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params here. The root is added to it only if
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_users_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetUsersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, so if both views are missing only rvAllUser is reported.
    missingId: {
      id = R.id.rvAllUser;
      RecyclerView rvAllUser = rootView.findViewById(id);
      if (rvAllUser == null) {
        break missingId;
      }

      id = R.id.rvNoUserContainerHome;
      ConstraintLayout rvNoUserContainerHome = rootView.findViewById(id);
      if (rvNoUserContainerHome == null) {
        break missingId;
      }

      return new BottomsheetUsersLayoutBinding((ConstraintLayout) rootView, rvAllUser,
          rvNoUserContainerHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
