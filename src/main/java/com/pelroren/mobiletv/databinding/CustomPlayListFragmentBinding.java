/*
 * Gives typed access to five views of the custom_play_list_fragment layout under its
 * ConstraintLayout root: an AdView banner, an add ImageView, a RecyclerView, an error container
 * and its message TextView. inflate creates the tree and bind resolves every id. Any missing view
 * aborts the bind with an exception naming it, so every public field of a returned binding is
 * non-null. The fields are final and set once in the private constructor, which only bind calls.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;
import com.google.android.gms.ads.AdView;

public final class CustomPlayListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView customListBanner;

  @NonNull
  public final ImageView customPlaylistIvAdd;

  @NonNull
  public final RecyclerView customPlaylistRv;

  @NonNull
  public final ConstraintLayout playListErrorContainer;

  @NonNull
  public final TextView playListTvERRMessage;

  private CustomPlayListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView customListBanner, @NonNull ImageView customPlaylistIvAdd,
      @NonNull RecyclerView customPlaylistRv,
      @NonNull ConstraintLayout playListErrorContainer, @NonNull TextView playListTvERRMessage) {
    this.rootView = rootView;
    this.customListBanner = customListBanner;
    this.customPlaylistIvAdd = customPlaylistIvAdd;
    this.customPlaylistRv = customPlaylistRv;
    this.playListErrorContainer = playListErrorContainer;
    this.playListTvERRMessage = playListTvERRMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_play_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order banner, add icon, list, error container, error text, and the first
    // null stops the block with id at that view's id. Example: with the banner and icon present
    // but customPlaylistRv missing, id is R.id.customPlaylistRv when the throw is reached.
    missingId: {
      id = R.id.customListBanner;
      AdView customListBanner = rootView.findViewById(id);
      if (customListBanner == null) {
        break missingId;
      }

      id = R.id.customPlaylistIvAdd;
      ImageView customPlaylistIvAdd = rootView.findViewById(id);
      if (customPlaylistIvAdd == null) {
        break missingId;
      }

      id = R.id.customPlaylistRv;
      RecyclerView customPlaylistRv = rootView.findViewById(id);
      if (customPlaylistRv == null) {
        break missingId;
      }

      id = R.id.playListErrorContainer;
      ConstraintLayout playListErrorContainer = rootView.findViewById(id);
      if (playListErrorContainer == null) {
        break missingId;
      }

      id = R.id.playListTvERRMessage;
      TextView playListTvERRMessage = rootView.findViewById(id);
      if (playListTvERRMessage == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new CustomPlayListFragmentBinding((ConstraintLayout) rootView, customListBanner,
          customPlaylistIvAdd, customPlaylistRv, playListErrorContainer, playListTvERRMessage);
    }
    // getResourceName turns the int id back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
