package com.valdadex.valdadex.models.config

import io.realm.kotlin.types.EmbeddedRealmObject

/** The version check of the config: update type, maintenance flag and the latest version. */
class VersionCheck : EmbeddedRealmObject {
    var type: String? = null
    var maintenance: String? = null
    var version: String? = null
    var build: String? = null
    var store: String? = null
}
