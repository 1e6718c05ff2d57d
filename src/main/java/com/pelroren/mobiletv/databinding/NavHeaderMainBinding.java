/*
 * Binds the navigation header layout, a LinearLayout root holding two TextViews, to typed fields.
 * Both inflate variants build the tree from R.layout.nav_header_main and pass it to bind. bind
 * looks up each child by id and fails fast when either one is absent, so a returned binding always
 * holds all three views.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navUserName;

  @NonNull
  public final TextView navUserPath;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull TextView navUserName,
      @NonNull TextView navUserPath) {
    this.rootView = rootView;
    this.navUserName = navUserName;
    this.navUserPath = navUserPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is passed as false. Attaching is
    // done separately by addView, so a non-null parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves its id in id and breaks out of the labeled block, so the error
    // names the first absent view. For example, if navUserName is found but navUserPath is not,
    // the message names navUserPath.
    missingId: {
      id = R.id.navUserName;
      TextView navUserName = rootView.findViewById(id);
      if (navUserName == null) {
        break missingId;
      }

      id = R.id.navUserPath;
      TextView navUserPath = rootView.findViewById(id);
      if (navUserPath == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NavHeaderMainBinding((LinearLayout) rootView, navUserName, navUserPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
