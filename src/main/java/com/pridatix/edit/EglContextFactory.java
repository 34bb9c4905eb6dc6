package com.pridatix.edit;

/**
 * Type of the panel's EGL context factory (gl.ContextFactory), which EglHelper uses to create
 * and destroy the context.
 */
public interface EglContextFactory
{
}
