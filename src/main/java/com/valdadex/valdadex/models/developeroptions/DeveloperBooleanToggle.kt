/*
 * Stores a named developer on/off switch in Realm, one object per key. Both helpers run inside a
 * write transaction, and modify falls back to creating the toggle when no stored copy exists.
 */
package com.valdadex.valdadex.models.developeroptions

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class DeveloperBooleanToggle : RealmObject {

    @PrimaryKey
    var key: String = ""

    var isEnabled: Boolean = false

    // Updates the latest stored version of this toggle, or stores a new one when none exists.
    fun MutableRealm.modify(
        isEnabled: Boolean = this@DeveloperBooleanToggle.isEnabled
    ): DeveloperBooleanToggle {
        // Null when the stored object has been deleted, so the else branch recreates it under the
        // same key.
        val developerToggle = findLatest(this@DeveloperBooleanToggle)
        return if (developerToggle != null) {
            developerToggle.isEnabled = isEnabled
            developerToggle
        } else {
            createDeveloperToggle(key, isEnabled)
        }
    }

    companion object {
        /**
         * UpdatePolicy.ALL overwrites a toggle that already has this key instead of failing on the
         * duplicate key.
         */
        fun MutableRealm.createDeveloperToggle(
            key: String,
            isEnabled: Boolean
        ): DeveloperBooleanToggle =
            copyToRealm(
                DeveloperBooleanToggle().apply {
                    this.key = key
                    this.isEnabled = isEnabled
                },
                updatePolicy = UpdatePolicy.ALL
            )
    }
}
