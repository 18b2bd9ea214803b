package com.valdadex.valdadex.models.config

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A feature toggle: the value from the backend, and the developer's local override of it.
 */
class ConfigToggle : RealmObject {
    @PrimaryKey
    var key: String = ""
    var enabled: Boolean = false
    var overridingLocally: Boolean = false
    var localOverrideValue: Boolean = false

    val isEnabled: Boolean get() = enabled
    val isOverridingLocally: Boolean get() = overridingLocally
}
