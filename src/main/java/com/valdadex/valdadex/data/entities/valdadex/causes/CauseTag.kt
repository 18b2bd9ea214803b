/*
 * Realm-stored tag record: a string primary key, a display name, and the numeric ids of the causes
 * it groups.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class CauseTag : RealmObject {
    @PrimaryKey
    var id: String = ""
    var name: String = ""
    var causeIds: RealmList<Long> = realmListOf()
}
