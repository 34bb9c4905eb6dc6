package com.pridatix.edit;

/**
 * Declares no members, so implementing it adds no behaviour.
 */
public interface EditMarker2
{ 
}
