// Stand-in: ad SDK parcel helpers; declarations only.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class g6 {
    public static ClassLoader a;

    public static void c(Parcel parcel, Object value) {
    }
}
