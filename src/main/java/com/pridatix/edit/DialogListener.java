/*
 * Empty interface with no methods or constants to implement.
 */
package com.pridatix.edit;

public interface DialogListener {
}
