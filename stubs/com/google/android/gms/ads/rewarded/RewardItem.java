/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it serves no real ads. Loads
 * answer on the main thread with a stand-in ad, and showing one reports it shown, then dismissed.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
