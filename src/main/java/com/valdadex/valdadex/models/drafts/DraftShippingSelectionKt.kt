/*
 * Derives a packing fee from a shipping selection's price, and builds a DraftShippingSelection
 * from an API item, without writing it to any realm, tagged with its list position.
 */
package com.valdadex.valdadex.models.drafts

import api.GsonObjectWrapper

fun DraftShippingSelection.calculateUserDefinedPackingFee(originalProductPrice: Int): Int? {
    val price = this.price
    return when (price <= 0) {
        true -> null
        else -> {
            val fee = price - originalProductPrice
            // A price of 1200 against a product price of 1000 gives a fee of 200; a price of 800
            // gives -200, so the full 800 is returned; equal prices give null.
            when {
                fee > 0 -> fee
                fee < 0 -> price
                else -> null
            }
        }
    }
}

fun draftShippingSelection(dataItem: GsonObjectWrapper?, index: Int): DraftShippingSelection? =
    when (dataItem) {
        null -> null
        else -> DraftShippingSelection().also {
            it.provider = dataItem.getString("provider")
            it.name = dataItem.optString("name")
            it.time = dataItem.getString("time")
            it.price = dataItem.getInt("price")
            it.sizeId = dataItem.optString("sizeId")
            it.weight = dataItem.getDouble("weight")
            it.sizeCategory = dataItem.getStringOrFallback("sizeCategory", null)
            it.listIndex = index
        }
    }
