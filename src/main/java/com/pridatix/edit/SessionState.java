package com.pridatix.edit;

/**
 * Process-wide session values reached through the static instance.
 */
public final class SessionState
{
	public boolean enabled;

	public int width, height;
	public String token;

	/**
	 * Volatile so a write on one thread is seen by readers on another.
	 */
	public volatile boolean dirty;

	public static SessionState instance;
}
