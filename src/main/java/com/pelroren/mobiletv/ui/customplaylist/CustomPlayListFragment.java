/*
 * Shows the user's custom playlist as categories of channels and lets the user add, open and
 * remove them, with ads shown along the way. The view model supplies the stored category list
 * through LiveData, and the observer switches an empty-state container and feeds the adapter. The
 * add button opens a CustomPlayListDialog, and its channel is wrapped as a category and handed to
 * the view model, which stores it and publishes the list again. Adapter callbacks send removals to
 * the view model and channel taps to PlayerActivity.
 */
package com.pelroren.mobiletv.ui.customplaylist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelroren.mobiletv.AdsClass;
import com.pelroren.mobiletv.ScaleOnTouch;
import com.pelroren.mobiletv.activities.PlayerActivity;
import com.pelroren.mobiletv.adapters.PlayListAdapter;
import com.pelroren.mobiletv.databinding.CustomPlayListFragmentBinding;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.ui.dialogs.CustomPlayListDialog;
import com.pelroren.mobiletv.utils.Constants;

import java.util.ArrayList;

public class CustomPlayListFragment extends Fragment implements PlayListAdapter.OnPlayListItemClick {
    private static final String TAG = "CustomPlayListFragment";
    private CustomPlayListFragmentBinding mBinding;
    private CustomPlayListViewModel mViewModel;
    private PlayListAdapter mAdapter;
    /**
     * Counts add-button clicks and channel taps together, so each kind of click shifts the ad
     * cadence of the other.
     */
    private int mAdCount = 0;
    private AdsClass mAdsClass;

    public CustomPlayListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = CustomPlayListFragmentBinding.inflate(inflater, container, false);
        mAdapter = new PlayListAdapter(this);
        mBinding.customPlaylistRv.setAdapter(mAdapter);
        initView();
        mViewModel = new ViewModelProvider(this).get(CustomPlayListViewModel.class);
        // The observer is tied to the view lifecycle, so a recreated view gets a fresh observer
        // and binding; the banner is loaded only when the list is empty.
        mViewModel.getLiveData().observe(getViewLifecycleOwner(), categoryModels -> {
            Log.d(TAG, "onCreateView: noah playlist- > data updated");
            if (categoryModels.isEmpty()) {
                mBinding.playListErrorContainer.setVisibility(View.VISIBLE);
                if (mAdsClass != null)
                    mAdsClass.loadBanner(mBinding.customListBanner);
            } else
                mBinding.playListErrorContainer.setVisibility(View.GONE);
            mAdapter.setModelList(categoryModels);
        });
        mAdsClass = new AdsClass(requireContext());
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.customPlaylistIvAdd.setOnClickListener(v -> {
            // With only add clicks, the interstitial shows at counts 0, 3 and 6, which are the
            // first, fourth and seventh clicks.
            if (mAdCount % 3 == 0)
                mAdsClass.showInterstitial(requireActivity());
            mAdCount++;
            showDialog();
        });
        mBinding.customPlaylistIvAdd.setOnTouchListener(new ScaleOnTouch());
    }

    private void showDialog() {
        // Passing false keeps the category field visible; the new channel becomes a one-channel
        // category named after the group the dialog set on it.
        new CustomPlayListDialog(false, m3UModel -> {
            CategoryModel model = new CategoryModel();
            model.setCategoryName(m3UModel.getGroup());
            ArrayList<M3UModel> models = new ArrayList<>();
            models.add(m3UModel);
            model.setM3UModels(models);
            mViewModel.putToPlayList(model);
        }).show(getChildFragmentManager(), "dialodaddPla");
    }

    @Override
    public void notifyNestedItemRemove(CategoryModel category, int nestedPosition, M3UModel item) {
        mViewModel.removeNestedItem(category, item);
    }

    @Override
    public void onNestedItemClicked(int nestedPosition, M3UModel item) {
        // The reward interstitial shows when the shared count is even: after one add click (count
        // 1) the next tap shows none and the tap after it does.
        if (mAdCount % 2 == 0) {
            mAdsClass.showRewardInterstitial(requireActivity());
        }
        mAdCount++;
        Intent intent = new Intent(requireContext(), PlayerActivity.class);
        intent.putExtra(Constants.PASS_TO_PLAYER, Constants.PASS_TO_PLAYER_DATA);
        intent.putExtra(Constants.PASS_TO_PLAYER_OBJECT, item);
        startActivity(intent);
        // Zero animations open the player without a transition.
        requireActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onCategoryAdd(int groupPosition, CategoryModel model) {
        // Passing true hides the category field, because the channel is forced into the tapped
        // category's name; that category's channel list is replaced by a one-item list holding
        // only the new channel before it is stored.
        new CustomPlayListDialog(true, m3UModel -> {
            m3UModel.setGroup(model.getCategoryName());
            ArrayList<M3UModel> models = new ArrayList<>();
            models.add(m3UModel);
            model.setM3UModels(models);
            mViewModel.putToPlayList(model);
        }).show(getChildFragmentManager(), "dialodaddPla");
    }

    @Override
    public void onCategoryRemove(int groupPosition, CategoryModel item) {
        mViewModel.removeCategory(item);
    }
}
