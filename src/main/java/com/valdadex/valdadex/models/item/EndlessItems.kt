package com.valdadex.valdadex.models.item

import realm.RealmWriteScope
import realm.WriteMode

fun RealmWriteScope.endlessItems(key: String): EndlessItems? {
    // Only the key is set; other fields keep their defaults.
    val endlessItems = EndlessItems()
    endlessItems.key = key
    return copyToRealm(endlessItems, WriteMode.ALL)
}
