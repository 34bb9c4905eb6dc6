/*
 * Yes/no confirmation dialog that reports back to its host activity. onAttach requires the
 * activity to implement BooleanCallback and keeps it as myObserver until onDetach. Cancelling
 * reports false, and each of the two buttons gets a BooleanClickListener built with this dialog
 * and 0 or 1. The message comes from messageId, which must be set before the dialog is created.
 */
package com.pridatix.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

public class YesNoDialog extends DialogFragment {

    public int messageId;
    public BooleanCallback myObserver;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The English defaults stay if a lookup throws. Lookups run in order, so a bad messageId,
        // such as 0, which Resources.getString rejects with NotFoundException, still leaves the
        // localized yes and no labels in place.
        String yesLabel = "Yes";
        String noLabel = "No";
        String message = "Leave without saving?";
        Context context = getContext();
        try {
            Resources resources = context.getResources();
            yesLabel = resources.getString(R.string.yes);
            noLabel = resources.getString(R.string.no);
            message = resources.getString(messageId);
        } catch (Exception ex) {
            Log.e("dlgYesNo", "getString", ex);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(yesLabel, new BooleanClickListener(this, 0))
                .setNegativeButton(noLabel, new BooleanClickListener(this, 1));
        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Dismissing by back press or an outside touch reports false.
        myObserver.onToggle(false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof BooleanCallback)) {
            throw new ClassCastException("Activity must implement YesNoDialog.Observer");
        }
        myObserver = (BooleanCallback) context;
    }

    @Override
    public final void onDetach() {
        myObserver = null;
        super.onDetach();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs once the dialog exists, so its buttons can be tinted with the theme foreground
        // colour here.
        int color = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.theme_fg);
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(color);
    }

}
