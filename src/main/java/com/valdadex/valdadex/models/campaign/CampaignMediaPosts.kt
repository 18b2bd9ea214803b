/*
 * Realm-stored record for one campaign media post, keyed by a string id, with an optional link and
 * thumbnail.
 */
package com.valdadex.valdadex.models.campaign

import io.realm.kotlin.types.annotations.PrimaryKey
import io.realm.kotlin.types.RealmObject as ItemHandle

public open class CampaignMediaPosts() : ItemHandle {
    @PrimaryKey
    public var id: String = ""

    public var link: String? = null

    public var thumbnail: String? = null
}
