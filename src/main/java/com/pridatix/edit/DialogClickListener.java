/*
 * Click handler for MessageDialog buttons: MessageDialog attaches kind 0 to its OK button and kind
 * 1 to its optional Settings button. Both paths end in activity.onMessage with the dialog's
 * fragment tag, the same call a cancel makes.
 */
package com.pridatix.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * kind 0 only reports the dismissal. Any other value first opens this app's system settings page,
 * then reports the same way.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final MessageDialog dialog;
    public final AppContextHolder activity;
    public final int kind;

    public DialogClickListener(MessageDialog dialog, AppContextHolder activity, int flags) {
        kind = flags;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (kind == 0) {
            activity.onMessage(dialog.getTag());
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            AppContextHolder ctx = activity;
            intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
            ctx.startActivity(intent);
            // Reported right after startActivity is called, so the host is told about the
            // dismissal even though the settings screen is opening.
            activity.onMessage(dialog.getTag());
        }
    }
}
