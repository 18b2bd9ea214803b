/*
 * Embedded Realm object with a nullable severity, heading, body and web link for outage notices.
 */
package com.valdadex.valdadex.models.config

import io.realm.kotlin.types.EmbeddedRealmObject

class ValdadexOutageMessage : EmbeddedRealmObject {
    var severity: String? = null
    var heading: String? = null
    var body: String? = null
    var webpageURL: String? = null
}
