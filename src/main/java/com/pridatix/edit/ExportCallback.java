package com.pridatix.edit;

/**
 * Callback type for export results.
 */
public interface ExportCallback
{
}
