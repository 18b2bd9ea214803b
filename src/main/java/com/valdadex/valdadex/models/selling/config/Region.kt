/*
 * A Realm-stored region record with a unique id, a display name and a list of strings.
 */
package com.valdadex.valdadex.models.selling.config

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Region : RealmObject {
    /**
     * As the primary key, each stored Region needs a distinct id.
     */
    @PrimaryKey var id: String = ""
    var displayName: String = ""
    var expandableTo: RealmList<String> = realmListOf()
}
