package com.pridatix.edit;

/**
 * Holds a string value together with a long timestamp.
 */
public final class TimestampedValue {
    public long timestamp;
    public String value;
}
