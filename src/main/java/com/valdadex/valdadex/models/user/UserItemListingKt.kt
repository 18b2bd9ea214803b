/*
 * Builds a UserItemListing from JSON and copies it into the realm. It returns null only when the
 * JSON itself is null.
 */
package com.valdadex.valdadex.models.user

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import io.realm.kotlin.ext.toRealmList

import com.valdadex.valdadex.models.item.photoResource

import api.GsonObjectWrapper

fun MutableRealm.userItemListing(json: GsonObjectWrapper?): UserItemListing? {
    json ?: return null

    val id = json.getInt("id")
    val listing = UserItemListing().apply {
        this.id = id
        this.title = json.getString("title")
        this.titleLanguageCode = json.getString("titleLanguageCode")

        // Without an "images" key, the listing keeps its default empty list.
        if (json.hasKey("images")) {
            this.images = this@userItemListing.photoResource(id, json.getArray("images"), true)
                    .toRealmList()
        }
    }
    // With UpdatePolicy.ALL, a listing already stored under the same id is replaced.
    return copyToRealm(listing, UpdatePolicy.ALL)
}
