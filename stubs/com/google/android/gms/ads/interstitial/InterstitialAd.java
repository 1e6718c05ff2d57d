/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it serves no real ads. Loads
 * answer on the main thread with a stand-in ad, and showing one reports it shown, then dismissed.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Always loads, whatever the ad unit ID; real loads can fail.
        answer(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        showAndDismiss();
    }
}
