/*
 * Copies auctionsThisMonth into publishedThisMonth for each ZalviLin object; RealmMigrations hands
 * the lambda below to enumerate, which calls it once per object during migration.
 */
package app.database

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject

/**
 * Per-object step for ZalviLin: copies the old auctionsThisMonth count into
 * publishedThisMonth.
 */
internal val PublishedThisMonthMigration = { oldObject: DynamicRealmObject, newObject: DynamicMutableRealmObject? ->
    copyAuctionCount(oldObject, newObject)
}

private fun copyAuctionCount(oldObject: DynamicRealmObject, newObject: DynamicMutableRealmObject?) {
    // A null new object has no counterpart to fill, so nothing is written for it.
    if (newObject != null) {
        newObject.set(
            "publishedThisMonth",
            oldObject.getValue("auctionsThisMonth", Long::class)
        )
    }
}
