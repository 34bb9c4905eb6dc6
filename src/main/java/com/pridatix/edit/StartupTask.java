/*
 * Runs one step of the startup flow, chosen by action code, with steps chained through the main
 * handler. Action 0 saves the camera image and posts 3. Action 1 posts 2. Action 2 stops any
 * executor and starts BackgroundTask 0. Action 3, or any other code, opens EditActivity.
 */
package com.pridatix.edit;

import android.content.Intent;
import android.util.Log;

import java.util.Date;

final public class StartupTask implements Runnable
{
	public final int action;
	public final MainActivity activity;

	public StartupTask(int action, MainActivity activity) { this.action = action; this.activity = activity; }

	@Override
	public final void run()
	{
		switch (action)
		{
			case 0:
			{
				MainActivity activity = this.activity;
				// The file name is the current time in FileNaming's timestamp format plus .jpg.
				String saveFileName = FileNaming.timestampFormat.format(new Date()) + ".jpg";
				// null means the save failed. The error is shown, but the flow still goes on to
				// action 3.
				if (MediaUtils.saveImageFile(activity, saveFileName, activity.originalFilePath) == null)
				{
					Log.e("MainActivity", "saveImageFile failed");
					activity.showError("FILE_SAVE_CAM");
				}

				activity.mainHandler.post(new StartupTask(3, activity));
			}
			break;
			case 1:
			{
				try
				{
					activity.mainHandler.post(new StartupTask(2, activity));
				}
				catch (Exception e) { }

			}
			break;
			case 2:
			{
				MainActivity activity = this.activity;

				if (activity.executor != null)
				{
					activity.executor.shutdownNow();
					activity.executor = null;
				}

				new BackgroundTask(0, activity).execute(new Void[0]);
			}
			break;

			default:
				activity.startActivity(new Intent(activity, EditActivity.class));
				break;

		}
	}
}
