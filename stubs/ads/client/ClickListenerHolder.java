// Stand-in: ad SDK click listener holder; declarations only.
package ads.client;

public interface ClickListenerHolder {
    void onAdClicked();
}
