package com.pridatix.edit;

/**
 * Declares no members; it only tags implementing types.
 */
public interface EditMarker {
}
