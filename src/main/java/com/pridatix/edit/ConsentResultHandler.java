/*
 * Callback that logs a non-null error under "ConsentUsm". With or without an error, it then calls
 * tryShowAd on its StartActivity.
 */
package com.pridatix.edit;

import android.util.Log;

public final class ConsentResultHandler implements Y1.a_2
{
	public final StartActivity activity;

	public ConsentResultHandler(StartActivity startActivity)
	{
		this.activity = startActivity;
	}

	@Override
	public final void a(Y1.d error)
	{
		if (error != null)
		{
			Log.e("ConsentUsm", error.b + ": " + error.a);
		}

		this.activity.tryShowAd();
	}
}
