/*
 * Binds a layout whose root is a single TextView with no bound children, so bind only checks for
 * null and casts the root. Both inflate variants create the view from
 * R.layout.playlist_categories_dropdown and return it through bind.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class PlaylistCategoriesDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PlaylistCategoriesDropdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistCategoriesDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistCategoriesDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true, addView attaches it
    // instead, and parent must be non-null for that.
    View root = inflater.inflate(R.layout.playlist_categories_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistCategoriesDropdownBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new PlaylistCategoriesDropdownBinding((TextView) rootView);
  }
}
