package com.valdadex.valdadex.models.campaign

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.campaignLink(json: GsonObjectWrapper): CampaignLink {
    return CampaignLink().also {
        it.text = json.getString("text")
        it.href = json.getString("href")
    }.let {
        // CampaignLink has no primary key, so this always stores a new link, even for a text
        // another campaign's link already has.
        copyToRealm(it, UpdatePolicy.ALL)
    }
}

fun MutableRealm.campaignLink(json: GsonArrayWrapper): List<CampaignLink> {
    return json.objects().map { campaignLink(it) }
}
