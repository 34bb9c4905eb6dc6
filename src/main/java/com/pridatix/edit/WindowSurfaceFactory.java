package com.pridatix.edit;

/**
 * The panel's window surface hook; EglHelper only checks that one is set.
 */
public final class WindowSurfaceFactory
{
}
