/*
 * Scroll-change listener with an empty callback; registering it causes no reaction to scrolling.
 */
package com.pelroren.mobiletv.utils;

import android.view.View;

public class CustomScroll implements View.OnScrollChangeListener {
    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}
