package com.pridatix.edit;

import android.content.DialogInterface;

/**
 * Choice 0 reports true to the dialog's observer; any other mode reports false.
 */
public final class BooleanClickListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final YesNoDialog owner;

    public BooleanClickListener(YesNoDialog yesNoDialog, int mode)
    {
        super();
        this.mode = mode;
        this.owner = yesNoDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        int mode = this.mode;
        YesNoDialog yesNoDialog = this.owner;
        switch (mode)
        {
            case 0:
            {
                yesNoDialog.myObserver.onToggle(true);
                break;
            }
            default:
            {
                yesNoDialog.myObserver.onToggle(false);
                break;
            }
        }
    }
}
