/*
 * Holds a heading and a body text, both null until set.
 */
package com.valdadex.valdadex.models.config

import io.realm.kotlin.types.EmbeddedRealmObject

class PaynovaCostExample : EmbeddedRealmObject {
    var heading: String? = null
    var body: String? = null
}
