package com.pridatix.edit;

/**
 * The gallery's answer to the storage permission request; also the owner that the grid's
 * RecyclerTouchListener reads the gallery from.
 */
public final class StoragePermissionCallback {
    public final MainActivity activity;

    public StoragePermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    /** Granted loads the gallery; refused shows the state 2 message. */
    public final void onResult(boolean granted) {
        if (granted) {
            new StartupTask(2, activity).run();
        } else {
            activity.showPermissionMessage(2);
        }
    }
}
