/*
 * Concrete EditPanelBase tied to an EditActivity, adding nothing of its own.
 */
package com.pridatix.edit;

public final class EditPanelFragment extends EditPanelBase
{
	public EditPanelFragment(EditActivity activity)
	{
		super(activity);
	}
}
