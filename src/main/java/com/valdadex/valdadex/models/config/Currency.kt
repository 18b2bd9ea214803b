package com.valdadex.valdadex.models.config

import io.realm.kotlin.types.EmbeddedRealmObject

/** A currency of the config and its rate against SEK. */
class Currency : EmbeddedRealmObject {
    var code: String? = null
    var rate: Float = 0f
}
