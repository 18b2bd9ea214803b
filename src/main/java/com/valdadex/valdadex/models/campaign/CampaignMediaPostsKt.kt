/*
 * Builds CampaignMediaPosts from JSON inside a Realm write scope and copies each into Realm; the
 * array overload maps every object through the single-object one.
 */
@file:JvmName("CampaignMediaPostsKt")

package com.valdadex.valdadex.models.campaign

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode

fun RealmWriteScope.campaignMediaPosts(json: GsonObjectWrapper): CampaignMediaPosts {
    val model = CampaignMediaPosts().apply {
        // The id falls back to a default string, while link and thumbnail may stay null.
        id = json.getStringOrDefault("id", "")
        link = json.getString("link")
        thumbnail = json.getString("thumbnail")
    }
    return copyToRealm(model, WriteMode.ALL)
}

fun RealmWriteScope.campaignMediaPosts(json: GsonArrayWrapper): List<CampaignMediaPosts> {
    return json.objects().map { campaignMediaPosts(it) }
}
