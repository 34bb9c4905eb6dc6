/*
 * Single-method callback that takes one boolean value through onToggle.
 */
package com.pridatix.edit;

public interface BooleanCallback
{ 
    void onToggle(boolean value);
}
