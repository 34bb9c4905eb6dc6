/*
 * Receives binder calls under the IAdClickListener descriptor and forwards each click to a
 * ClickListenerHolder. Transaction code 1 runs onAdClicked and writes a no-exception reply; any
 * other code returns false as unhandled.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.f6;

public final class AdClickListenerStub extends f6 implements AdClickListener {
    public final ClickListenerHolder holder;

    public AdClickListenerStub(ClickListenerHolder holder) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.holder = holder;
    }

    @Override
    public final boolean Y3(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            onAdClicked();
            reply.writeNoException();
            return true;
        }
        return false;
    }

    @Override
    public final void onAdClicked() {
        holder.onAdClicked();
    }
}
