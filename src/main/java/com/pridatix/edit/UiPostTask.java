/*
 * Runnable that reports a billing result to the manager's current listener, appContext. The code
 * picks the value passed to onValue: 0 sends the manager's retryCount, 1 sends 0, 2 sends -2 and
 * any other code sends -1. BillingListener posts code 1 after product details load and code 2 when
 * they cannot be fetched.
 */
package com.pridatix.edit;

public final class UiPostTask implements Runnable {

    public final BillingManager owner;
    public final int delta;

    public UiPostTask(BillingManager manager, int code) {
        delta = code;
        owner = manager;
    }

    @Override
    public final void run() {
        switch (delta) {
            case 0: {
                owner.appContext.onValue(owner.retryCount);
                break;
            }
            case 1: {
                final IntValueListener listener = owner.appContext;
                // Codes other than 0 skip the call when no listener is attached, for example after
                // AppContextHolder.onValue has cleared it.
                if (listener != null) listener.onValue(0);
                break;
            }
            case 2: {
                final IntValueListener listener = owner.appContext;
                if (listener != null) listener.onValue(-2);
                break;
            }
            default: {
                final IntValueListener listener = owner.appContext;
                if (listener != null) listener.onValue(-1);
                break;
            }
        }
    }
}
