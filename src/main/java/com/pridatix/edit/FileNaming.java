/*
 * Holds one shared SimpleDateFormat using the pattern yyyyMMdd_HHmmss.
 */
package com.pridatix.edit;

import java.text.SimpleDateFormat;

public abstract class FileNaming
{
	public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
}
