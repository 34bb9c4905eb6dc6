// Stand-in: the local broadcast library (see the class comment).
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import common.ActionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for the local broadcast library. Edit.callback matches an intent against mActions and
 * queues an ActionHandler in mPendingBroadcasts; handler message 1 on the main thread hands each
 * queued intent to its receivers that are still registered.
 */
public final class LocalBroadcastManager
{
	private static LocalBroadcastManager instance;

	public final Context mAppContext;
	/** Receiver to its records; also the lock for every field here. */
	public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> mReceivers = new HashMap<>();
	public final HashMap<String, ArrayList<ReceiverRecord>> mActions = new HashMap<>();
	public final ArrayList<ActionHandler> mPendingBroadcasts = new ArrayList<>();
	public final Handler mHandler;

	private LocalBroadcastManager(Context appContext)
	{
		mAppContext = appContext;
		mHandler = new Handler(appContext.getMainLooper(), message -> {
			if (message.what != 1)
			{
				return false;
			}
			deliverPending();
			return true;
		});
	}

	public static synchronized LocalBroadcastManager getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new LocalBroadcastManager(context.getApplicationContext());
		}
		return instance;
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
	{
		synchronized (mReceivers)
		{
			ReceiverRecord record = new ReceiverRecord(filter, receiver);
			mReceivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(record);
			for (int i = 0; i < filter.countActions(); i++)
			{
				mActions.computeIfAbsent(filter.getAction(i), a -> new ArrayList<>()).add(record);
			}
		}
	}

	public void unregisterReceiver(BroadcastReceiver receiver)
	{
		synchronized (mReceivers)
		{
			if (mReceivers.remove(receiver) == null)
			{
				return;
			}
			for (Iterator<ArrayList<ReceiverRecord>> lists = mActions.values().iterator(); lists.hasNext(); )
			{
				ArrayList<ReceiverRecord> records = lists.next();
				records.removeIf(record -> record.receiver == receiver);
				if (records.isEmpty())
				{
					lists.remove();
				}
			}
		}
	}

	private void deliverPending()
	{
		while (true)
		{
			ArrayList<ActionHandler> pending;
			synchronized (mReceivers)
			{
				if (mPendingBroadcasts.isEmpty())
				{
					return;
				}
				pending = new ArrayList<>(mPendingBroadcasts);
				mPendingBroadcasts.clear();
			}
			for (ActionHandler broadcast : pending)
			{
				for (Object entry : broadcast.receivers)
				{
					ReceiverRecord record = (ReceiverRecord) entry;
					boolean registered;
					synchronized (mReceivers)
					{
						// Liveness is judged by the receiver still being a key of mReceivers,
						// unlike the library, which marks each unregistered record dead, so a
						// receiver unregistered and registered again before delivery still gets
						// intents queued for its old records.
						registered = mReceivers.containsKey(record.receiver);
					}
					if (registered)
					{
						record.receiver.onReceive(mAppContext, broadcast.intent);
					}
				}
			}
		}
	}
}
