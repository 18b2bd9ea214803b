package com.valdadex.valdadex.models.attributes

import api.GsonObjectWrapper
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.modelWrite
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A listing attribute of a category (e.g. colour or size, see AttributeKt), with its possible
 * values. minValueAmount and maxValueAmount bound how many values a listing picks (-1: no
 * maximum); index keeps the server's order.
 */
class Attribute : RealmObject {
    @PrimaryKey
    var id: String = ""
    var categoryId: Int = 0
    var type: String = ""
    var displayName: String = ""
    var searchRefinement: String = ""
    var minValueAmount: Int = 0
    var maxValueAmount: Int = -1
    var index: Int = 0
    var attributeValues: RealmList<AttributeValue> = realmListOf()

    companion object {
        /** Parses a draft's applied attribute ("id" and its chosen "values") into the store. */
        @JvmStatic
        fun appliedAttributesFromJson(json: GsonObject?): Attribute =
            modelWrite { attributeFromJson(GsonObjectWrapper(json?.baseObject)) }
    }
}
