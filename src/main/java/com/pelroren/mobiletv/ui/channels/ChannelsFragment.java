/*
 * Lists the channels of one category, or the stored favourites when opened without arguments, and
 * lets the user play, copy or favourite each one. onCreate chooses the source list and the mIsFav
 * mode. onCreateView publishes that same list object through ChannelsViewModel and renders
 * whatever the LiveData holds. Favourite toggles write to the stored favourites list and edit
 * mM3UModels in place, followed by row notifications to the adapter. Taps and long presses share a
 * counter that shows an interstitial on the 1st, 4th and 7th action.
 */
package com.pelroren.mobiletv.ui.channels;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelroren.mobiletv.AdsClass;
import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.activities.PlayerActivity;
import com.pelroren.mobiletv.adapters.ChannelsListAdapter;
import com.pelroren.mobiletv.databinding.FragmentChannelsBinding;
import com.pelroren.mobiletv.fragmentslisteners.ChannelsFragmentListener;
import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;

import java.util.ArrayList;

public class ChannelsFragment extends Fragment implements ChannelsListAdapter.OnChannelsClick {

    private static final String TAG = "ChannelsFragment";
    private FragmentChannelsBinding mBinding;
    private ChannelsFragmentListener mListener;
    private CategoryModel mModel;
    private ArrayList<M3UModel> mM3UModels;
    /**
     * When true, the screen shows the stored favourites: the empty message changes, and
     * unfavouriting a channel removes its row.
     */
    private boolean mIsFav = false;
    private ChannelsListAdapter mAdapter;
    private ChannelsViewModel mChannelsViewModel;
    private AdsClass mAdsClass;
    private int mAdsCount = 0;

    public ChannelsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mChannelsViewModel = new ViewModelProvider(this).get(ChannelsViewModel.class);
        mBinding = FragmentChannelsBinding.inflate(inflater, container, false);
        View root = mBinding.getRoot();
        mAdapter = new ChannelsListAdapter(this);
        mBinding.rvChannelsShow.setAdapter(mAdapter);
        // A null category means favourites mode, so the header shows fav_header instead of a
        // category name.
        if (mModel != null) {
            mBinding.tvCategoryShowCount.setText(mModel.getCategoryName());
        } else {
            mBinding.tvCategoryShowCount.setText(R.string.fav_header);
        }
        // Set again on each onCreateView, so a recreated view publishes the fragment's current
        // list, including removals made in favourites mode.
        mChannelsViewModel.setChannelsLiveData(mM3UModels);
        mChannelsViewModel.getChannelsLiveData().observe(getViewLifecycleOwner(), channels -> {
            mAdapter.setList(channels, mIsFav);
            mAdapter.notifyDataSetChanged();
            // mM3UModels is the list just published at the setChannelsLiveData call above, so
            // testing it is the same as testing the delivered list.
            if (mM3UModels.isEmpty()) {
                mBinding.channelsErrorContainer.setVisibility(View.VISIBLE);
                if (mIsFav) {
                    mBinding.channelsTvERRMessage.setText(R.string.no_fav_channel);
                } else {
                    mBinding.channelsTvERRMessage.setText(R.string.empty_list_);
                }
            } else {
                mBinding.channelsErrorContainer.setVisibility(View.GONE);
            }
        });
        mBinding.ivChannelBack.setOnClickListener(view -> {
            // The back button acts only when the host implements ChannelsFragmentListener.
            if (mListener != null) {
                requireActivity().onBackPressed();
            }
        });
        mAdsClass = new AdsClass(requireContext());
        mAdsClass.loadBanner(mBinding.channelsBanner);

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        try {
            if (bundle != null) {
                mModel = (CategoryModel) bundle.getSerializable(Constants.PASS_CATEGORY_OPJECT);
                // The channels shown are the ones held inside the category object passed under
                // PASS_CATEGORY_OPJECT.
                mM3UModels = mModel.getM3UModels();
            } else {
                // Without arguments, the list comes from stored favourites and the screen switches
                // to favourites mode.
                mM3UModels = AppSharedPreferences.getFavList(Constants.LIST_OF_FAV_CHANNELS);
                mIsFav = true;
            }
        } catch (Exception e) {
            // A failure here is shown as a toast, and any fields not yet assigned keep their
            // defaults.
            Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ChannelsFragmentListener) {
            mListener = (ChannelsFragmentListener) context;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onChannelClick(M3UModel channel) {
        if (mAdsCount % 3 == 0)
            mAdsClass.showInterstitial(requireActivity());
        mAdsCount++;
        Intent videoIntent = new Intent(requireContext(), PlayerActivity.class);
        videoIntent.putExtra(Constants.PASS_TO_PLAYER, Constants.PASS_TO_PLAYER_DATA);
        videoIntent.putExtra(Constants.PASS_TO_PLAYER_OBJECT, channel);
        startActivity(videoIntent);
        requireActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onChannelLongClick(M3UModel channel) {
        // Uses the same counter as onChannelClick, so taps and long presses together decide when
        // an ad appears.
        if (mAdsCount % 3 == 0)
            mAdsClass.showInterstitial(requireActivity());
        mAdsCount++;
        try {
            ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is "Channel" and no MIME types are declared; only the URL text goes to the
            // clipboard.
            ClipData clipData = new ClipData(new ClipDescription("Channel", new String[0]), new ClipData.Item(channel.getUrl()));
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(requireContext(), "Channel URL copied", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(requireContext(), "ERR-> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChannelFavClick(int position, M3UModel channel) {
        // The stored state under "FavChannel", which the row shows, is flipped onto the model
        // first, then persisted to match. A freshly parsed channel's own flag is always false.
        channel.setFav(!AppSharedPreferences.isFavChannel(channel));
        if (channel.isFav()) {
            AppSharedPreferences.putToFavList(Constants.LIST_OF_FAV_CHANNELS, channel);
        } else {
            AppSharedPreferences.removeFromFavList(Constants.LIST_OF_FAV_CHANNELS, channel);
            if (mIsFav) {
                // In the favourites view an unfavourited channel leaves the list
                mM3UModels.remove(position);
                // The row is removed from the list before the adapter is notified, and position
                // must be the channel's current index in mM3UModels for the right row to go.
                mAdapter.notifyItemRemoved(position);
                if (mM3UModels.isEmpty()) {
                    mBinding.channelsErrorContainer.setVisibility(View.VISIBLE);
                    mBinding.channelsTvERRMessage.setText(R.string.all_fav_removed);
                }

                return;
            }
        }
        // Reached when a channel is favourited, or unfavourited outside favourites mode; the row
        // is redrawn in place to show the new state.
        mAdapter.notifyItemChanged(position);
    }
}
