/*
 * Binds the custom_playlist_dialog layout, whose root is a CardView holding an add button, an
 * AutoCompleteTextView for a category, and two EditTexts for a name and a URL. bind looks each id
 * up in that order and returns a binding only when all four exist. Otherwise it throws a
 * NullPointerException with the missing resource's name. inflate wraps layout creation and bind in
 * one call.
 */
package com.pelroren.mobiletv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class CustomPlaylistDialogBinding implements ViewBinding {
  /**
   * The root type here is CardView, unlike the ConstraintLayout roots of several other layouts.
   * bind casts to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnPlaylistAdd;

  @NonNull
  public final AutoCompleteTextView etPlaylistCategory;

  @NonNull
  public final EditText etPlaylistName;

  @NonNull
  public final EditText etPlaylistUrl;

  private CustomPlaylistDialogBinding(@NonNull CardView rootView, @NonNull Button btnPlaylistAdd,
      @NonNull AutoCompleteTextView etPlaylistCategory, @NonNull EditText etPlaylistName,
      @NonNull EditText etPlaylistUrl) {
    this.rootView = rootView;
    this.btnPlaylistAdd = btnPlaylistAdd;
    this.etPlaylistCategory = etPlaylistCategory;
    this.etPlaylistName = etPlaylistName;
    this.etPlaylistUrl = etPlaylistUrl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) passes a null parent and false, so the card is created without layout
    // params from a container and is not attached.
    View root = inflater.inflate(R.layout.custom_playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlaylistDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPlaylistAdd;
      Button btnPlaylistAdd = rootView.findViewById(id);
      if (btnPlaylistAdd == null) {
        break missingId;
      }

      id = R.id.etPlaylistCategory;
      AutoCompleteTextView etPlaylistCategory = rootView.findViewById(id);
      if (etPlaylistCategory == null) {
        break missingId;
      }

      id = R.id.etPlaylistName;
      EditText etPlaylistName = rootView.findViewById(id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.etPlaylistUrl;
      EditText etPlaylistUrl = rootView.findViewById(id);
      if (etPlaylistUrl == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast to CardView throws ClassCastException
      // for any other root.
      return new CustomPlaylistDialogBinding((CardView) rootView, btnPlaylistAdd, etPlaylistCategory,
          etPlaylistName, etPlaylistUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
