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
        // This is an upsert keyed by text: a later link with the same text overwrites the stored
        // href.
        copyToRealm(it, UpdatePolicy.ALL)
    }
}

fun MutableRealm.campaignLink(json: GsonArrayWrapper): List<CampaignLink> {
    return json.objects().map { campaignLink(it) }
}
