/*
 * Binds the dialog_update_user layout: a CardView root with an update button, four EditTexts for
 * name, password, URL and user name, and a LinearLayout with the id dialogUpdateUrlContainer.
 * inflate creates the view tree and hands it to bind. bind looks up the six ids in order and
 * either returns a binding whose fields are all non-null or throws, naming the first id it could
 * not find. The binding only holds references; it reads no text and sets no listeners.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelroren.mobiletv.R;

public final class DialogUpdateUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button dialogUpdateBtnUpdate;

  @NonNull
  public final EditText dialogUpdateEtName;

  @NonNull
  public final EditText dialogUpdateEtPassword;

  @NonNull
  public final EditText dialogUpdateEtUrl;

  @NonNull
  public final EditText dialogUpdateEtUserName;

  @NonNull
  public final LinearLayout dialogUpdateUrlContainer;

  private DialogUpdateUserBinding(@NonNull CardView rootView,
      @NonNull Button dialogUpdateBtnUpdate, @NonNull EditText dialogUpdateEtName,
      @NonNull EditText dialogUpdateEtPassword, @NonNull EditText dialogUpdateEtUrl,
      @NonNull EditText dialogUpdateEtUserName, @NonNull LinearLayout dialogUpdateUrlContainer) {
    this.rootView = rootView;
    this.dialogUpdateBtnUpdate = dialogUpdateBtnUpdate;
    this.dialogUpdateEtName = dialogUpdateEtName;
    this.dialogUpdateEtPassword = dialogUpdateEtPassword;
    this.dialogUpdateEtUrl = dialogUpdateEtUrl;
    this.dialogUpdateEtUserName = dialogUpdateEtUserName;
    this.dialogUpdateUrlContainer = dialogUpdateUrlContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes the root's layout params. The card is added to it only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateUserBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: button, name, password, URL, user name, URL container.
    // Example: if only dialogUpdateEtPassword is missing, the first two lookups pass, id becomes
    // R.id.dialogUpdateEtPassword, and the break leads to a throw naming it.
    missingId: {
      id = R.id.dialogUpdateBtnUpdate;
      Button dialogUpdateBtnUpdate = rootView.findViewById(id);
      if (dialogUpdateBtnUpdate == null) {
        break missingId;
      }

      id = R.id.dialogUpdateEtName;
      EditText dialogUpdateEtName = rootView.findViewById(id);
      if (dialogUpdateEtName == null) {
        break missingId;
      }

      id = R.id.dialogUpdateEtPassword;
      EditText dialogUpdateEtPassword = rootView.findViewById(id);
      if (dialogUpdateEtPassword == null) {
        break missingId;
      }

      id = R.id.dialogUpdateEtUrl;
      EditText dialogUpdateEtUrl = rootView.findViewById(id);
      if (dialogUpdateEtUrl == null) {
        break missingId;
      }

      id = R.id.dialogUpdateEtUserName;
      EditText dialogUpdateEtUserName = rootView.findViewById(id);
      if (dialogUpdateEtUserName == null) {
        break missingId;
      }

      id = R.id.dialogUpdateUrlContainer;
      LinearLayout dialogUpdateUrlContainer = rootView.findViewById(id);
      if (dialogUpdateUrlContainer == null) {
        break missingId;
      }

      // Four of these arguments are EditTexts, so passing them out of order would still compile
      // but bind fields to the wrong views.
      return new DialogUpdateUserBinding((CardView) rootView, dialogUpdateBtnUpdate,
          dialogUpdateEtName, dialogUpdateEtPassword, dialogUpdateEtUrl, dialogUpdateEtUserName,
          dialogUpdateUrlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
