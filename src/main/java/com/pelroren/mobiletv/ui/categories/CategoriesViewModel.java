/*
 * Loads a user's playlist through M3UPlayList and republishes the parsed categories as LiveData
 * for the categories screen. The view model is also the parser's callback: setData starts a parse,
 * and onDataAvailList or onDataError later posts the result, with an empty list standing for
 * failure. postValue lets those callbacks run on any thread while observers still receive the list
 * on the main thread.
 */
package com.pelroren.mobiletv.ui.categories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelroren.mobiletv.m3udata.CategoryModel;
import com.pelroren.mobiletv.m3udata.M3UModel;
import com.pelroren.mobiletv.m3udata.M3UPlayList;
import com.pelroren.mobiletv.models.ProfileUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoriesViewModel extends ViewModel implements M3UPlayList.OnDataAvail {

    private final MutableLiveData<List<CategoryModel>> mCategoryLiveData = new MutableLiveData<>();
    /**
     * One parser per view model, created with this object as its listener, so every parse reports
     * back to the callbacks below.
     */
    private final M3UPlayList mPlayList = new M3UPlayList(this);
    private static final String TAG = "CategoriesViewModel";

    /**
     * Local files go to the file parser and remote paths to the URL parser. Credentials are used
     * only when a user name is present. A file that can't be read posts the error's empty list.
     */
    void setData(ProfileUser user) {
        Log.d(TAG, "setData: tamsin from viewmodel user -> " + user);
        if (user.isFile()) {
            // Only file parsing is wrapped in a try block here; an exception from it is printed
            // and nothing is posted from this method.
            try {
                mPlayList.fileParser(user.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (user.getUserName() != null) {
                mPlayList.urlParser(user.getUserName(), user.getPassword(), user.getPath());
            } else {
                mPlayList.urlParser(user.getPath());
            }
        }
    }

    public LiveData<List<CategoryModel>> getCategories() {
        return mCategoryLiveData;
    }

    @Override
    public void onDataAvailList(List<CategoryModel> categories) {
        mCategoryLiveData.postValue(categories);
    }

    @Override
    public void onDataAvail(Map<String, ArrayList<M3UModel>> channels) {
    }

    @Override
    public void onDataError(Exception err) {
        Log.d(TAG, "onDataError: tamsin from categoriesview model ERR -> " + err.getMessage());
        // Posting an empty list rather than nothing lets the fragment's observer hide the loading
        // view and show its empty-list message.
        mCategoryLiveData.postValue(new ArrayList<>());
    }
}
