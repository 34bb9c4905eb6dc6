// Stand-in: ad SDK paid event listener interface; declarations only.
package ads.client;

public interface OnPaidEventListener {
    void onPaidEvent(PaidEvent paidEvent);

    boolean isPaidEventEnabled();
}
