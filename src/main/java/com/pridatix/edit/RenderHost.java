package com.pridatix.edit;

/**
 * Type of the screen that the crop overlay and the zoom animation ask to render. Declares no
 * members, so implementing it adds no behaviour.
 */
public interface RenderHost
{ 
}
