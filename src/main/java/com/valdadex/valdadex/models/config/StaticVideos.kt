package com.valdadex.valdadex.models.config

import io.realm.kotlin.types.EmbeddedRealmObject

/** Links to the how-to videos of the config. */
class StaticVideos : EmbeddedRealmObject {
    var howToSell: String? = null
    var howToBuy: String? = null
}
