package com.pelroren.mobiletv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for app_bar_main, bound through the include in activity_main; it holds the nav host
 * fragment, which view binding does not expose.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AppBarMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The explicit check fails with a named message at the call, even though the parameter is
    // marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be the layout's ConstraintLayout; any other view type fails this cast with a
    // ClassCastException.
    return new AppBarMainBinding((ConstraintLayout) rootView);
  }
}
