/*
 * Empty marker type; ActivityRunnable casts its instances to StartActivity.
 */
package com.pridatix.edit;

public interface ActivityHost {}
