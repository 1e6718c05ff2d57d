package com.pelroren.mobiletv.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelroren.mobiletv.BuildConfig;
import com.pelroren.mobiletv.databinding.FragmentAboutAppBinding;

/**
 * The about screen: its text, a rate button that opens the app's store page and a feedback
 * button that starts an email.
 */
public class AboutAppFragment extends Fragment {

    public AboutAppFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding stays local because the listeners only need the fragment to start
        // activities.
        FragmentAboutAppBinding binding = FragmentAboutAppBinding.inflate(inflater, container, false);
        // The store link is built from this build's package id, so it follows whatever id the
        // build sets.
        binding.aboutIvRate.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID))));
        // ACTION_SENDTO with a bare mailto: leaves the recipient to the mail app the user picks.
        binding.aboutIvFeedBack.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:"))));
        return binding.getRoot();
    }
}
