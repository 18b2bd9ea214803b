/*
 * Supplies the single AutomaticSchemaMigration that RealmManager installs; when Realm opens an
 * older file, the lambda runs three steps in fixed order against the old and new dynamic realms.
 * The first two check the old schema version, while the duplicate cleanup runs on every migration.
 */
package app.database

import io.realm.kotlin.migration.AutomaticSchemaMigration

object RealmMigrations {

    private val migration = AutomaticSchemaMigration { migrationContext ->
        runMigrations(migrationContext)
    }

    fun getMigration(): AutomaticSchemaMigration {
        return migration
    }

    private fun runMigrations(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        // Deletes every ReferralCode object when the file is older than version 8, e.g. version 5
        // deletes them, version 8 keeps them.
        removeReferralCodeTable(migrationContext)
        migrateZalviLin(migrationContext)
        dedupeSavedSearchPreviewImages(migrationContext)
    }

    private fun removeReferralCodeTable(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        val oldVersion = migrationContext.oldRealm.schemaVersion()
        val newVersion = 8L
        val dynamicNewRealm = migrationContext.newRealm
        if (oldVersion < newVersion) {
            dynamicNewRealm.delete("ReferralCode")
        }
    }

    private fun migrateZalviLin(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        val oldVersion = migrationContext.oldRealm.schemaVersion()
        val targetVersion: Long = 21

        if (oldVersion >= targetVersion) {
            return
        }

        val className = "ZalviLin"
        // Nothing to copy when the old file has no ZalviLin class.
        if (migrationContext.oldRealm.schema()[className] == null) {
            return
        }

        migrationContext.enumerate(className, PublishedThisMonthMigration)
    }

    private fun dedupeSavedSearchPreviewImages(migrationContext: AutomaticSchemaMigration.MigrationContext) {
        val className = "SavedSearchPreviewImage"

        // Don't migrate if the class is missing from the old or the new schema
        if (migrationContext.oldRealm.schema()[className] == null) return
        if (migrationContext.newRealm.schema()[className] == null) return

        // Ids already kept: the first object with a given id survives, later ones are renamed
        // to_be_deleted_0, to_be_deleted_1 and so on, then removed by the query below.
        val seen = mutableSetOf<String>()
        var index = 0

        migrationContext.enumerate(className) { _, newObject ->
            if (newObject == null) return@enumerate

            val id = newObject.getValue("id", String::class)
            if (id in seen) {
                // Entry already exists, mark for deletion by changing ID
                newObject.set("id", "to_be_deleted_$index")
                index++
            } else {
                seen.add(id)
            }
        }

        // Find all objects with deletion markers and remove them
        migrationContext.newRealm.delete(
            migrationContext.newRealm.query(className, "id CONTAINS $0", "to_be_deleted_")
        )
    }
}
