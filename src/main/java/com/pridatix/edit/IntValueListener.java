/*
 * Callback that receives a single int value through onValue.
 */
package com.pridatix.edit;

public interface IntValueListener
{
	void onValue(int value);
}
