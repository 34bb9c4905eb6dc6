/*
 * Applies a saved scroll position to one of ToolSelector's panel scroll views and, for vertical
 * panels, can also make a view visible.
 */
package com.pridatix.edit;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public final class ScrollRunnable implements Runnable {

    public final ToolSelector owner;
    public final boolean optionRow;
    public final boolean vertical;
    public final int position;
    public final int scrollLimit;
    public final boolean skipVisibility;
    public final View view;

    public ScrollRunnable(ToolSelector owner, boolean optionRow, boolean vertical, int position, int scrollLimit, boolean skipVisibility, View view) {
        this.owner = owner;
        this.optionRow = optionRow;
        this.vertical = vertical;
        this.position = position;
        this.scrollLimit = scrollLimit;
        this.skipVisibility = skipVisibility;
        this.view = view;
    }

    @Override
    public final void run() {
        // Vertical mode uses the panels entry for true and a ScrollView; optionRow selects
        // scrollViewB over scrollViewA.
        if (vertical) {
            ScrollView scrollView = (ScrollView) (optionRow
                    ? owner.panels.get(true).scrollViewB
                    : owner.panels.get(true).scrollViewA);
            // The vertical position is counted back from scrollLimit. Example: scrollLimit 600 and
            // position 200 give scrollY 400.
            scrollView.setScrollY(scrollLimit - position);
        } else {
            HorizontalScrollView scrollView = (HorizontalScrollView) (optionRow
                    ? owner.panels.get(false).scrollViewB
                    : owner.panels.get(false).scrollViewA);
            // The horizontal position is applied as it is, with no limit involved.
            scrollView.setScrollX(position);
        }

        // skipVisibility matters only for vertical panels; in horizontal mode view is never
        // touched.
        if (vertical && !skipVisibility) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
