/*
 * Looks up or stores DraftCampaign records inside a Realm write transaction. The first overload
 * finds a campaign by its name; the other two build a DraftCampaign from CampaignData or JSON and
 * copy it in, replacing any stored record with the same campaignId.
 */
@file:JvmName("DraftCampaignKt")

package com.valdadex.valdadex.models.drafts

import com.valdadex.valdadex.data.entities.valdadex.sell.campaign.CampaignData

import api.GsonObjectWrapper

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.draftCampaign(promoCode: String?): DraftCampaign? {
    // Matches on name, not campaignId, and gives null when no record has that name.
    return query(DraftCampaign::class, "name == $0", promoCode).first().find()
}

fun MutableRealm.draftCampaign(knownName: String?, data: CampaignData?): DraftCampaign? {
    if (data == null)
        return null

    // Without an id there is no primary key, so nothing is written.
    val id = data.id ?: return null
    return copyToRealm(DraftCampaign().apply {
        campaignId = id
        name = data.code ?: knownName
        description = data.description ?: knownName
        isCharity = data.charity != null
    }, UpdatePolicy.ALL)
}

fun MutableRealm.draftCampaign(knownName: String?, json: GsonObjectWrapper?): DraftCampaign? {
    if (json == null)
        return null

    val id = json.getInt("id")
    // An id of 0 returns null without writing anything.
    if (id == 0)
        return null

    return copyToRealm(DraftCampaign().apply {
        campaignId = id
        name = json.getStringOrFallback("code", knownName)
        description = json.getStringOrFallback("description", knownName)
        isCharity = !json.isNull("charity")
        image = json.getObject("image")?.let { imageJson ->
            DraftCampaignImage().apply {
                `realmSet$small`(imageJson.getStringOrFallback("small", null))
                `realmSet$large`(imageJson.getStringOrFallback("large", null))
            }
        }
    }, UpdatePolicy.ALL)
}
