/*
 * Embedded realm object holding one warning label's heading, body and severity, each empty by
 * default.
 */
package com.valdadex.valdadex.models.attributes

import io.realm.kotlin.types.EmbeddedRealmObject

open class AttributeValueWarningLabel : EmbeddedRealmObject {
    var heading    : String = ""
    var body       : String = ""
    var severity   : String = ""

    override fun toString(): String {
        return "[AttributeValueWarningLabel: heading: $heading, body: $body, severity: $severity"
    }
}
