/*
 * Draws an item, chosen by id, into a new bitmap or a caller's bitmap.
 */
package com.pridatix.edit;

import android.graphics.Bitmap;

public interface BitmapRenderer
{
	Bitmap getBitmap(int itemId);
	void renderInto(Bitmap dest, int itemId);
}
