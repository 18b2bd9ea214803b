package com.valdadex.valdadex.models.blockedmembers

import io.realm.kotlin.types.annotations.PrimaryKey
import realmmodel.ItemHandle

open class BlockedMember:
    ItemHandle {
    @PrimaryKey
    var id: Int = 0
    var alias: String = ""
}
