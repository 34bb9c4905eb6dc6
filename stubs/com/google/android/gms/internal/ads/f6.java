// Stand-in: ad SDK binder stub base; declarations only.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.Parcel;

public abstract class f6 extends Binder {
    public f6(String descriptor) {
    }

    public abstract boolean Y3(int code, Parcel data, Parcel reply);
}
