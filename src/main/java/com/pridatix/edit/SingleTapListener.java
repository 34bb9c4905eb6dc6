/*
 * Reports the up event of every single tap as handled, whatever mode holds, so a GestureDetector
 * built with it returns true from onTouchEvent for that event.
 */
package com.pridatix.edit;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gesture listener that consumes single taps. */
public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    public SingleTapListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (mode) {
            case 0: return true;
            case 1: return true;
        }
        return true;
    }

    public final int mode;
}
