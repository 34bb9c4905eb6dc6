package com.pridatix.edit;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * With kind 0, target is a TextView that is shown and then hidden around the animation. With any
 * other value, target is an Edit whose pan and zoom are reset when the animation ends.
 */
public final class AnimationFadeListener implements Animation.AnimationListener {

    public final int kind;
    public final Object target;

    public AnimationFadeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0: {
                TextView view = (TextView) target;
                view.setVisibility(View.INVISIBLE);
                // Alpha is restored after hiding so the next show starts fully opaque.
                view.setAlpha(1f);
                }
                break;
            default: {
                Edit edit = (Edit) target;
                edit.setPanAndZoom(0f, 0f, 1f);
                }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0: {
                TextView view = (TextView) target;
                view.setVisibility(View.VISIBLE);
                view.setAlpha(1f);
                }
                break;
            default:
                break;
        }
    }
}
