/*
 * Pads a view by the system window insets on all four sides so its content clears the system bars,
 * and returns the insets as received.
 */
package com.pridatix.edit;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int top = insets.getSystemWindowInsetTop();
        int bottom = insets.getSystemWindowInsetBottom();
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        v.setPadding(left, top, right, bottom);
        return insets;
    }
}
