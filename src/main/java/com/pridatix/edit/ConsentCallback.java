/*
 * Empty interface that declares no methods or constants.
 */
package com.pridatix.edit;

public interface ConsentCallback
{
}
