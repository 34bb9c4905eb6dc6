/*
 * Posted task that calls loadAd on its host as a StartActivity.
 */
package com.pridatix.edit;

public final class ActivityRunnable implements Runnable
{
	public final ActivityHost host;
	public final int kind;

	public ActivityRunnable(ActivityHost activityHost, int kind)
	{
		this.kind = kind;
		this.host = activityHost;
	}

	@Override
	public final void run()
	{
		// Kind 0 and every other kind do the same thing; a null host skips the call.
		switch (kind)
		{
			case 0:
				if (this.host != null) ((StartActivity) this.host).loadAd();
				return;
			default:
				if (this.host != null) ((StartActivity) this.host).loadAd();
		}
	}
}
