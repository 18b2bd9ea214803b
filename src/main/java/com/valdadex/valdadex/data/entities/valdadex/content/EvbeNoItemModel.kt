package com.valdadex.valdadex.data.entities.valdadex.content

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/** A shop item (see EvbeNoItem.kt) and the variants it is sold in. */
open class EvbeNoItem : RealmObject {
    @PrimaryKey
    var id: String = ""
    var title: String = ""
    var productName: String = ""
    var itemSelectionHeader: String = ""
    var variants: RealmList<ShopVariant> = realmListOf()
}
