// Stand-in: analytics client: runs each task, and the tasks only log.
package com.google.android.gms.internal.measurement;

public final class i0_2 {
    public void a(Runnable task) {
        task.run();
    }
}
