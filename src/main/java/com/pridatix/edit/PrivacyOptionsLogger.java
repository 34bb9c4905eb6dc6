/*
 * Logs error.a under "ConsentUsm" with a showPrivacyOptionsForm prefix; a null error logs nothing.
 */
package com.pridatix.edit;

import android.util.Log;

public final class PrivacyOptionsLogger implements Y1.a_2
{
	@Override
	public final void a(Y1.d error)
	{
		if (error != null)
		{
			String errorCode = String.valueOf(error.a);
			Log.e("ConsentUsm", "showPrivacyOptionsForm " + errorCode);
		}
	}
}
