/*
 * Shows the about box: an alert dialog with a title, a fixed version number and body text from
 * resources, a close button that cancels it, and button text recolored once the dialog starts.
 */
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

		alertDialogBuilder.setMessage(res.getString(R.string.about_title) + " 3.3\n" + res.getString(R.string.about_text)).setCancelable(true);
		// Pressing close cancels the dialog rather than dismissing it, so any cancel listener
		// runs.
		alertDialogBuilder.setNegativeButton(res.getString(R.string.about_close), new CancelClickListener());
		return alertDialogBuilder.create();
	}

	@Override
	public final void onStart()
	{
		// DialogFragment shows the dialog inside super.onStart(), and the AlertDialog buttons can
		// only be fetched after that.
		super.onStart();

		// Applies one accent color to all three buttons after super.onStart().
		int accentColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.c_auto);

		((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
		((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
		((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(accentColor);
	}


}
