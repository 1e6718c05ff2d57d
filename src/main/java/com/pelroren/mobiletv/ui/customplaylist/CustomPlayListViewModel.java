/*
 * Keeps the custom playlist in shared preferences and exposes it as LiveData. Each change writes
 * to preferences and then reloads the whole list through updateData, so observers get the stored
 * state. mList caches the last loaded list, and removeCategory edits that list.
 */
package com.pelroren.mobiletv.ui.customplaylist;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.utils.AppSharedPreferences;
import com.pelroren.mobiletv.utils.Constants;

import java.util.List;

public class CustomPlayListViewModel extends ViewModel {
    private static final String TAG = "CustomPlayListViewModel";
    private MutableLiveData<List<CategoryModel>> mLiveData = new MediatorLiveData<>();
    private List<CategoryModel> mList;

    public void putToPlayList(CategoryModel model) {
        AppSharedPreferences.putToPlayListChannel(Constants.CUSTOM_PLAYLIST, model);
        updateData();
    }

    public void removeNestedItem(CategoryModel category, M3UModel item) {
        // The list is reloaded only when the store reports a removal.
        if (AppSharedPreferences.removeChannelFromPlaylist(Constants.CUSTOM_PLAYLIST, category, item))
            updateData();
    }

    public void removeCategory(CategoryModel model) {
        // Removal matches by CategoryModel's equals against the last loaded list, and the
        // remaining list is then written back whole.
        mList.remove(model);
        AppSharedPreferences.putCategories(Constants.CUSTOM_PLAYLIST, mList);
        updateData();
    }

    public CustomPlayListViewModel() {
        // Loads once at creation so the first observer gets data right away.
        updateData();
    }

    void updateData() {
        mList = AppSharedPreferences.getCategories(Constants.CUSTOM_PLAYLIST);
        // setValue must run on the main thread, so every mutator must be called from it.
        mLiveData.setValue(mList);
    }

    public MutableLiveData<List<CategoryModel>> getLiveData() {
        return mLiveData;
    }
}
