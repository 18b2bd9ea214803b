/*
 * Singleton mutable reference to User.sellerSummaries, a RealmList of SellerSummary; set replaces
 * the whole list rather than editing its elements.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

private object UserSellerSummariesProperty :
    MutablePropertyReference1Impl(User::class.java, "sellerSummaries", "getSellerSummaries()Lio/realm/kotlin/types/RealmList;", 0) {
    /**
     * Generics are erased at runtime, so the cast only checks that the value is a RealmList; its
     * element type goes unchecked, which is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as User).sellerSummaries = value as RealmList<SellerSummary>
    }

    override fun get(receiver: Any?): Any? = (receiver as User).sellerSummaries
}
