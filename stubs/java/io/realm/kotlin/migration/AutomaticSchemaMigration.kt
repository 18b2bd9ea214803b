// Stand-in for realm-kotlin io.realm.kotlin.migration. The in-memory store starts empty on every open, so no
// older schema version is ever found and a migration is never run.
package io.realm.kotlin.migration

import io.realm.kotlin.dynamic.DynamicMutableRealm
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealm
import io.realm.kotlin.dynamic.DynamicRealmObject

fun interface AutomaticSchemaMigration {
    fun migrate(migrationContext: MigrationContext)

    interface MigrationContext {
        val oldRealm: DynamicRealm
        val newRealm: DynamicMutableRealm
        fun enumerate(className: String, block: (oldObject: DynamicRealmObject, newObject: DynamicMutableRealmObject?) -> Unit)
    }
}
