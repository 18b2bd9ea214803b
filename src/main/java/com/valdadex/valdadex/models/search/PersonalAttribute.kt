/*
 * Realm object that stores one attribute name, which is its primary key, together with a list of
 * string values for that attribute.
 */
package com.valdadex.valdadex.models.search

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class PersonalAttribute : RealmObject {

    @PrimaryKey
    var attribute: String = ""

    var attributeValues: RealmList<String> = realmListOf()

}
