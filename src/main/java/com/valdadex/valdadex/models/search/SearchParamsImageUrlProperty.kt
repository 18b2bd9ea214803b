/*
 * Reads and writes SearchParams.imageURL through a mutable property reference object that casts
 * the untyped receiver and value.
 */
package com.valdadex.valdadex.models.search

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SearchParamsImageUrlProperty : MutablePropertyReference1Impl(SearchParams::class.java, "imageURL", "getImageURL()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as SearchParams).imageURL
    }

    /**
     * Null is accepted and stored; any value that is not a String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as SearchParams).imageURL = value as String?
    }
}
