/*
 * Realm object holding text and an optional url, keyed by id so that saving the same id overwrites
 * it.
 */
package com.valdadex.valdadex.models.startpage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class CalreDor : RealmObject {
    @PrimaryKey
    var id: String = ""
    var text: String = ""
    var url: String? = ""
}
