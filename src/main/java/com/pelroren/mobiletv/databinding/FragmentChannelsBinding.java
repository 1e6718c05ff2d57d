/*
 * Holds typed references to the views of the fragment_channels layout so the fragment can use them
 * without repeated lookups. inflate builds the tree and hands its root to bind. bind checks eight
 * ids in a fixed order and throws on the first one missing, naming it by resource name. Here the
 * divider is required too, so every public field is non-null once a binding exists.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;
import com.google.android.gms.ads.AdView;

public final class FragmentChannelsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout. getRoot is its only
   * accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout channelHeaderView;

  @NonNull
  public final AdView channelsBanner;

  @NonNull
  public final ConstraintLayout channelsErrorContainer;

  @NonNull
  public final TextView channelsTvERRMessage;

  /**
   * Typed as a plain View because bind only checks that it is present, without needing any widget
   * type.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivChannelBack;

  @NonNull
  public final RecyclerView rvChannelsShow;

  @NonNull
  public final TextView tvCategoryShowCount;

  private FragmentChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout channelHeaderView, @NonNull AdView channelsBanner,
      @NonNull ConstraintLayout channelsErrorContainer, @NonNull TextView channelsTvERRMessage,
      @NonNull View divider3, @NonNull ImageView ivChannelBack,
      @NonNull RecyclerView rvChannelsShow, @NonNull TextView tvCategoryShowCount) {
    this.rootView = rootView;
    this.channelHeaderView = channelHeaderView;
    this.channelsBanner = channelsBanner;
    this.channelsErrorContainer = channelsErrorContainer;
    this.channelsTvERRMessage = channelsTvERRMessage;
    this.divider3 = divider3;
    this.ivChannelBack = ivChannelBack;
    this.rvChannelsShow = rvChannelsShow;
    this.tvCategoryShowCount = tvCategoryShowCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and the view is added by hand only when asked.
    // attachToParent true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before it runs. A break leaves the block with the failing id in place
    // for the error message, while success returns from inside.
    missingId: {
      id = R.id.channelHeaderView;
      LinearLayout channelHeaderView = rootView.findViewById(id);
      if (channelHeaderView == null) {
        break missingId;
      }

      id = R.id.channelsBanner;
      AdView channelsBanner = rootView.findViewById(id);
      if (channelsBanner == null) {
        break missingId;
      }

      id = R.id.channelsErrorContainer;
      ConstraintLayout channelsErrorContainer = rootView.findViewById(id);
      if (channelsErrorContainer == null) {
        break missingId;
      }

      id = R.id.channelsTvERRMessage;
      TextView channelsTvERRMessage = rootView.findViewById(id);
      if (channelsTvERRMessage == null) {
        break missingId;
      }

      // Unlike the dividers on the categories screen, this divider is checked, so a layout without
      // divider3 makes bind throw.
      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.ivChannelBack;
      ImageView ivChannelBack = rootView.findViewById(id);
      if (ivChannelBack == null) {
        break missingId;
      }

      id = R.id.rvChannelsShow;
      RecyclerView rvChannelsShow = rootView.findViewById(id);
      if (rvChannelsShow == null) {
        break missingId;
      }

      id = R.id.tvCategoryShowCount;
      TextView tvCategoryShowCount = rootView.findViewById(id);
      if (tvCategoryShowCount == null) {
        break missingId;
      }

      // The casts assume a ConstraintLayout root. Arguments follow the constructor's parameter
      // order, which matches the field order.
      return new FragmentChannelsBinding((ConstraintLayout) rootView, channelHeaderView,
          channelsBanner, channelsErrorContainer, channelsTvERRMessage, divider3, ivChannelBack,
          rvChannelsShow, tvCategoryShowCount);
    }
    // Converts the numeric id to its package:id/entry name, so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
