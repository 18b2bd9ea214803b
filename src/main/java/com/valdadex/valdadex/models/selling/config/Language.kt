/*
 * Defines a Realm-stored object identified only by its string id, which serves as primary key.
 */
package com.valdadex.valdadex.models.selling.config

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class Language: RealmObject {
    @PrimaryKey
    var id: String = ""
}
