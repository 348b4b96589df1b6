package com.torsato.android;

import android.content.res.Resources;
import android.view.MotionEvent;

/**
 * Watches touches and calls onGesture once for each horizontal swipe across at least half the
 * screen's width. Taps, long presses and vertical scrolls never make that gesture. It consumes no
 * touch.
 */
public abstract class TouchGestureHandler {
    private float downX;
    private float downY;

    public abstract void onGesture();

    public void handleTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = Math.abs(event.getX() - downX);
            float dy = Math.abs(event.getY() - downY);
            if (dx * 2 >= Resources.getSystem().getDisplayMetrics().widthPixels && dx > dy * 2) {
                onGesture();
            }
        }
    }
}
