package ui;

import android.content.Context;
import android.widget.Button;

/**
 * Look of the option buttons that the tool panels make: flat, with no text of their own.
 */
public final class ButtonStyler
{
	public static void style(Context context, Button button)
	{
		button.setStateListAnimator(null);
		button.setText("");
	}
}
