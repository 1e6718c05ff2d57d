/*
 * Edits a stored profile: always its name, and for URL-based profiles also the URL and, when the
 * profile has them, the user name and password. The profile arrives as a Serializable argument
 * under "update_user". The result goes to an OnDialogClose listener, together with whether the
 * profile is the last-session one.
 */
package com.pelroren.mobiletv.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.pelroren.mobiletv.databinding.DialogUpdateUserBinding;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;

public class UpdateUserDialog extends DialogFragment {
    private static final String TAG = "UpdateUserDialog";
    private ProfileUser mProfileUser;
    private DialogUpdateUserBinding mBinding;
    private OnDialogClose mDialogClose;

    public UpdateUserDialog() {
    }

    public UpdateUserDialog(OnDialogClose dialogClose) {
        mDialogClose = dialogClose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mProfileUser stays null and the form shows empty fields.
        if (getArguments() != null)
            mProfileUser = (ProfileUser) getArguments().getSerializable("update_user");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements OnDialogClose replaces any listener given to the
        // constructor, and it is the only listener a dialog recreated by the system gets.
        if (context instanceof OnDialogClose)
            mDialogClose = (OnDialogClose) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DialogUpdateUserBinding.inflate(inflater, container, false);
        if (mProfileUser != null) {
            mBinding.dialogUpdateEtName.setText(mProfileUser.getName());
            // File profiles hide the URL section, so only the name can be changed.
            if (mProfileUser.isFile())
                mBinding.dialogUpdateUrlContainer.setVisibility(View.GONE);
            else {
                // A null user name marks a profile without credentials, so both credential fields
                // are hidden and later left untouched.
                if (mProfileUser.getUserName() == null) {
                    mBinding.dialogUpdateEtUserName.setVisibility(View.GONE);
                    mBinding.dialogUpdateEtPassword.setVisibility(View.GONE);
                }
                mBinding.dialogUpdateEtUserName.setText(mProfileUser.getUserName());
                mBinding.dialogUpdateEtPassword.setText(mProfileUser.getPassword());
                mBinding.dialogUpdateEtUrl.setText(mProfileUser.getPath());
            }
        }
        mBinding.dialogUpdateBtnUpdate.setOnClickListener(v -> update());
        return mBinding.getRoot();
    }

    void update() {
        ProfileUser sessionUser = AppSharedPreferences.getObject(Constants.LAST_USER_SESSION, ProfileUser.class);
        // This is checked before any edit, so the comparison uses the profile as it was stored.
        boolean isLastSession = sessionUser != null && sessionUser.equals(mProfileUser);
        String name = mBinding.dialogUpdateEtName.getText().toString();
        final String DEFAULT_USER_NAME = "No Name";
        // An empty name becomes "No Name" instead of being rejected.
        name = name.isEmpty() ? DEFAULT_USER_NAME : name;
        //profile loaded from a url
        if (!mProfileUser.isFile()) {
            String userName = mBinding.dialogUpdateEtUserName.getText().toString();
            String password = mBinding.dialogUpdateEtPassword.getText().toString();
            String path = mBinding.dialogUpdateEtUrl.getText().toString();
            // Only the URL is required; an empty user name and password are accepted.
            if (path.isEmpty()) {
                Toast.makeText(requireContext(), "not valid data", Toast.LENGTH_SHORT).show();
                return;
            }
            // Credentials are written only for profiles that already had them, which matches the
            // hidden fields.
            if (mProfileUser.getUserName() != null) {
                mProfileUser.setUserName(userName);
                mProfileUser.setPassword(password);
            }
            mProfileUser.setPath(path);
        }
        // mProfileUser is modified in place, so whoever supplied the argument object sees the
        // changes. Nothing of it changes before the input has passed its check.
        mProfileUser.setName(name);
        // isLastSession tells the listener whether the edited profile is the active session.
        mDialogClose.onUpdateUser(mProfileUser, isLastSession);
        dismiss();
    }

    public interface OnDialogClose {
        void onUpdateUser(ProfileUser user, boolean currentProfileUser);
    }
}
