package com.pridatix.edit;

/**
 * Type of the GL panel's renderer. Declares no members; it only tags implementing types.
 */
public interface GlRenderer {
}
