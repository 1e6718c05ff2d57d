package com.pelroren.mobiletv;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Holds at most one loaded interstitial and one loaded rewarded interstitial; each is cleared once
 * shown, dismissed or failed to show, then a fresh one is requested.
 */
public class AdsClass {

    /**
     * Used for every load request; passing an Activity here keeps it alive as long as this object
     * lives.
     */
    private final Context mContext;
    private InterstitialAd mInterstitialAd;

    // an instance of rewarded interstitial ad
    private RewardedInterstitialAd rewardedInterstitialAd;

    // a Tag for debugging the app ad functionality
    private static final String TAG = "AdsClass";

    // ad callback for interstitial ad
    private final FullScreenContentCallback interstitialCallback = new FullScreenContentCallback() {

        // when the ad is dismissed from user interface
        @Override
        public void onAdDismissedFullScreenContent() {
            // reset interstitial ad so it not cause any error when someone calls it again
            mInterstitialAd = null;

            // reload a new interstitial ad to show at the right time
            loadInterstitialAd();

            // Called when fullscreen content is dismissed
            Log.d("TAG", "The ad was dismissed.");
        }

        // in case the ad fails to show: the unusable ad leaves its slot and a new one is loaded
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            mInterstitialAd = null;
            loadInterstitialAd();
            // Called when fullscreen content failed to show
            Log.d("TAG", "The ad failed to show.");
        }

        // when the ad has been shown and listener will be reset and reload it for future usage
        @Override
        public void onAdShowedFullScreenContent() {
            // reset interstitial ad so it not cause any error when someone calls it again
            mInterstitialAd = null;
            // reload a new interstitial ad to show at the right time
            loadInterstitialAd();

            // Showing already cleared the slot and started a reload, so the later dismiss clears
            // and reloads a second time.
            Log.d("TAG", "The ad was shown.");
        }
    };


    // ad callback for rewarded interstitial ad
    private final FullScreenContentCallback rewardInterstitialCallback = new FullScreenContentCallback() {
        // Mirrors the interstitial callback but clears and reloads only the rewarded interstitial
        // slot.
        @Override
        public void onAdDismissedFullScreenContent() {
            // reset interstitial ad so it not cause any error when someone calls it again
            rewardedInterstitialAd = null;

            // reload a new interstitial ad to show at the right time
            loadRewardInterstitialAd();

            // Called when fullscreen content is dismissed
            Log.d("TAG", "The ad was dismissed.");
        }

        // in case the ad fails to show: the unusable ad leaves its slot and a new one is loaded
        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            rewardedInterstitialAd = null;
            loadRewardInterstitialAd();
            // Called when fullscreen content failed to show
            Log.d("TAG", "The ad failed to show.");
        }

        // when the ad has been shown and listener will be reset and reload it for future usage
        @Override
        public void onAdShowedFullScreenContent() {
            // reset interstitial ad so it not cause any error when someone calls it again
            rewardedInterstitialAd = null;
            // reload a new interstitial ad to show at the right time
            loadRewardInterstitialAd();

            // As with the interstitial, show and dismiss both reload, so one display can start two
            // load requests.
            Log.d("TAG", "The ad was shown.");
        }
    };

    // creating constructor for the (AdsClass)
    public AdsClass(Context context) {
        // Loads start only in the initialization callback, so both ad slots stay null until
        // MobileAds finishes initializing.
        this.mContext = context;

        // initialization of mobile ads when this class is created
        MobileAds.initialize(mContext, initializationStatus -> {

            // then here we can load our ads to show
            loadInterstitialAd();
            loadRewardInterstitialAd();
        });
    }

    // loading a new banner ad into the given ad view
    public void loadBanner(AdView mAdView) {
        // A new request on each call replaces whatever banner the view held before.
        mAdView.loadAd(new AdRequest.Builder().build());
    }


    // loading a new interstitial ad for future showing
    void loadInterstitialAd() {
        // a new ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // here we can add a new interstitial ad unit id which been provided from the AdMob
        InterstitialAd.load(mContext, mContext.getResources().getString(R.string.APP_AD_Interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    // Attaching the callback here, before anything can call show, makes every
                    // shown ad clear its slot and reload.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // when an ad is loaded successfully by AdMob
                        mInterstitialAd = interstitialAd;

                        // adding an event listener which lister all the steps and events about the ad
                        // so we can found out if there is a problem with the ad or something else
                        mInterstitialAd.setFullScreenContentCallback(interstitialCallback);
                        Log.d(TAG, "onAdLoaded: ");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves the slot empty with no retry; the next attempt
                        // waits for another show or dismiss.
                        mInterstitialAd = null;
                    }
                });
    }

    // loading a new interstitial reward ad
    void loadRewardInterstitialAd() {
        // Unlike the interstitial load, failure here is logged without the error message.
        RewardedInterstitialAd.load(mContext, mContext.getResources().getString(R.string.APP_AD_Reward_ITERSTITIAL),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {

                rewardedInterstitialAd = ad;

                // adding an event listener which lister all the steps and events about the ad
                // so we can found out if there is a problem with the ad or something else
                rewardedInterstitialAd.setFullScreenContentCallback(rewardInterstitialCallback);

                Log.e(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // No retry on failure, so this slot stays empty until some later show or dismiss
                // triggers a reload.
                rewardedInterstitialAd = null;
                Log.e(TAG, "onAdFailedToLoad");
            }
        });
    }

    // a public method to show the interstitial ad
    public void showInterstitial(Activity activity) {
        // if an interstitial ad is load properly then we can show it
        if (mInterstitialAd != null) {
            // The slot is cleared in onAdShowedFullScreenContent, so a second call before that
            // callback fires can show the same ad again.
            mInterstitialAd.show(activity);
            Log.d(TAG, "showInterstitial: customAds -> interstitial ad shown");
        } else {
            // rewarded interstitial ad is available?
            if (rewardedInterstitialAd != null) {
                // Falls back to the rewarded ad, with an empty reward listener, so the user is
                // granted nothing.
                rewardedInterstitialAd.show(activity, rewardItem -> {
                });
            }
            // Logged on every fallback, including when the rewarded ad was shown.
            Log.d(TAG, "showInterstitial: customAds -> interstitial ad is null");
        }
    }

    // a public method to show the reward_interstitial ad
    public void showRewardInterstitial(Activity activity) {
        // if a reward_interstitial ad is load properly then we can show it
        if (rewardedInterstitialAd != null) {
            // The earned reward is ignored, so this behaves like a plain interstitial.
            rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // no reward handling
                }
            });
            Log.d(TAG, "showInterstitial: customAds -> interstitial ad shown");
        } else {
            // interstitial ad is available?
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
            }
            // Logged even when the interstitial fallback was shown; when neither ad is loaded,
            // nothing appears.
            Log.d(TAG, "showInterstitial: customAds -> interstitial ad is null");
        }
    }

}
