// Stand-in: analytics task that turns collection on or off; it only logs.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class W_2 implements Runnable {
    private final Boolean enabled;

    public W_2(i0_2 client, Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        Log.d("Analytics", "collection enabled: " + enabled);
    }
}
