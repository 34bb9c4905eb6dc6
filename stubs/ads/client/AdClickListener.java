// Stand-in: ad SDK click listener interface; declarations only.
package ads.client;

public interface AdClickListener {
    void onAdClicked();
}
