/*
 * Empty interface that EglConfigChooser implements; it declares no methods.
 */
package com.pridatix.edit;

public interface ConfigChooser {}
