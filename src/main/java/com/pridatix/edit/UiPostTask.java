package com.pridatix.edit;

/**
 * Delivers billing results on the handler's thread. Code 1 reports 0, 2 reports -2 and any other
 * nonzero code reports -1. Code 0 passes the retry count to the owner.
 */
public final class UiPostTask implements Runnable {

    public final BillingManager owner;
    public final int delta;

    public UiPostTask(BillingManager bm, int bc) {
        delta = bc;
        owner = bm;
    }

    @Override
    public final void run() {
        BillingManager p = owner;
        switch (delta) {
            case 0: {
                p.appContext.onValue(p.retryCount);
                break;
            }
            case 1: {
                // The listener is read when the task runs, so one cleared in the meantime gets
                // nothing.
                final IntValueListener l = p.appContext;
                if (l != null) l.onValue(0);
                break;
            }
            case 2: {
                final IntValueListener l = p.appContext;
                if (l != null) l.onValue(-2);
                break;
            }
            default: {
                final IntValueListener l = p.appContext;
                if (l != null) l.onValue(-1);
                break;
            }
        }
    }
}
