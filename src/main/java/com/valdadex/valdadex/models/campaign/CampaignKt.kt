/*
 * Builds Campaign objects inside a Realm write transaction, either from a parsed JSON object or
 * from explicit field values, and looks stored campaigns up by id. Both builders fill a fresh
 * Campaign and hand it to copyToRealm with UpdatePolicy.ALL, so an object with an existing primary
 * key is updated instead of rejected. The read helpers take the id from a Bundle's "campaign_id"
 * entry and query for the first matching campaign.
 */
package com.valdadex.valdadex.models.campaign

import android.os.Bundle
import api.GsonObjectWrapper
import app.core.runOnIo
import app.core.runQueryOnIo
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList

fun MutableRealm.campaign(json: GsonObjectWrapper?): Campaign? {
    // A null JSON object returns null without writing anything to the realm.
    if (json == null) {
        return null
    } else {

        val campaignId = json.getString("id")

        val campaign = Campaign().also {
            it.campaignId = campaignId
            it.description = json.getString("description")
            it.title = json.getString("title")
            it.headline = json.getString("headline")
            it.subheadline = json.getString("subheadline")
            it.type = json.getString("type")

            // Only adUnitID, image and links are guarded by hasKey; when they are absent those
            // fields keep their defaults, while every other key is read unconditionally.
            if (json.hasKey("adUnitID")) {
                it.adUnitId = json.getString("adUnitID")
            }

            // images
            if (json.hasKey("image")) {
                val imageJson = json.getSafeObject("image")
                it.small = imageJson.getString("small")
                it.medium = imageJson.getString("medium")
                it.large = imageJson.getString("large")
            }

            it.heroImage = json.getString("hero")
            it.logo = json.getString("logo")

            if (json.hasKey("links")) {
                it.links = json.getArray("links").let {
                    // Each link is stored by its own copyToRealm call before the list is attached,
                    // and because links have no key, re-importing a campaign adds fresh link rows.
                    campaignLink(it).toRealmList()
                }
            }

            it.ticker = json.getString("ticker")
            it.isSearchable = json.getBoolean("searchable")
            it.isVerified = json.getBoolean("isVerified")
            it.instagram = campaignMedia(json)
        }

        return copyToRealm(campaign, UpdatePolicy.ALL)
    }
}

fun MutableRealm.campaign(
        campaignId: String? = null,
        title: String? = null,
        headline: String? = null,
        subheadline: String? = null,
        description: String? = null,
        type: String? = null,
        small: String? = null,
        medium: String? = null,
        large: String? = null,
        heroImage: String? = null,
        logo: String? = null,
        links: RealmList<CampaignLink> = realmListOf(),
        ticker: String? = null,
        isSearchable: Boolean = false,
        adUnitId: String? = null,
        isVerified: Boolean = false,
        instagram: CampaignMedia? = null
): Campaign {
    val campaign = Campaign().also {
        it.campaignId = campaignId
        it.title = title
        it.headline = headline
        it.subheadline = subheadline
        it.description = description
        it.type = type
        it.small = small
        it.medium = medium
        it.large = large
        it.heroImage = heroImage
        it.logo = logo
        // The default realmListOf() creates a new empty list on each call, so no list is shared
        // between campaigns.
        it.links = links
        it.ticker = ticker
        it.isSearchable = isSearchable
        it.adUnitId = adUnitId
        it.isVerified = isVerified
        it.instagram = instagram
    }

    return copyToRealm(campaign, UpdatePolicy.ALL)
}

suspend fun Realm.campaignFromBundle(bundle: Bundle?): Campaign? {
    // A null bundle, or one without "campaign_id", returns null without running a query.
    return bundle?.takeIf { it.containsKey("campaign_id") }?.let {
        campaignGetFromId(it.getString("campaign_id"))
    }
}

/**
 * The id is bound to the $0 placeholder, and first() yields only one campaign even if several
 * match.
 */
suspend fun Realm.campaignGetFromId(id: String?): Campaign? = query<Campaign>("campaignId == $0", id).first().runQueryOnIo()
