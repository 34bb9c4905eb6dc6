/*
 * Mutable pair of a text label and an integer count, with no behaviour of its own.
 */
package com.pridatix.edit;

public final class NamedValue {
    public String label;
    public int count;
}
