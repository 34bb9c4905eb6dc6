/*
 * Binder proxy that sends paid-event calls to a remote IOnPaidEventListener. onPaidEvent writes
 * the event after the interface token and transacts code 1, expecting no result;
 * isPaidEventEnabled transacts code 2 and reads a nonzero int reply as true.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.g6;

public final class OnPaidEventListenerProxy extends binder.ProxyBase implements OnPaidEventListener {
    public OnPaidEventListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", 2);
    }

    @Override
    public final void onPaidEvent(PaidEvent paidEvent) {
        Parcel data = obtainAndWriteInterfaceToken();
        g6.c(data, paidEvent);
        transactAndReadExceptionReturnVoid(data, 1);
    }

    @Override
    public final boolean isPaidEventEnabled() {
        Parcel reply = transactAndReadException(obtainAndWriteInterfaceToken(), 2);
        boolean enabled = reply.readInt() != 0;
        // The reply parcel is recycled only after the int has been read.
        reply.recycle();
        return enabled;
    }
}
