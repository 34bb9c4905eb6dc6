/*
 * Animates zoom linearly from startZoom to endZoom, resetting pan to 0,0 and requesting a render
 * on each frame; host must be an EditActivity for the cast. Halfway from 1 to 3 gives zoom 2.
 */
package com.pridatix.edit;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/** View animation for zooming. */
public final class ZoomAnimation extends Animation {

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float zoom = (endZoom - startZoom) * interpolatedTime + startZoom;
        editor.setPanAndZoom(0.0f, 0.0f, zoom);
        ((EditActivity) host).requestRender();
    }

    public Edit editor;
    public float startZoom, endZoom;
    public RenderHost host;

}
