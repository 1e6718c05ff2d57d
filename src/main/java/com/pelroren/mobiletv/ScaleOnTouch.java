/*
 * Touch listener that shrinks a view to 80% while pressed and restores full size on release or
 * cancel, counting only short presses as clicks.
 */
package com.pelroren.mobiletv;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ScaleOnTouch implements View.OnTouchListener {
    private static final String TAG = "ScaleOnTouch";

    long startClick;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startClick = System.currentTimeMillis();
                v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(60).start();
                break;
            case MotionEvent.ACTION_UP:
                v.animate().scaleX(1f).scaleY(1f).setDuration(60).start();
                // A press held 100 ms fires the view's click listener; one held 200 ms just
                // restores the scale.
                if ((System.currentTimeMillis() - startClick) < 150) {
                    boolean clicked = v.performClick();
                    Log.d(TAG, "onTouch: custom touch " + clicked);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture, e.g. taken over by a scrolling parent, restores the scale
                // and fires nothing.
                v.animate().scaleX(1f).scaleY(1f).setDuration(60).start();
                break;
        }
        // Returning true consumes every event, so clicks reach the view only through performClick
        // above.
        return true;
    }
}
