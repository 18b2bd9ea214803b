/*
 * Realm model that links one ItemListing to one PurchaseTransaction.
 */
package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject

open class PurchaseRow : RealmObject {
    var item: ItemListing? = null

    var transaction: PurchaseTransaction? = null

}
