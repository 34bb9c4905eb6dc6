/*
 * Alert dialog fragment that shows a text message with an OK button and, when flag bit 1 is set, a
 * Settings button. Either button or a cancel ends in the hosting AppContextHolder's onMessage with
 * this fragment's tag.
 */
package com.pridatix.edit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class MessageDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Text and flags travel in the argument bundle, which onCreateDialog reads back.
     */
    public static MessageDialog newInstance(String text, int flags) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("message", text);
        args.putInt("flags", flags);
        // Arguments can't be replaced once the fragment's state is saved
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be an AppContextHolder, or this cast throws.
        AppContextHolder context = (AppContextHolder)getContext();
        String msg = requireArguments().getString("message");
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.b_ok, new DialogClickListener(this, context, 0));
        int flags = requireArguments().getInt("flags");
        final int MASK = 1;
        // Example: flags 1 adds the Settings button; showMessage passes 0, which gives only OK.
        if ((flags & MASK) != 0) {
            builder.setNeutralButton(R.string.b_settings, new DialogClickListener(this, context, 1));
        }
        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AppContextHolder context = (AppContextHolder)getContext();
        context.onMessage(getTag());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // onStart runs after the dialog has been created, so getDialog and its buttons are
        // available here.
        int color = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.c_auto);
        AlertDialog dialog = (AlertDialog)getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(color);
    }
}
