// Stand-in: a data-transport payload; declarations only.
package transport;

public final class EncodedPayload {
}
