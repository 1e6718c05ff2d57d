/*
 * Binds the loadfile_layout section: a LinearLayout root holding two buttons, two text fields, a
 * radio group, two radio buttons and a file-name label. FragmentHomeBinding.bind finds this
 * section's root by id inside the home layout and calls bind here. The inflate overloads also let
 * it be built on its own. Each required view is resolved in order, and the first one missing ends
 * bind with an exception naming it.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class LoadfileLayoutBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the given view. Whatever view is bound, including the
   * root that FragmentHomeBinding finds by id, must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final EditText etFileUrl;

  @NonNull
  public final EditText etPlaylistName;

  @NonNull
  public final RadioButton rbFile;

  @NonNull
  public final RadioButton rbUrl;

  @NonNull
  public final RadioGroup rgFileType;

  @NonNull
  public final TextView tvFileName;

  private LoadfileLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddUser,
      @NonNull Button btnBrowse, @NonNull EditText etFileUrl, @NonNull EditText etPlaylistName,
      @NonNull RadioButton rbFile, @NonNull RadioButton rbUrl, @NonNull RadioGroup rgFileType,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.btnAddUser = btnAddUser;
    this.btnBrowse = btnBrowse;
    this.etFileUrl = etFileUrl;
    this.etPlaylistName = etPlaylistName;
    this.rbFile = rbFile;
    this.rbUrl = rbUrl;
    this.rgFileType = rgFileType;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflate with no parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the manual addView afterwards runs only when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.loadfile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id set to the missing view. When bind is reached from
    // FragmentHomeBinding, that id is what the home screen's exception reports.
    missingId: {
      id = R.id.btnAddUser;
      Button btnAddUser = rootView.findViewById(id);
      if (btnAddUser == null) {
        break missingId;
      }

      id = R.id.btnBrowse;
      Button btnBrowse = rootView.findViewById(id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.etFileUrl;
      EditText etFileUrl = rootView.findViewById(id);
      if (etFileUrl == null) {
        break missingId;
      }

      id = R.id.etPlaylistName;
      EditText etPlaylistName = rootView.findViewById(id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.rbFile;
      RadioButton rbFile = rootView.findViewById(id);
      if (rbFile == null) {
        break missingId;
      }

      id = R.id.rbUrl;
      RadioButton rbUrl = rootView.findViewById(id);
      if (rbUrl == null) {
        break missingId;
      }

      // The radio group is required in addition to both radio buttons. All three must be found
      // under rootView, in any nesting.
      id = R.id.rgFileType;
      RadioGroup rgFileType = rootView.findViewById(id);
      if (rgFileType == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. Arguments follow the constructor's
      // parameter order.
      return new LoadfileLayoutBinding((LinearLayout) rootView, btnAddUser, btnBrowse, etFileUrl,
          etPlaylistName, rbFile, rbUrl, rgFileType, tvFileName);
    }
    // getResourceName gives the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
