/*
 * Runs the home screen, which offers four ways to reach a playlist: a slide-in form for a URL or a
 * picked .m3u file, a slide-in login form for server credentials, a bottom sheet of stored
 * profiles, and a dialog that plays one URL in the player activity. The two panels move by
 * rewriting constraints on the root layout inside an animated transition, and two flags record
 * which panel is on screen. closeView reads those flags so the close icon and the back button hide
 * an open panel before the activity is allowed to finish. Profiles built by either form or tapped
 * in the list go to the host through HomeFragmentListener.showDetails.
 */
package com.pelroren.mobiletv.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.pelroren.mobiletv.AdsClass;
import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.ScaleOnTouch;
import com.pelroren.mobiletv.activities.PlayerActivity;
import com.pelroren.mobiletv.adapters.UsersListAdapter;
import com.pelroren.mobiletv.databinding.BottomsheetUsersLayoutBinding;
import com.pelroren.mobiletv.databinding.FragmentHomeBinding;
import com.pelroren.mobiletv.databinding.LoadfileLayoutBinding;
import com.pelroren.mobiletv.databinding.LoadfileLoginLayoutBinding;
import com.pelroren.mobiletv.fragmentslisteners.HomeFragmentListener;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.ui.dialogs.DialogFilePiker;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    private FragmentHomeBinding mBinding;
    private LoadfileLayoutBinding mLoadFileBind;
    private LoadfileLoginLayoutBinding mLoadFileLoginBind;
    private HomeFragmentListener mListener;
    /**
     * Shared by both panel toggles; each toggle re-clones it from the current root first, so
     * nothing carries over between calls.
     */
    ConstraintSet mConstraintSet = new ConstraintSet();
    /**
     * True while the matching panel is slid onto the screen; only the two toggle methods flip
     * them, and closeView reads them.
     */
    private boolean mIsLoadFileVisible, mIsLoadFileLoginVisible;
    /**
     * Request code attached to the storage permission request in handleStoragePermission.
     */
    private static final int STORAGE_PERMISSION_CODE = 706;
    private AdsClass mAdsClass;


    /**
     * Enabled from the start. The first back press with a panel open only slides that panel away,
     * because closeView returns false then. A press with no panel open returns true and finishes
     * the activity.
     */
    private final OnBackPressedCallback mBackPressed = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (closeView()) {
                requireActivity().finish();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentHomeBinding.inflate(inflater, container, false);
        // Both panels are included layouts inside the home layout, so their roots are bound
        // separately to reach their child views.
        mLoadFileBind = LoadfileLayoutBinding.bind(mBinding.loadFileLayout.getRoot());
        mLoadFileLoginBind = LoadfileLoginLayoutBinding.bind(mBinding.loadFileLogin.getRoot());
        // A new view starts with both panels off screen, also when the fragment comes back from
        // the back stack with the flags of its old view.
        mIsLoadFileVisible = mIsLoadFileLoginVisible = false;
        initViews();
        // Tied to the view lifecycle, so the callback is dropped with the old view and registered
        // again for each new one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), mBackPressed);
        mAdsClass = new AdsClass(requireContext());
        mAdsClass.loadBanner(mBinding.homeBanner);
        return mBinding.getRoot();
    }

    /**
     * Path of the last file returned by the picker; it survives switching the radio group to URL
     * mode and is read by addUser in file mode.
     */
    private String mPath;

    /**
     * Toggles the file panel. When hidden, the panel's start is tied to the parent start and the
     * main view's end to the parent start with an 8 px margin, pushing the main view off the left
     * edge while the panel fills the screen. When shown, the panel's start goes to the parent end
     * (off the right side) and the main view's end returns to the parent end.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void showLoadFileView() {
        Log.d(TAG, "showFilter: start");
        // Cloning the live layout keeps every other constraint as it is, so only the edges
        // rewritten below change.
        mConstraintSet.clone(mBinding.getRoot());
        if (mIsLoadFileVisible) {
            mConstraintSet.clear(mLoadFileBind.getRoot().getId(), ConstraintSet.START);
            mConstraintSet.connect(mLoadFileBind.getRoot().getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(mBinding.mainView.getId(), ConstraintSet.START);
            mConstraintSet.connect(mBinding.mainView.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            mConstraintSet.clear(mLoadFileBind.getRoot().getId(), ConstraintSet.START);
            mConstraintSet.connect(mLoadFileBind.getRoot().getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.clear(mBinding.mainView.getId(), ConstraintSet.START);
            mConstraintSet.connect(mBinding.mainView.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.START, 8);
        }
        ChangeBounds cb = new ChangeBounds();
        cb.setDuration(350);
        cb.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // The transition must begin before applyTo so the constraint change is captured and
        // animated over 350 ms with an overshoot tension of 1.0.
        TransitionManager.beginDelayedTransition(mBinding.getRoot(), cb);
        mConstraintSet.applyTo(mBinding.getRoot());
        // The flag flips after the layout is applied, and the close icon follows it. Both panels
        // share this icon, so whichever toggle ran last sets its visibility.
        mIsLoadFileVisible = !mIsLoadFileVisible;
        mBinding.ivClose.setVisibility(mIsLoadFileVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a new bottom sheet on each call from the profiles stored under USERS_LIST. An empty
     * list only shows the placeholder container. Otherwise tapping a row dismisses the sheet and
     * passes that profile to the host, while the remove and update callbacks do nothing here.
     */
    void showListOfUserView() {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());

        BottomsheetUsersLayoutBinding binding = BottomsheetUsersLayoutBinding.inflate(getLayoutInflater());
        ArrayList<ProfileUser> users = AppSharedPreferences.getStoredUsers(Constants.USERS_LIST);
        if (users.isEmpty()) {
            Log.d(TAG, "showListOfUserView: user -> user list empty");
            binding.rvNoUserContainerHome.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG, "showListOfUserView: user -> user list not empty ");
            UsersListAdapter usersListAdapter;
            usersListAdapter = new UsersListAdapter(users, false, new UsersListAdapter.OnUserClick() {
                @Override
                public void onUserClick(int pos, ProfileUser user) {
                    dialog.dismiss();
                    mListener.showDetails(user);
                }

                @Override
                public void onUserRemoveClick(int pos, ProfileUser user) {

                }

                @Override
                public void onUserUpdateClick(int pos, ProfileUser user) {

                }
            });
            binding.rvAllUser.setAdapter(usersListAdapter);
        }

        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void showPlaySingleView() {

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.play_single_file, null);
        EditText etPlaySingleUrl = view.findViewById(R.id.etPlaySingleUrl);
        Button btnPlaySingle = view.findViewById(R.id.btnPlaySingle);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(view).show();
        // The window exists only after show(); a ColorDrawable made with no arguments is
        // transparent, so the layout's own background shows through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        btnPlaySingle.setOnClickListener(v -> {
            String url = etPlaySingleUrl.getText().toString();
            if (!url.isEmpty()) {
                dialog.dismiss();
                Intent intent = new Intent(requireContext(), PlayerActivity.class);
                intent.putExtra(Constants.PASS_TO_PLAYER, Constants.PASS_TO_PLAYER_SINGLE_FILE);
                intent.putExtra(Constants.PASS_TO_PLAYER_OBJECT, url);
                startActivity(intent);
            } else
                Toast.makeText(requireContext(), "No URL Found", Toast.LENGTH_SHORT).show();
        });
    }


    /**
     * Same sliding logic as showLoadFileView, applied to the login panel and its own flag.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void showLoginToApiView() {
        Log.d(TAG, "showFilter: start");
        mConstraintSet.clone(mBinding.getRoot());
        if (mIsLoadFileLoginVisible) {
            mConstraintSet.clear(mLoadFileLoginBind.getRoot().getId(), ConstraintSet.START);
            mConstraintSet.connect(mLoadFileLoginBind.getRoot().getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            mConstraintSet.clear(mBinding.mainView.getId(), ConstraintSet.START);
            mConstraintSet.connect(mBinding.mainView.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            mConstraintSet.clear(mLoadFileLoginBind.getRoot().getId(), ConstraintSet.START);
            mConstraintSet.connect(mLoadFileLoginBind.getRoot().getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            mConstraintSet.clear(mBinding.mainView.getId(), ConstraintSet.START);
            mConstraintSet.connect(mBinding.mainView.getId(), ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.START, 8);
        }
        ChangeBounds cb = new ChangeBounds();
        cb.setDuration(350);
        cb.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        TransitionManager.beginDelayedTransition(mBinding.getRoot(), cb);
        mConstraintSet.applyTo(mBinding.getRoot());
        mIsLoadFileLoginVisible = !mIsLoadFileLoginVisible;
        mBinding.ivClose.setVisibility(mIsLoadFileLoginVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false when it closed a panel and true when none was open. The file panel is checked
     * first, so at most one panel closes per call. The close icon's listener ignores the result.
     */
    boolean closeView() {
        if (mIsLoadFileVisible) {
            showLoadFileView();
            return false;
        }
        if (mIsLoadFileLoginVisible) {
            showLoginToApiView();
            return false;
        }
        return true;
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void initViews() {
        mBinding.btnLoadFile.setOnClickListener(v -> showLoadFileView());
        mBinding.ivClose.setOnClickListener(v -> closeView());
        mBinding.btnPlaySingleVideo.setOnClickListener(v -> showPlaySingleView());
        mLoadFileLoginBind.btnLoginAdd.setOnClickListener(v -> addUserWithLogin());
        mBinding.btnListOfUser.setOnClickListener(v -> showListOfUserView());
        mBinding.btnLoginToApi.setOnClickListener(v -> showLoginToApiView());
        mBinding.btnLoadFile.setOnTouchListener(new ScaleOnTouch());
        mBinding.btnPlaySingleVideo.setOnTouchListener(new ScaleOnTouch());
        mBinding.btnLoginToApi.setOnTouchListener(new ScaleOnTouch());
        // The visibility set here also picks the branch in addUser, which tests whether etFileUrl
        // is visible. For example, checking rbFile hides the URL field, so the next Add builds a
        // file profile from mPath.
        mLoadFileBind.rgFileType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbFile) {
                mLoadFileBind.etFileUrl.setVisibility(View.GONE);
                mLoadFileBind.btnBrowse.setVisibility(View.VISIBLE);
                mLoadFileBind.tvFileName.setVisibility(View.VISIBLE);
            } else {
                mLoadFileBind.etFileUrl.setVisibility(View.VISIBLE);
                mLoadFileBind.btnBrowse.setVisibility(View.GONE);
                mLoadFileBind.tvFileName.setVisibility(View.GONE);
            }
        });
        mLoadFileBind.btnBrowse.setOnClickListener(v -> handleStoragePermission());
        mLoadFileBind.btnAddUser.setOnClickListener(v -> addUser());
    }

    /**
     * The callback stores a path and shows the file name only when the picker reports success with
     * a non-null file; a cancel keeps the previous selection. It is shown through the child
     * fragment manager, so the picker belongs to this fragment.
     */
    void pikeFile() {
        DialogFilePiker dialogFilePiker = new DialogFilePiker((ok, file) -> {
            if (ok) {
                if (file != null) {
                    mPath = file.getPath();
                    mLoadFileBind.tvFileName.setText(file.getName());
                }
            }
        });
        dialogFilePiker.show(getChildFragmentManager(), "nouh");
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    void addUser() {
        ProfileUser user = new ProfileUser();
        user.setName(!mLoadFileBind.etPlaylistName.getText().toString().isEmpty() ?
                mLoadFileBind.etPlaylistName.getText().toString() : "no name");
        if (mLoadFileBind.etFileUrl.getVisibility() == View.VISIBLE) {
            if (mLoadFileBind.etFileUrl.getText().toString().isEmpty()) {
                Toast.makeText(requireContext(),"pleas inter file URL",Toast.LENGTH_SHORT).show();
                return;
            }
            String url = mLoadFileBind.etFileUrl.getText().toString();
            if (Patterns.WEB_URL.matcher(url).find())
                user.setPath(url);
            else {
                Toast.makeText(requireContext(),"pleas inter Valid URL",Toast.LENGTH_SHORT).show();
                return;
            }
        } else {//when the file is selected
            // mPath stays null until the picker returns a file. In file mode a profile therefore
            // cannot be built before something has been picked. Only a path ending in ".m3u" is
            // stored and flagged as a file; the check is case-sensitive.
            if (mPath == null || !mPath.endsWith(".m3u")) {
                Toast.makeText(requireContext(), "Invalid Data", Toast.LENGTH_SHORT).show();
                return;
            }
            user.setPath(mPath);
            user.setFile(true);
        }
        // The profile is handed to the host without being stored here.
        mListener.showDetails(user);
    }

    /**
     * Only the playlist name may be empty, and it then defaults to "No Name". The server URL is
     * stored as typed, with no pattern check.
     */
    void addUserWithLogin() {
        String name = mLoadFileLoginBind.etLoginPlaylistName.getText().toString();
        String userName = mLoadFileLoginBind.etLoginUserName.getText().toString();
        String userPassword = mLoadFileLoginBind.etLoginPassword.getText().toString();
        String urlServer = mLoadFileLoginBind.etLoginUrl.getText().toString();
        //where not allowing any field to be empty
        if (userName.isEmpty() || userPassword.isEmpty() || urlServer.isEmpty()) {
            Toast.makeText(requireContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
            return;
        }
        // here if the all data is valid we proceed to collect all data
        ProfileUser newUser = new ProfileUser();
        newUser.setPath(urlServer);
        newUser.setPassword(userPassword);
        newUser.setUserName(userName);
        newUser.setName(name.isEmpty() ? "No Name" : name);
        mListener.showDetails(newUser);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface; the profile
        // paths above call it without a null check.
        if (context instanceof HomeFragmentListener) {
            Log.d(TAG, "onAttach: noah context is implement callbacks");
            mListener = (HomeFragmentListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the root binding so the destroyed view isn't held; onCreateView binds it again for
        // the next view.
        mBinding = null;
    }


    /**
     * The picker opens directly only when the permission is already granted. If the system says a
     * rationale should be shown, a dialog sends the user to this app's settings screen. Otherwise
     * the system permission prompt is requested with STORAGE_PERMISSION_CODE.
     */
    private void handleStoragePermission() {
        if (ActivityCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            pikeFile();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(requireContext())
                    .setTitle("Permission Required")
                    .setMessage("we need read storage permission to can pike an file \n" +
                            "click allow to manually grant this permission")
                    .setPositiveButton("Allow", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + requireActivity().getPackageName()));
                        startActivity(intent);
                    }).show();
        } else {
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE);
        }
    }
}
