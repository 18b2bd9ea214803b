/*
 * Realm object for a user's item listing, keyed by id, holding a title, the title's language code
 * and a list of photo resources.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.ext.realmListOf

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

import com.valdadex.valdadex.models.item.PhotoResource

open class UserItemListing : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var titleLanguageCode: String = ""
    var images = realmListOf<PhotoResource>()
}
