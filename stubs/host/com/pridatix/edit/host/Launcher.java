// Host stand-in: Robolectric as the phone that starts the app (see the class comment).
package com.pridatix.edit.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Host stand-in: starts the app the way a phone's launcher would, with Robolectric as its Android
 * host (see LaunchRun). Argument: the folder whose pictures the media store stand-in serves.
 */
public final class Launcher {
    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("launcher.pictures", args[0]);
        }
        Result result = JUnitCore.runClasses(LaunchRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
