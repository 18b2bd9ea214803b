/*
 * Lets sellerAlias on SearchParams be read and written through a mutable property reference taking
 * untyped arguments.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsSellerAliasProperty : MutablePropertyReference1Impl(SearchParams::class.java, "sellerAlias", "getSellerAlias()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).sellerAlias
    }

    /**
     * Null is accepted and stored, while a value that is not a String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).sellerAlias = value as String?
    }
}
