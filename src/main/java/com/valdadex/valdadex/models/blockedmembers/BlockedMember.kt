/*
 * Realm-stored record of a blocked member, keyed by its integer id.
 */
package com.valdadex.valdadex.models.blockedmembers

import io.realm.kotlin.types.annotations.PrimaryKey
import io.realm.kotlin.types.RealmObject as ItemHandle

/**
 * ItemHandle is Realm's RealmObject under an import alias.
 */
open class BlockedMember:
    ItemHandle {
    @PrimaryKey
    var id: Int = 0
    var alias: String = ""
}
