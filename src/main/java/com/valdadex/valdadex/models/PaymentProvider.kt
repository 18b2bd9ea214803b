/*
 * Realm object that holds a payment provider's name, keyed by its provider string.
 */
package com.valdadex.valdadex.models

import io.realm.kotlin.types.RealmObject as ItemHandle
import io.realm.kotlin.types.annotations.PrimaryKey

open class PaymentProvider(): ItemHandle {
    @PrimaryKey var provider: String = ""
    var name: String = ""
}
