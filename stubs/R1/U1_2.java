// Stand-in: an analytics (measurement) event-logging interface; declarations only.
package R1;

import android.os.Bundle;

public interface U1_2 {
    void d0(String appId, Bundle params, String name);
}
