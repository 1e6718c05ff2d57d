/*
 * Binds the fragment_home layout, whose tree contains two included sections, each wrapped in its
 * own binding object. bind looks up four card views, the banner, a close icon and the main linear
 * layout. For each included section, bind finds that section's root by id and calls the nested
 * binding's bind on it. A missing view inside a section therefore throws from that nested bind.
 * The root reaches the constructor twice, as the private rootView and as the public root field.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;
import com.google.android.gms.ads.AdView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnListOfUser;

  @NonNull
  public final CardView btnLoadFile;

  @NonNull
  public final CardView btnLoginToApi;

  @NonNull
  public final CardView btnPlaySingleVideo;

  @NonNull
  public final AdView homeBanner;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding over the included section's own views, reached as loadFileLayout.etFileUrl and
   * the like.
   */
  @NonNull
  public final LoadfileLayoutBinding loadFileLayout;

  @NonNull
  public final LoadfileLoginLayoutBinding loadFileLogin;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Always the same object as rootView, because both come from the same cast in bind. It is
   * exposed so callers can use the root without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnListOfUser, @NonNull CardView btnLoadFile,
      @NonNull CardView btnLoginToApi, @NonNull CardView btnPlaySingleVideo,
      @NonNull AdView homeBanner, @NonNull ImageView ivClose,
      @NonNull LoadfileLayoutBinding loadFileLayout,
      @NonNull LoadfileLoginLayoutBinding loadFileLogin, @NonNull LinearLayout mainView,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnListOfUser = btnListOfUser;
    this.btnLoadFile = btnLoadFile;
    this.btnLoginToApi = btnLoginToApi;
    this.btnPlaySingleVideo = btnPlaySingleVideo;
    this.homeBanner = homeBanner;
    this.ivClose = ivClose;
    this.loadFileLayout = loadFileLayout;
    this.loadFileLogin = loadFileLogin;
    this.mainView = mainView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand after
    // inflating with attach set to false.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnListOfUser;
      CardView btnListOfUser = rootView.findViewById(id);
      if (btnListOfUser == null) {
        break missingId;
      }

      id = R.id.btnLoadFile;
      CardView btnLoadFile = rootView.findViewById(id);
      if (btnLoadFile == null) {
        break missingId;
      }

      id = R.id.btnLoginToApi;
      CardView btnLoginToApi = rootView.findViewById(id);
      if (btnLoginToApi == null) {
        break missingId;
      }

      id = R.id.btnPlaySingleVideo;
      CardView btnPlaySingleVideo = rootView.findViewById(id);
      if (btnPlaySingleVideo == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      AdView homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadFileLayout;
      // Looked up as a plain View; LoadfileLayoutBinding.bind then casts it to LinearLayout, so
      // the included section's root must be one.
      View loadFileLayout = rootView.findViewById(id);
      if (loadFileLayout == null) {
        break missingId;
      }
      // The nested lookup runs at once. A missing child throws from LoadfileLayoutBinding with
      // that child's id, not with loadFileLayout.
      LoadfileLayoutBinding binding_loadFileLayout = LoadfileLayoutBinding.bind(loadFileLayout);

      id = R.id.loadFileLogin;
      View loadFileLogin = rootView.findViewById(id);
      if (loadFileLogin == null) {
        break missingId;
      }
      // Same pattern for the login section: LoadfileLoginLayoutBinding.bind resolves its five
      // children or throws, naming the first one missing.
      LoadfileLoginLayoutBinding binding_loadFileLogin = LoadfileLoginLayoutBinding.bind(loadFileLogin);

      id = R.id.mainView;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // This cast and the one in the return below act on the same view, so root and rootView
      // always refer to one object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentHomeBinding((ConstraintLayout) rootView, btnListOfUser, btnLoadFile,
          btnLoginToApi, btnPlaySingleVideo, homeBanner, ivClose, binding_loadFileLayout,
          binding_loadFileLogin, mainView, root);
    }
    // Only reached after a break. id holds the failing lookup's value, and getResourceName turns
    // it into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
