package com.pridatix.edit;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies the same spacing on all four sides, so neighbouring items end up 2*spacing apart.
 */
public final class SpacingDecoration extends j0.G_2 {
    public int spacing;

    @Override
    public final void c(Rect outRect, View view, RecyclerView parent, j0.W_2 state) {
        super.c(outRect, view, parent, state);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
