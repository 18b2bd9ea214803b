/*
 * Defines a Realm-persisted object whose only field is a unique string primary key.
 */
package com.valdadex.valdadex.models.selling.config

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class FromCountry: RealmObject {
    @PrimaryKey
    var id: String = ""
}
