/*
 * Sets up the shared preferences helper once per process, before any activity is created.
 */
package com.pelroren.mobiletv;

import android.app.Application;

import com.pelroren.mobiletv.utils.AppSharedPreferences;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSharedPreferences.initShared(this);
    }
}
