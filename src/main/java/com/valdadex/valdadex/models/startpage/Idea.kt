/*
 * Declares a Realm object for a start-page idea, keyed by name, with an image URL and search
 * parameters.
 */
package com.valdadex.valdadex.models.startpage

import io.realm.kotlin.types.RealmObject as ItemHandle
import io.realm.kotlin.types.annotations.PrimaryKey

import com.valdadex.valdadex.models.search.SearchParams

open class Idea : ItemHandle {
    @PrimaryKey
    var name: String? = ""
    var imageUrl: String? = ""
    var parameters: SearchParams? = null
}
