/*
 * Realm-persisted record keyed by its unique string id, storing one whole-number total raised.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class CausesInspiration : RealmObject {
    @PrimaryKey
    var id: String = ""
    var totalRaised: Int = 0
}
