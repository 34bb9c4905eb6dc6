/*
 * Enum of three status values held in BillingManager.purchaseState.
 */
package com.pridatix.edit;

public enum BillingStatus
{
	OK,
	STORE_ERROR,
	PRODUCT_ERROR;

	BillingStatus()
	{

	}
}
