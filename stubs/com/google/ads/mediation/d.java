// Full-screen ad callback carrying the app's own steps; e is the activity. Kind 2 (StartActivity's
// interstitial): once the ad is closed or cannot be shown, the app goes on to the main screen.
// Kind 1: once an ad is closed or cannot be shown, the next one is loaded (AdsLoadTask).
package com.google.ads.mediation;

import com.pridatix.edit.AdsLoadTask;
import com.pridatix.edit.AppContextHolder;
import com.pridatix.edit.StartActivity;

public final class d {
    public final Object e;
    public final int kind;

    public d(Object activity, int kind) {
        this.e = activity;
        this.kind = kind;
    }

    /** The ad was closed. */
    public void a() {
        next(0);
    }

    /** The ad could not be shown. */
    public void b(String error) {
        next(1);
    }

    private void next(int mode) {
        if (kind == 2) {
            ((StartActivity) e).goToMain();
        } else {
            ((AppContextHolder) e).handler.post(new AdsLoadTask(this, mode));
        }
    }
}
