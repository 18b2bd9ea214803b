/*
 * Turns JSON into stored CampaignMedia records. The object parser reads the alias and posts under
 * media.instagram and upserts the result by alias, while the array parser runs each element
 * through it. Both need a MutableRealm, so they run inside a Realm write transaction.
 */
package com.valdadex.valdadex.models.campaign

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class CampaignMedia : RealmObject {
    @PrimaryKey
    var alias: String? = null
    var posts: RealmList<CampaignMediaPosts> = realmListOf()
}

// Parsers
fun MutableRealm.campaignMedia(json: GsonObjectWrapper): CampaignMedia {
    val instagramJson = json.getSafeObject("media").getSafeObject("instagram")
    val alias = instagramJson.getStringOrDefault("alias", "")
    val posts = instagramJson.getArray("posts")
    // With UpdatePolicy.ALL, a stored object with the same alias is overwritten rather than
    // rejected.
    return copyToRealm(CampaignMedia().apply {
        this.alias = alias
        this.posts = campaignMediaPosts(posts).toRealmList()
    }, UpdatePolicy.ALL)
}

fun MutableRealm.campaignMedia(json: GsonArrayWrapper): List<CampaignMedia> = json.objects().map { campaignMedia(it) }
