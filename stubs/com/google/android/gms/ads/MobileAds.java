/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it serves no real ads. Loads
 * answer on the main thread with a stand-in ad, and showing one reports it shown, then dismissed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        FullScreenAd.answer(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
