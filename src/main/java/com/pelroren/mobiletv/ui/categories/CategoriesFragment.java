/*
 * Shows the categories of a user's playlist and lets the user switch between stored users.
 * onCreate picks the user from the "user" argument or, without arguments, from the last saved
 * session. onCreateView passes that user to CategoriesViewModel, and each list the LiveData
 * delivers rebuilds the adapter and sets the loading and error views. Choosing another user from
 * the popup starts the load again and saves the choice; the current user is also saved when the
 * view and the fragment are destroyed. Channel taps open PlayerActivity and long presses copy the
 * URL, and both share one interstitial counter.
 */
package com.pelroren.mobiletv.ui.categories;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelroren.mobiletv.AdsClass;
import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.ScaleOnTouch;
import com.pelroren.mobiletv.activities.PlayerActivity;
import com.pelroren.mobiletv.adapters.CategoriesAdapter;
import com.pelroren.mobiletv.databinding.FragmentCategoriesBinding;
import com.pelroren.mobiletv.fragmentslisteners.CategoriesFragmentListener;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.models.ProfileUser;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment implements CategoriesAdapter.OnCategoriesRecyclerItemClicked {
    private static final String TAG = "CategoriesFragment";
    private FragmentCategoriesBinding mBinding;
    private CategoriesFragmentListener mListener;
    private CategoriesViewModel mCategoriesViewModel;
    private AdsClass mAdsClass;
    private CategoriesAdapter mAdapter;
    private ProfileUser mCurrentUser;
    /**
     * Read from preferences once, when the fragment instance is constructed; nothing in this class
     * reloads it, so the popup lists the users stored at that moment.
     */
    private final ArrayList<ProfileUser> mUsers = AppSharedPreferences.getStoredUsers(Constants.USERS_LIST);
    /**
     * Shared by channel taps and long presses: an interstitial is shown whenever the count is a
     * multiple of 3 before the increment, so on the 1st, 4th and 7th action.
     */
    private int mAdsCount = 0;

    public CategoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: tamsin start CategoriesFragment");
        mCategoriesViewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        mBinding = FragmentCategoriesBinding.inflate(inflater, container, false);
        View root = mBinding.getRoot();
        // mCurrentUser was already chosen in onCreate, which runs before onCreateView.
        if (mCurrentUser != null) {
            mCategoriesViewModel.setData(mCurrentUser);
            mListener.onUserChangeListener(mCurrentUser);
        } else {
            Toast.makeText(requireContext(), "No User Found", Toast.LENGTH_SHORT).show();
            mBinding.loadingContainer.setVisibility(View.GONE);
            mBinding.categoriesErrorContainer.setVisibility(View.VISIBLE);
            mBinding.categoriesTvERRMessage.setText(R.string.no_user_found);
        }

        // The ViewModel is scoped to the fragment, so it outlives the view; a recreated view's
        // observer gets the last posted list at once, without parsing again. Each emission
        // replaces the adapter instead of updating it.
        mCategoriesViewModel.getCategories().observe(getViewLifecycleOwner(), categories -> {
            Log.d(TAG, "onCreateView: tamsin ->> from view model");
            mAdapter = new CategoriesAdapter(requireContext(), categories, this);
            mBinding.rvCategories.setAdapter(mAdapter);
            mBinding.tvActegoriesCount.setText(getResources().getString(R.string.categories_count, categories.size()));
            // Loading is hidden on every emission, including the empty list posted on a parse
            // error, so the spinner never stays after a result arrives.
            mBinding.loadingContainer.setVisibility(View.GONE);
            if (categories.isEmpty()) {
                mBinding.categoriesErrorContainer.setVisibility(View.VISIBLE);
                mBinding.categoriesTvERRMessage.setText(R.string.empty_list_result);
                mAdsClass.loadBanner(mBinding.categoriesBanner);
            } else {
                mBinding.categoriesErrorContainer.setVisibility(View.GONE);
            }
        });
        mBinding.ivUsers.setOnClickListener(this::showListOfUser);
        mBinding.ivUpdate.setOnClickListener(view -> updateData());
        initViews();
        // Created after the observer is registered but before onCreateView returns. LiveData only
        // delivers once the view lifecycle is started, so mAdsClass is set before the observer can
        // use it.
        mAdsClass = new AdsClass(requireContext());
        return root;
    }



    /**
     * Reloads the same user: the loading view is shown here and hidden again by the observer when
     * the new list, or the empty error list, arrives.
     */
    private void updateData() {
        if (mCurrentUser != null) {
            mBinding.loadingContainer.setVisibility(View.VISIBLE);
            mCategoriesViewModel.setData(mCurrentUser);
        } else {
            Toast.makeText(requireContext(), "No user Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: tamsin start CategoriesFragment");
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Arguments take priority over the saved session.
            mCurrentUser = (ProfileUser) bundle.getSerializable("user");
            Log.d(TAG, "onCreate: tamsin bumdel not null user path -> " + mCurrentUser.getPath());
        } else {
            Log.d(TAG, "onCreate: tamsin bundle  null  -> ");
            // If nothing is stored this may be null, and onCreateView then shows the no-user error
            // instead of loading.
            mCurrentUser = AppSharedPreferences.getObject(Constants.LAST_USER_SESSION, ProfileUser.class);
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mListener stays null when the host activity does not implement the interface.
        if (context instanceof CategoriesFragmentListener) {
            mListener = (CategoriesFragmentListener) context;
        }
    }

    void initViews() {
        mBinding.ivUpdate.setOnTouchListener(new ScaleOnTouch());
        mBinding.ivUsers.setOnTouchListener(new ScaleOnTouch());
    }

    /**
     * Each user's menu item id is its index in mUsers, so the click handler maps the id straight
     * back to the list; the third user, for example, gets id 2.
     */
    void showListOfUser(View anchor) {
        PopupMenu popupMenu = new PopupMenu(requireContext(), anchor);
        if (!mUsers.isEmpty()) {
            popupMenu.inflate(R.menu.users);
            for (int i = 0; i < mUsers.size(); i++) {
                popupMenu.getMenu().add(R.id.appUsers, i, 0, mUsers.get(i).getName());
            }

            popupMenu.setOnMenuItemClickListener(item -> {
                // Picking the user already active only shows a toast and starts no reload.
                if (mCurrentUser != null && mCurrentUser.equals(mUsers.get(item.getItemId()))) {
                    Toast.makeText(requireContext(), "user already in use", Toast.LENGTH_SHORT).show();
                } else {
                    mBinding.loadingContainer.setVisibility(View.VISIBLE);
                    mCurrentUser = mUsers.get(item.getItemId());
                    mCategoriesViewModel.setData(mCurrentUser);
                    mListener.onUserChangeListener(mUsers.get(item.getItemId()));

                    // Saved at once, so the next start without arguments resumes this user.
                    AppSharedPreferences.putObject(Constants.LAST_USER_SESSION, mCurrentUser);
                }
                return true;
            });
            popupMenu.show();
        } else {
            Toast.makeText(requireContext(), "No users Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding refers to the destroyed view and is cleared here. The fragment may outlive
        // its view, so the user is saved both here and in onDestroy.
        mBinding = null;
        AppSharedPreferences.putObject(Constants.LAST_USER_SESSION, mCurrentUser);
    }

    @Override
    public void onDestroy() {
        AppSharedPreferences.putObject(Constants.LAST_USER_SESSION, mCurrentUser);
        super.onDestroy();
    }

    @Override
    public void onItemClickedSeeAll(CategoryModel categoryModel) {
        // The reward interstitial is shown on every "see all" click and does not use or change
        // mAdsCount.
        mAdsClass.showRewardInterstitial(requireActivity());
        mListener.onSeeAllClick(categoryModel);
    }

    @Override
    public void onChannelClicked(M3UModel channel) {
        if (mAdsCount % 3 == 0)
            mAdsClass.showInterstitial(requireActivity());
        mAdsCount++;
        Intent videoIntent = new Intent(requireContext(), PlayerActivity.class);
        videoIntent.putExtra(Constants.PASS_TO_PLAYER, Constants.PASS_TO_PLAYER_DATA);
        videoIntent.putExtra(Constants.PASS_TO_PLAYER_OBJECT, channel);
        startActivity(videoIntent);
        // Zero animation resources turn off the activity transition.
        requireActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onChannelLongClicked(M3UModel channel) {
        if (mAdsCount % 3 == 0)
            mAdsClass.showInterstitial(requireActivity());
        mAdsCount++;
        ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the label "Channel" and an empty MIME type array around the channel
        // URL.
        ClipData clipData = new ClipData(new ClipDescription("Channel", new String[0]), new ClipData.Item(channel.getUrl()));
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(requireContext(), "Channel URL copied", Toast.LENGTH_SHORT).show();
    }
}
