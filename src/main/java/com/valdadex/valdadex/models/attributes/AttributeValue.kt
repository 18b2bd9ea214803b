package com.valdadex.valdadex.models.attributes

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A value of an attribute, with the id "<attributeId>_<value id>" (see AttributeValueKt) and the
 * warning labels shown when it is picked.
 */
class AttributeValue : RealmObject {
    @PrimaryKey
    var id: String = ""
    var attributeId: String = ""
    var displayName: String = ""
    var color: String = ""
    var colorStyle: String = ""
    var galdeTor: RealmList<AttributeValueWarningLabel> = realmListOf()
}
