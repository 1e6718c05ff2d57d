/*
 * Shows the saved user profiles in a list, with an add button, a banner ad, and edit and delete
 * actions on each row. The host activity is kept as mListener in onAttach, and the add, update and
 * delete paths call it without a null check. Edits and deletions write the profile list back
 * through AppSharedPreferences. The saved session profile is updated as well when the profile
 * touched is the session's. The empty-state container is shown whenever the list in memory is
 * empty.
 */
package com.pelroren.mobiletv.ui.users;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelroren.mobiletv.AdsClass;
import com.pelroren.mobiletv.ScaleOnTouch;
import com.pelroren.mobiletv.adapters.UsersListAdapter;
import com.pelroren.mobiletv.databinding.FragmentUsersBinding;
import com.pelroren.mobiletv.fragmentslisteners.UsersFragmentListener;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.ui.dialogs.UpdateUserDialog;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;

import java.util.ArrayList;

public class UsersFragment extends Fragment implements UsersListAdapter.OnUserClick {

    private AdsClass mAdsClass;
    private FragmentUsersBinding mBinding;
    private UsersFragmentListener mListener;
    /**
     * Loaded once per onCreateView and handed to the adapter; deleteUser removes from this list
     * before notifying the adapter, and the update callback writes it back to storage.
     */
    private ArrayList<ProfileUser> mUsers;
    private UsersListAdapter mAdapter;


    public UsersFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        mBinding = FragmentUsersBinding.inflate(inflater, container, false);
        // getStoredUsers returns an empty list, never null, when the key is missing or its JSON
        // fails to parse, so the isEmpty check needs no null guard.
        mUsers = AppSharedPreferences.getStoredUsers(Constants.USERS_LIST);
        if (!mUsers.isEmpty()) {
            mBinding.usersNoUserFoundContainer.setVisibility(View.GONE);
        } else {
            mBinding.usersNoUserFoundContainer.setVisibility(View.VISIBLE);
        }
        mAdapter = new UsersListAdapter(mUsers, true, this);
        mBinding.rvUsersFragment.setAdapter(mAdapter);
        mBinding.ivAddUserFragment.setOnClickListener(view -> addUser());
        initView();
        // addUser uses mAdsClass, so it must be set before the view is returned; a new instance is
        // made each time the view is created.
        mAdsClass = new AdsClass(requireContext());
        mAdsClass.loadBanner(mBinding.usersBanner);

        return mBinding.getRoot();

    }

    /**
     * Asks the ad class to show a rewarded interstitial and then tells the host to start adding a
     * user, in that order.
     */
    void addUser() {
        mAdsClass.showRewardInterstitial(requireActivity());
        mListener.onAddUserClick();

    }


    void initView() {

        mBinding.ivAddUserFragment.setOnTouchListener(new ScaleOnTouch());

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement UsersFragmentListener, mListener stays null.
        if (context instanceof UsersFragmentListener) {
            mListener = (UsersFragmentListener) context;
        }
    }

    @Override
    public void onUserClick(int pos, ProfileUser user) {
        Toast.makeText(requireContext(), "click", Toast.LENGTH_SHORT).show();

    }


    @Override
    public void onUserUpdateClick(int pos, ProfileUser user) {
        // The dialog callback refreshes the row, and only when the edited profile is the current
        // session's does it tell the host and overwrite the saved session with the edited user.
        UpdateUserDialog updateUserDialog = new UpdateUserDialog((updatedUser, currentProfileUser) -> {
            mAdapter.notifyItemChanged(pos);
            if (currentProfileUser) {
                mListener.onUserDataUpdated(updatedUser);
                AppSharedPreferences.putObject(Constants.LAST_USER_SESSION, updatedUser);
            }
            // mUsers is written back whether or not the profile is the session's, which stores
            // any edit made in place on the shared list object.
            AppSharedPreferences.updateStoredUsers(Constants.USERS_LIST, mUsers);

        });

        Bundle args = new Bundle();
        // The dialog receives the tapped profile under the key "update_user"; putSerializable
        // requires ProfileUser to be Serializable.
        args.putSerializable("update_user", user);
        updateUserDialog.setArguments(args);
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        updateUserDialog.show(getChildFragmentManager(), "update");

    }

    @Override
    public void onUserRemoveClick(int pos, ProfileUser user) {

        // Only the positive button deletes, after dismissing the dialog; Cancel just dismisses.
        new AlertDialog.Builder(requireContext()).setTitle("Alert").setMessage("Are You Sure you wnt to delete this user").setPositiveButton("delete", (dialogInterface, which) -> {
            dialogInterface.dismiss();
            deleteUser(pos, user);
        }).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss()).show();

    }

    /**
     * Matching relies on ProfileUser.equals, since the stored session and the stored list are
     * separate deserialized copies. Example: stored list [A, B, C] with session B, delete B: the
     * stored list becomes [A, C], the session becomes A, and the host gets onUserDataUpdated(A).
     * Stored list [B] with session B: the host gets onCurrentUserRemoved, the session key is
     * removed and the stored list becomes empty.
     */
    public void deleteUser(int position, ProfileUser user) {
        // The removed profile leaves the stored list whether or not a session is stored; the
        // session is handled only when the removed profile is the session's.
        ProfileUser currentUser = AppSharedPreferences.getObject(Constants.LAST_USER_SESSION, ProfileUser.class);
        if (user.equals(currentUser)) {
            // the active user is deleted: switch the session to the first remaining user, if any
            ArrayList<ProfileUser> usersList = AppSharedPreferences.getStoredUsers(Constants.USERS_LIST);
            // If the profile is not in the stored list, storage is left untouched, but it is still
            // removed from the list in memory below.
            if (usersList.remove(user)) {
                if (!usersList.isEmpty()) {
                    AppSharedPreferences.putObject(Constants.LAST_USER_SESSION, usersList.get(0));
                    mListener.onUserDataUpdated(usersList.get(0));
                } else {
                    mListener.onCurrentUserRemoved();
                    AppSharedPreferences.removeKey(Constants.LAST_USER_SESSION);
                }
                AppSharedPreferences.updateStoredUsers(Constants.USERS_LIST, usersList);

            }
        } else {
            AppSharedPreferences.removeUserFromList(Constants.USERS_LIST, user);
        }
        // Removes the first equal profile; position is the one the adapter reported with the
        // click.
        mUsers.remove(user);
        mAdapter.notifyItemRemoved(position);
        // Shows the empty-state container again once the last profile is deleted.
        if (mUsers.isEmpty()) {
            mBinding.usersNoUserFoundContainer.setVisibility(View.VISIBLE);
        } else {
            mBinding.usersNoUserFoundContainer.setVisibility(View.GONE);
        }
    }


}
