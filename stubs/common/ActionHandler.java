// Stand-in: the local broadcast library's pending broadcast (see the class comment).
package common;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Stand-in for the local broadcast library's pending broadcast: an intent and the receiver
 * records (broadcast.ReceiverRecord) it goes to.
 */
public final class ActionHandler
{
	public final Intent intent;
	public final int kind;
	public final ArrayList receivers;

	public ActionHandler(Intent intent, int kind, ArrayList receivers)
	{
		this.intent = intent;
		this.kind = kind;
		this.receivers = receivers;
	}
}
