/*
 * Binds the loadfile_login_layout section, a LinearLayout root with one button and four text
 * fields. FragmentHomeBinding.bind finds this section's root by id and calls bind here, and
 * inflate can also create it standalone. bind resolves the five ids in order and throws on the
 * first one missing.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class LoadfileLoginLayoutBinding implements ViewBinding {
  /**
   * Root of the section. bind casts the passed view to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginAdd;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPlaylistName;

  @NonNull
  public final EditText etLoginUrl;

  @NonNull
  public final EditText etLoginUserName;

  private LoadfileLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginAdd,
      @NonNull EditText etLoginPassword, @NonNull EditText etLoginPlaylistName,
      @NonNull EditText etLoginUrl, @NonNull EditText etLoginUserName) {
    this.rootView = rootView;
    this.btnLoginAdd = btnLoginAdd;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPlaylistName = etLoginPlaylistName;
    this.etLoginUrl = etLoginUrl;
    this.etLoginUserName = etLoginUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadfileLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadfileLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added with
    // parent.addView after inflating with attach false.
    View root = inflater.inflate(R.layout.loadfile_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadfileLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks with id still set, so the code after the block can name
    // the missing view. Full success returns from inside.
    missingId: {
      id = R.id.btnLoginAdd;
      Button btnLoginAdd = rootView.findViewById(id);
      if (btnLoginAdd == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etLoginPlaylistName;
      EditText etLoginPlaylistName = rootView.findViewById(id);
      if (etLoginPlaylistName == null) {
        break missingId;
      }

      id = R.id.etLoginUrl;
      EditText etLoginUrl = rootView.findViewById(id);
      if (etLoginUrl == null) {
        break missingId;
      }

      id = R.id.etLoginUserName;
      EditText etLoginUserName = rootView.findViewById(id);
      if (etLoginUserName == null) {
        break missingId;
      }

      // Only built when all five text and button views were found.
      return new LoadfileLoginLayoutBinding((LinearLayout) rootView, btnLoginAdd, etLoginPassword,
          etLoginPlaylistName, etLoginUrl, etLoginUserName);
    }
    // The exception carries the package:id/entry name of the first missing view. Nested inside the
    // home layout, it surfaces through FragmentHomeBinding.bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
