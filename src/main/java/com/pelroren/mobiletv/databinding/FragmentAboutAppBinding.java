/*
 * Binds the fragment_about_app layout: two ImageViews with the ids aboutIvFeedBack and aboutIvRate
 * and a TextView tvAboutDes, under a ConstraintLayout root. bind resolves the three ids in order
 * and returns the binding only if all are found. Otherwise it throws an exception with the missing
 * resource name.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutIvFeedBack;

  @NonNull
  public final ImageView aboutIvRate;

  @NonNull
  public final TextView tvAboutDes;

  private FragmentAboutAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutIvFeedBack, @NonNull ImageView aboutIvRate,
      @NonNull TextView tvAboutDes) {
    this.rootView = rootView;
    this.aboutIvFeedBack = aboutIvFeedBack;
    this.aboutIvRate = aboutIvRate;
    this.tvAboutDes = tvAboutDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the last id tried. For example, with tvAboutDes absent, the
    // message names R.id.tvAboutDes.
    missingId: {
      id = R.id.aboutIvFeedBack;
      ImageView aboutIvFeedBack = rootView.findViewById(id);
      if (aboutIvFeedBack == null) {
        break missingId;
      }

      id = R.id.aboutIvRate;
      ImageView aboutIvRate = rootView.findViewById(id);
      if (aboutIvRate == null) {
        break missingId;
      }

      id = R.id.tvAboutDes;
      TextView tvAboutDes = rootView.findViewById(id);
      if (tvAboutDes == null) {
        break missingId;
      }

      // The two ImageView arguments share a type, so their order here decides which field gets
      // which view.
      return new FragmentAboutAppBinding((ConstraintLayout) rootView, aboutIvFeedBack, aboutIvRate,
          tvAboutDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
