/*
 * Realm object for a purchase QR code, keyed by its image URL.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class PurchaseQrCode : RealmObject {
    @PrimaryKey var imageUrl: String = ""
    var status: String? = null
}
