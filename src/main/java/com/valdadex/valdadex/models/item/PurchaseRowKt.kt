/*
 * Builds and saves PurchaseRow records from JSON inside a writable Realm. The array overload
 * passes each object through the single-object builder and keeps the input order.
 */
package com.valdadex.valdadex.models.item

import push.UserEligibility

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import api.GsonArrayWrapper as JsonArray
import api.GsonObjectWrapper as JsonObject

fun MutableRealm.purchaseRow(
    json: JsonObject,
    accountManager: UserEligibility,
): PurchaseRow {
    val row = PurchaseRow()
    row.item = itemListingFromJson(
        json = json.getObject("item"),
        accountManager = accountManager,
    )
    row.transaction = purchaseTransaction(json.getSafeObject("transaction"))
    // With UpdatePolicy.ALL, a stored object that has the same primary key is overwritten instead
    // of failing as a duplicate.
    return copyToRealm(instance = row, updatePolicy = UpdatePolicy.ALL)
}

fun MutableRealm.purchaseRow(
    json: JsonArray,
    accountManager: UserEligibility,
): List<PurchaseRow> = json.objects().map { purchaseRow(it,accountManager) }
