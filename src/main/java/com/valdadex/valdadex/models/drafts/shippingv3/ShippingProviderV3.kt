/*
 * Realm-stored shipping provider record, looked up by its string id primary key.
 */
package com.valdadex.valdadex.models.drafts.shippingv3

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class ShippingProviderV3: RealmObject {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
}
