/*
 * Collects the views of the fragment_categories layout into one object of typed, final fields, so
 * callers reach each view without their own lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind can also be called on a tree that is already inflated. bind
 * looks up each required id in turn and throws on the first one that is absent, naming it. The two
 * dividers are the only views allowed to be missing, so only their fields may hold null. getRoot
 * returns the root ConstraintLayout that the caller attaches or hands back as the fragment's view.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;
import com.google.android.gms.ads.AdView;

public final class FragmentCategoriesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot. bind casts the view it is given to
   * ConstraintLayout, so binding a tree whose top element is some other type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView categoriesBanner;

  @NonNull
  public final ConstraintLayout categoriesErrorContainer;

  @NonNull
  public final LinearLayout categoriesHeader;

  @NonNull
  public final TextView categoriesTvERRMessage;

  /**
   * May be null, because bind looks this view up without a check. Callers must test it before use;
   * the same holds for divider4.
   */
  @Nullable
  public final View divider2;

  @Nullable
  public final View divider4;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ImageView ivUsers;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvActegoriesCount;

  private FragmentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView categoriesBanner, @NonNull ConstraintLayout categoriesErrorContainer,
      @NonNull LinearLayout categoriesHeader, @NonNull TextView categoriesTvERRMessage,
      @Nullable View divider2, @Nullable View divider4, @NonNull ImageView ivUpdate,
      @NonNull ImageView ivUsers, @NonNull ConstraintLayout loadingContainer,
      @NonNull ProgressBar progressBar2, @NonNull RecyclerView rvCategories,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView tvActegoriesCount) {
    this.rootView = rootView;
    this.categoriesBanner = categoriesBanner;
    this.categoriesErrorContainer = categoriesErrorContainer;
    this.categoriesHeader = categoriesHeader;
    this.categoriesTvERRMessage = categoriesTvERRMessage;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.ivUpdate = ivUpdate;
    this.ivUsers = ivUsers;
    this.loadingContainer = loadingContainer;
    this.progressBar2 = progressBar2;
    this.rvCategories = rvCategories;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvActegoriesCount = tvActegoriesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not turned into real
    // LayoutParams; the caller must add the view somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built, and attach is always false
    // here. The view is then added by hand only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If an id is missing, the exception comes after the view has
    // already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // skipping the constructor. Success returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.categoriesBanner;
      AdView categoriesBanner = rootView.findViewById(id);
      if (categoriesBanner == null) {
        break missingId;
      }

      id = R.id.categoriesErrorContainer;
      ConstraintLayout categoriesErrorContainer = rootView.findViewById(id);
      if (categoriesErrorContainer == null) {
        break missingId;
      }

      id = R.id.categoriesHeader;
      LinearLayout categoriesHeader = rootView.findViewById(id);
      if (categoriesHeader == null) {
        break missingId;
      }

      id = R.id.categoriesTvERRMessage;
      TextView categoriesTvERRMessage = rootView.findViewById(id);
      if (categoriesTvERRMessage == null) {
        break missingId;
      }

      // The dividers are optional.
      View divider2 = rootView.findViewById(R.id.divider2);

      // No id is stored and no check is made, so a missing divider4 never reaches the exception
      // path; its field is simply null.
      View divider4 = rootView.findViewById(R.id.divider4);

      id = R.id.ivUpdate;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ivUsers;
      ImageView ivUsers = rootView.findViewById(id);
      if (ivUsers == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = rootView.findViewById(id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvActegoriesCount;
      TextView tvActegoriesCount = rootView.findViewById(id);
      if (tvActegoriesCount == null) {
        break missingId;
      }

      // Reached only when every required lookup found its view. The root cast is the only
      // remaining point where bind can fail.
      return new FragmentCategoriesBinding((ConstraintLayout) rootView, categoriesBanner,
          categoriesErrorContainer, categoriesHeader, categoriesTvERRMessage, divider2, divider4,
          ivUpdate, ivUsers, loadingContainer, progressBar2, rvCategories, textView3, textView4,
          textView5, textView6, textView7, tvActegoriesCount);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, for
    // example ending in id/rvCategories when the list is missing. That makes the message point at
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
