/*
 * Binds the dialog_file_piker_layout view: a LinearLayout root containing a header LinearLayout, a
 * TextView with the id pikeFilePath, and a RecyclerView with the id rvFiles. inflate builds the
 * tree and calls bind, which resolves the three ids in that order and throws on the first one
 * missing.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class DialogFilePikerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * pikeFileHeader is a child found by id, separate from the root even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout pikeFileHeader;

  @NonNull
  public final TextView pikeFilePath;

  @NonNull
  public final RecyclerView rvFiles;

  private DialogFilePikerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pikeFileHeader, @NonNull TextView pikeFilePath,
      @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.pikeFileHeader = pikeFileHeader;
    this.pikeFilePath = pikeFilePath;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilePikerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilePikerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_file_piker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilePikerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it names exactly the view not found. For
    // example, a missing rvFiles produces a message with the name of R.id.rvFiles.
    missingId: {
      id = R.id.pikeFileHeader;
      LinearLayout pikeFileHeader = rootView.findViewById(id);
      if (pikeFileHeader == null) {
        break missingId;
      }

      id = R.id.pikeFilePath;
      TextView pikeFilePath = rootView.findViewById(id);
      if (pikeFilePath == null) {
        break missingId;
      }

      id = R.id.rvFiles;
      RecyclerView rvFiles = rootView.findViewById(id);
      if (rvFiles == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new DialogFilePikerLayoutBinding((LinearLayout) rootView, pikeFileHeader, pikeFilePath,
          rvFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
