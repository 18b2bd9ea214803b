/*
 * Finds the stored RecommendedCategory with a given id, or creates one, so that each category id
 * maps to a single Realm row.
 */
package com.valdadex.valdadex.models.item

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class RecommendedCategory: RealmObject() {
    var id: Int = 0

    companion object {
        @JvmStatic
        fun fromCategory(realm: Realm, categoryId: Int): RecommendedCategory {
            // Looks the id up first and creates a row only on a miss. Realm's createObject must
            // run inside an open write transaction.
            return realm.where(RecommendedCategory::class.java)
                    .equalTo("id", categoryId)
                    .findFirst() ?: realm
                    .createObject(RecommendedCategory::class.java)
                    .apply {
                        id = categoryId
                    }
        }
    }
}
