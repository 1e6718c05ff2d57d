/*
 * Holds the channel list for the channels screen as LiveData. setChannelsLiveData uses setValue,
 * so it must be called on the main thread; the fragment observes the same MutableLiveData through
 * getChannelsLiveData. updateChannelList copies entries into the private data list, apart from the
 * LiveData value.
 */
package com.pelroren.mobiletv.ui.channels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelroren.mobiletv.m3udata.M3UModel;

import java.util.ArrayList;

public class ChannelsViewModel extends ViewModel {
    private static final String TAG = "ChannelsViewModel";
    private final MutableLiveData<ArrayList<M3UModel>> mChannelsLiveData = new MutableLiveData<>();
    private final ArrayList<M3UModel> data = new ArrayList<>();

    public MutableLiveData<ArrayList<M3UModel>> getChannelsLiveData() {
        return mChannelsLiveData;
    }

    public void updateChannelList(ArrayList<M3UModel> channels) {
        // Clearing before adding makes the list hold exactly the passed channels, not an
        // accumulation of earlier calls.
        data.clear();
        data.addAll(channels);
    }

    public void setChannelsLiveData(ArrayList<M3UModel> m3UModels) {
        this.mChannelsLiveData.setValue(m3UModels);
    }
}
