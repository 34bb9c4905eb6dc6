package com.pridatix.edit;

/**
 * A gallery picture: its media store id and, as value, its file extension.
 */
public final class TimestampedValue {
    public long imageId;
    public String value;
}
