// Stand-in: ad SDK paid event; declarations only.
package ads.client;

public final class PaidEvent {
}
