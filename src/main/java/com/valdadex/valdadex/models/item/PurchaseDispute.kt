/*
 * Realm-persisted purchase dispute record, keyed by its link, with a status and accompanying
 * status text.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class PurchaseDispute : RealmObject {
    @PrimaryKey
    var valdadexLink: String? = null
    var statusText: String? = null
    var status: String? = null
}
