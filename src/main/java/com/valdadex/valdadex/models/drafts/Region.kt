/*
 * Maps a JSON region object onto a Realm Region row, reusing the row whose id matches or creating
 * one, so re-importing the same id updates it in place. fromJson copies the scalar fields and
 * rebuilds expandableTo from the JSON array; it must run inside a Realm write transaction because
 * it may create an object.
 */
package com.valdadex.valdadex.models.drafts

import com.evdelix.apimanager.GsonObject

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class Region : RealmObject() {

    open var id: String? = ""

    open var displayName: String? = ""

    open var regionLockExpandableTo: String? = ""

    open var expandableTo: RealmList<String> = RealmList()

    companion object {

        @JvmStatic
        fun fromJson(realm: Realm, gsonObject: GsonObject): Region {
            val id = gsonObject.optString("id")
            val region = getRegion(id, realm)

            region.id = id
            region.displayName = gsonObject.optString("displayName")
            region.regionLockExpandableTo = gsonObject.optString("regionLockExpandableTo")

            val expandableToJson = gsonObject.optJSONArray("expandableTo")
            // Clearing first makes the list mirror the JSON on re-import instead of keeping
            // entries from earlier imports.
            region.expandableTo.clear()
            expandableToJson.size()
                    .takeIf { it > 0 }
                    ?.let { 0 until it }
                    ?.forEach {
                        region.expandableTo.add(expandableToJson.optString(it))
                    }

            return region
        }

        private fun getRegion(id: String, realm: Realm): Region {
            return (realm.where(Region::class.java).equalTo("id", id).findFirst()
                    ?: realm.createObject(Region::class.java)).apply { this.id = id }
        }
    }
}
