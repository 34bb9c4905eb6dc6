package com.pridatix.edit;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * With delta 0, obj is a TextView that is shown and then hidden around the animation. With any
 * other value, obj is an Edit whose pan and zoom are reset when the animation ends.
 */
public final class AnimationFadeListener implements Animation.AnimationListener {

    public final int delta;
    public final Object obj;

    public AnimationFadeListener(int state, Object target) {
        delta = state;
        obj = target;
    }

    private void idleRepeat(Animation animation) {}
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    private void idleEnd(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        int state = delta;
        switch (state) {
            case 0: {
                TextView view = (TextView)obj;
                view.setVisibility(View.INVISIBLE);
                // Alpha is restored after hiding so the next show starts fully opaque.
                view.setAlpha(1f);
                }
                break;
            default: {
                Edit ed = (Edit)obj;
                ed.setPanAndZoom(0f, 0f, 1f);
                }
        }
    }

    private void idleStart(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {
        int state = delta;
        switch (state) {
            case 0: {
                TextView view = (TextView)obj;
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1f);
                }
                break;
            default:
                break;
        }
    }
}
