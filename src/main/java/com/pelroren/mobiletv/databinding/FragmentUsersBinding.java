/*
 * Gives the users fragment typed access to the four views of fragment_users: an add icon, a
 * RecyclerView list, a banner ad and a ConstraintLayout container. inflate creates the tree and
 * passes its root to bind. bind resolves each id in turn and throws, naming the first one missing,
 * so a returned binding has every field set.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;
import com.google.android.gms.ads.AdView;

public final class FragmentUsersBinding implements ViewBinding {
  /**
   * Root view, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddUserFragment;

  @NonNull
  public final RecyclerView rvUsersFragment;

  @NonNull
  public final AdView usersBanner;

  @NonNull
  public final ConstraintLayout usersNoUserFoundContainer;

  private FragmentUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddUserFragment, @NonNull RecyclerView rvUsersFragment,
      @NonNull AdView usersBanner, @NonNull ConstraintLayout usersNoUserFoundContainer) {
    this.rootView = rootView;
    this.ivAddUserFragment = ivAddUserFragment;
    this.rvUsersFragment = rvUsersFragment;
    this.usersBanner = usersBanner;
    this.usersNoUserFoundContainer = usersNoUserFoundContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container-generated LayoutParams; the caller attaches the
    // view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, which makes a non-null parent
    // a precondition in that case.
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: each null lookup breaks with id still set to that view's id. The success path
    // returns inside the block, so the code after it is the failure path only.
    missingId: {
      id = R.id.ivAddUserFragment;
      ImageView ivAddUserFragment = rootView.findViewById(id);
      if (ivAddUserFragment == null) {
        break missingId;
      }

      id = R.id.rvUsersFragment;
      RecyclerView rvUsersFragment = rootView.findViewById(id);
      if (rvUsersFragment == null) {
        break missingId;
      }

      id = R.id.usersBanner;
      AdView usersBanner = rootView.findViewById(id);
      if (usersBanner == null) {
        break missingId;
      }

      id = R.id.usersNoUserFoundContainer;
      ConstraintLayout usersNoUserFoundContainer = rootView.findViewById(id);
      if (usersNoUserFoundContainer == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type fails this cast with
      // ClassCastException rather than the missing-view exception.
      return new FragmentUsersBinding((ConstraintLayout) rootView, ivAddUserFragment,
          rvUsersFragment, usersBanner, usersNoUserFoundContainer);
    }
    // Turns the failing numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
