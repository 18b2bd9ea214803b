/*
 * Holds one transaction id, which defaults to -1 when none is given.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.resell

data class ResellItemFromExtendedLifePurchaseBody(val transactionId: Int = -1)
