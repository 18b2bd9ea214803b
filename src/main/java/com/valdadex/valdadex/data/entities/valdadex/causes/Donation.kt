/*
 * A Realm object pairing an optional cause with an integer percentage, serialisable to a ValueMap
 * and copyable into a new unmanaged instance.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

import api.ValueMap

import io.realm.kotlin.types.RealmObject

open class Donation : RealmObject {
    var cause: Cause? = null

    var percentage: Int = 0

    /**
     * A null cause is passed into the map as null under "cause".
     */
    fun asJson(): ValueMap = ValueMap().with("cause", cause?.asJson()).with("percentage", percentage)

    /** An unmanaged copy with the same cause and percentage. */
    fun deepCopy(): Donation = Donation().also {
        it.cause = cause
        it.percentage = percentage
    }
}
