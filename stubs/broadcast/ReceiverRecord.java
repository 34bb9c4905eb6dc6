// Stand-in: the local broadcast library's receiver entry (see the class comment).
package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Stand-in for the local broadcast library's receiver entry: one registered receiver with its
 * filter. broadcasting marks it as already collected during one matching pass.
 */
public final class ReceiverRecord
{
	public final IntentFilter filter;
	public final BroadcastReceiver receiver;
	public boolean broadcasting;

	public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver)
	{
		this.filter = filter;
		this.receiver = receiver;
	}
}
