/*
 * Builds an ItemListingCampaign from a JSON wrapper inside a writable Realm transaction and stores
 * it.
 */
@file:JvmName("ItemListingCampaignKt")

package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

/**
 * Converts a json object to a [ItemListingCampaign] class.
 */
fun MutableRealm.itemListingCampaign(json: GsonObjectWrapper?): ItemListingCampaign? {
    if (json == null) return null
    val campaignId = json.getString("campaignId") ?: return null
    // Copying with UpdatePolicy.ALL overwrites any stored campaign that has the same campaignId,
    // and the managed copy is what gets returned.
    return ItemListingCampaign().also {
        it.campaignId = campaignId
        it.description = json.getString("description")
        it.logoImageURL = json.getString("logoImageURL")
    }.let { copyToRealm(it, UpdatePolicy.ALL) }
}
