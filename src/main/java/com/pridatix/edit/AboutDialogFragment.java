package com.pridatix.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;


public class AboutDialogFragment extends androidx.fragment.app.DialogFragment
{
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Context context = getContext();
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
	public final void onStart()
	{
		super.onStart();

		// Applies one accent color to all three buttons after super.x().
		int accentColor = androidx.core.content.ContextCompat.getColor(requireContext(), 2131034144);

		((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
		((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
		((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(accentColor);
	}


}
