/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it serves no real ads. Loads
 * answer on the main thread with a stand-in ad, and showing one reports it shown, then dismissed.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in interstitial and rewarded interstitial share. */
public abstract class FullScreenAd {
    private FullScreenContentCallback mCallback;

    /** Runs the answer to a load or an initialization on the main thread, as the service does. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    protected void showAndDismiss() {
        if (mCallback != null) {
            // Dismisses at once; real ads wait for the user to close.
            mCallback.onAdShowedFullScreenContent();
            mCallback.onAdDismissedFullScreenContent();
        }
    }
}
