/*
 * Holds texture size and unit counts, a renderer string and a volatile dirty flag.
 */
package com.pridatix.edit;

public final class SessionState
{
	public boolean glLimitsRead;

	public int maxTextureSize, maxTextureUnits;
	public String renderer;

	public volatile boolean dirty;

	public static SessionState instance;
}
