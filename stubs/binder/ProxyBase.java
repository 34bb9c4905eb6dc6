// Stand-in: a binder proxy base; declarations only.
package binder;

import android.os.IBinder;
import android.os.Parcel;

public abstract class ProxyBase {
    public ProxyBase(IBinder remote, String descriptor, int kind) {
    }

    public Parcel obtainAndWriteInterfaceToken() {
        return Parcel.obtain();
    }

    /**
     * Returns an empty Parcel; the library transacts remotely.
     */
    public Parcel transactAndReadException(Parcel data, int code) {
        return Parcel.obtain();
    }

    public void transactAndReadExceptionReturnVoid(Parcel data, int code) {
    }
}
