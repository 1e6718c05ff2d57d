package com.pelroren.mobiletv.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.pelroren.mobiletv.R;
import com.pelroren.mobiletv.databinding.CustomPlaylistDialogBinding;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;

import java.util.List;

/**
 * Collects a channel name, URL and optional category, builds an M3UModel and hands it to the
 * listener. The listener is held only in a field, so a dialog recreated through the empty
 * constructor closes itself.
 */
public class CustomPlayListDialog extends DialogFragment {
    private static final String TAG = "CustomPlayListDialog";
    private OnAddChannelToPlaylist mListener;
    private CustomPlaylistDialogBinding mBinding;
    private List<String> mCategories;
    private ArrayAdapter<String> mAdapter;
    private M3UModel mModel;
    private boolean mHideCategory;

    public CustomPlayListDialog() {
        //required
    }

    public CustomPlayListDialog(boolean hideCategory, OnAddChannelToPlaylist onAddChannelToPlaylist) {
        mListener = onAddChannelToPlaylist;
        mHideCategory = hideCategory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system, e.g. after a rotation, the dialog has no listener to hand the
        // channel to: it closes, and the add button opens a new one.
        if (mListener == null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = CustomPlaylistDialogBinding.inflate(inflater, container, false);
        // Categories come from "storedCategory", which addFile extends each time a channel is
        // added.
        mCategories = AppSharedPreferences.getPlaylistCategories(Constants.LIST_OF_STORED_CATEGORIES);
        if (!mHideCategory) {
            mAdapter = new ArrayAdapter<>(requireContext(), R.layout.playlist_categories_dropdown, mCategories);
            mBinding.etPlaylistCategory.setAdapter(mAdapter);
        } else
            mBinding.etPlaylistCategory.setVisibility(View.GONE);
        mBinding.btnPlaylistAdd.setOnClickListener(v -> addFile());
        return mBinding.getRoot();
    }

    private void addFile() {
        String name = mBinding.etPlaylistName.getText().toString();
        String url = mBinding.etPlaylistUrl.getText().toString();
        // When the field is hidden it is never typed into, so in that case this is normally empty.
        String category = mBinding.etPlaylistCategory.getText().toString();
        if (!name.isEmpty() && !url.isEmpty()) {
            // Empty categories fall back to a fixed bucket so every channel has a group.
            if (category.isEmpty())
                category = "UN CLASSIFICATION";
            // With the field hidden the caller puts the channel in its own category, so the
            // fallback is no category to suggest.
            if (!mHideCategory)
                AppSharedPreferences.putCategoryToSet(Constants.LIST_OF_STORED_CATEGORIES, category);
            mModel = new M3UModel();
            mModel.setCountry("US");
            mModel.setName(name);
            mModel.setUrl(url);
            mModel.setGroup(category);
            // The name doubles as the id, so two channels with the same name share an id.
            mModel.setId(name);
            mModel.setLanguage("EN");
            mModel.setLogo("");
            mListener.onChannelAdded(mModel);
            dismiss();
        } else
            Toast.makeText(requireContext(), "enter valid Data", Toast.LENGTH_SHORT).show();
    }

    public interface OnAddChannelToPlaylist {
        void onChannelAdded(M3UModel model);
    }
}
