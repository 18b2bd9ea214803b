package com.valdadex.valdadex.models.item

import account.AccountManager

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import json.JsonArray
import json.JsonObject

fun MutableRealm.purchaseRow(
    json: JsonObject,
    accountManager: AccountManager,
): PurchaseRow {
    val row = PurchaseRow()
    row.item = itemListingFromJson(
        json = json.getObject("item"),
        accountManager = accountManager,
    )
    row.transaction = purchaseTransaction(json.getObject("transaction"))
    // UpdatePolicy.ALL overwrites an existing object with the same primary key instead of failing.
    return copyToRealm(instance = row, updatePolicy = UpdatePolicy.ALL)
}

/**
 * Elements are mapped in array order; an empty array yields an empty list.
 */
fun MutableRealm.purchaseRow(
    json: JsonArray,
    accountManager: AccountManager,
): List<PurchaseRow> = json.values().map { purchaseRow(it,accountManager) }
