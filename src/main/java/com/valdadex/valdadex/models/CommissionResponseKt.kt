/*
 * Builds a CommissionResponse from JSON and copies it into Realm with WriteMode.ALL.
 * isFreeCommission tests whether a response charges no commission.
 */
package com.valdadex.valdadex.models

import realm.RealmWriteScope
import realm.WriteMode
import api.GsonObjectWrapper

fun RealmWriteScope.commissionResponse(data: GsonObjectWrapper?, categoryId: Int?, price: Int, itemType: String?): CommissionResponse? {
    if (data?.element == null) {
        return null
    }

    val commissionResponse = CommissionResponse().apply {
        // The key joins the arguments as text, so categoryId 12, price 500 and itemType "A" give
        // "12500A"; a null argument appears as "null".
        id = "${categoryId}${price}${itemType}"
        // Arguments win, and the JSON is read only when an argument is null.
        this.categoryId = categoryId ?: data.getInt("categoryId")
        this.price = price
        this.itemType = itemType ?: data.getStringOrFallback("itemType", null)
        this.percentage = data.getDouble("percentage", 0.0)
        this.maxFee = data.getDouble("maxFee", 0.0)
        this.minFee = data.getDouble("minFee", 0.0)
        this.fee = data.getDouble("fee", 0.0)
        this.unsoldMessage = data.getStringOrFallback("unsoldMessage", null)
    }

    return copyToRealm(commissionResponse, WriteMode.ALL)
}

fun CommissionResponse.isFreeCommission() = percentage == 0.0 && maxFee == 0.0 && minFee == 0.0
