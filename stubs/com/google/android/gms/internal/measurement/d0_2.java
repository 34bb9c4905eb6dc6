// Stand-in: analytics task that logs one event; it only logs.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class d0_2 implements Runnable {
    private final String name;
    private final Bundle params;

    public d0_2(i0_2 client, String origin, String name, Bundle params, boolean flag) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.d("Analytics", name + " " + params);
    }
}
