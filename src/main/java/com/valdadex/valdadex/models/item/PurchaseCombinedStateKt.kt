/*
 * Builds a PurchaseCombinedState from JSON and returns the copy stored in the realm.
 */
package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode

internal fun RealmWriteScope.purchaseCombinedState(json: GsonObjectWrapper): PurchaseCombinedState
{
    val result = PurchaseCombinedState().apply {
        // Missing dates become null and missing day counts become 0, so a count of 0 cannot be
        // told apart from an absent one.
        expiresDate = json.getDate("expiresDate", null)
        combinedShippingDays = json.getInt("combinedShippingDays", 0)
        purchaseOrderExpiresDate =
            json.getDate("purchaseOrderExpiresDate", null)
        daysUntilPurchaseOrderExpires = json.getInt("daysUntilPurchaseOrderExpires", 0)
        daysAfterBuyerRequestedCombinedShippingPrice =
            json.getInt("daysAfterBuyerRequestedCombinedShippingPrice", 0)
        buyerRequestedCombinedShippingPriceDate =
            json.getDate("buyerRequestedCombinedShippingPriceDate", null)
        sellerSetCombinedShippingPriceDate =
            json.getDate("sellerSetCombinedShippingPriceDate", null)
    }
    return copyToRealm(result, WriteMode.ALL)
}
