/*
 * Holds optional Facebook, Google login and Klarna client settings as a Realm object embedded
 * within a parent object.
 */
package com.valdadex.valdadex.models.config

import io.realm.kotlin.types.EmbeddedRealmObject

class Integrations : EmbeddedRealmObject {
    var facebookAppID: String? = null
    var googleLoginClientID: String? = null
    var klarnaClientID: String? = null
    var klarnaClientEnvironment: String? = null
}
