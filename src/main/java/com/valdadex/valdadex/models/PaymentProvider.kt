package com.valdadex.valdadex.models

import storage.ItemHandle
import io.realm.kotlin.types.annotations.PrimaryKey

open class PaymentProvider(): ItemHandle {
    /**
     * Primary key: one stored record per provider string.
     */
    @PrimaryKey var provider: String = ""
    var name: String = ""
}
