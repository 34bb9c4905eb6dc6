/*
 * Dialog button listener that reports a fixed answer to its YesNoDialog's myObserver, chosen by
 * the mode given at construction.
 */
package com.pridatix.edit;

import android.content.DialogInterface;

public final class BooleanClickListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final YesNoDialog owner;

    public BooleanClickListener(YesNoDialog yesNoDialog, int mode)
    {
        this.mode = mode;
        this.owner = yesNoDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Mode 0 sends true and any other mode sends false; the which argument, the button that
        // was pressed, is never read.
        switch (mode)
        {
            case 0:
            {
                owner.myObserver.onToggle(true);
                break;
            }
            default:
            {
                owner.myObserver.onToggle(false);
                break;
            }
        }
    }
}
