package com.pridatix.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.fragment.app.j_2;

public class AboutDialogFragment extends j_2
{
	@Override
	public final Dialog C()
	{
		Context context = f();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		Resources res = context.getResources();

		// The message joins two strings with the version text between them. The dialog closes on
		// back.
		alertDialogBuilder.setMessage(res.getString(2131689505) + " 3.3\n" + res.getString(2131689536)).setCancelable(true);
		alertDialogBuilder.setNegativeButton(res.getString(2131689540), new CancelClickListener());
		AlertDialog alertDialog = alertDialogBuilder.create();
		return alertDialog;
	}

	@Override
	public final void x()
	{
		super.x();

		// Applies one accent color to all three buttons after super.x().
		int accentColor = y.b_2.a(i(), 2131034144);

		((AlertDialog) q0).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
		((AlertDialog) q0).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
		((AlertDialog) q0).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(accentColor);
	}


}
