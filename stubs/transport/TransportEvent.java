// Stand-in: a data-transport event; declarations only.
package transport;

import java.util.HashMap;

public final class TransportEvent {
    public TransportEvent(String name, Integer code, EncodedPayload payload, Long eventMillis, Long uptimeMillis,
            HashMap metadata) {
    }
}
