/*
 * Stand-in for Google Mobile Ads, which no registry here serves: it serves no real ads. Loads
 * answer on the main thread with a stand-in ad, and showing one reports it shown, then dismissed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner: a plain grey box once an ad is loaded into it, empty before. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs no ad size or unit ID, unlike the real AdView.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }
}
