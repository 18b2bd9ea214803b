package com.valdadex.valdadex.models.attributes

import api.GsonObjectWrapper
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import com.valdadex.valdadex.network.ServiceManager
import io.realm.kotlin.UpdatePolicy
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

        /**
         * Parses the attributes of a category from a sell/attributes response ("data": the
         * attributes with their possible values) into the store, keeping the server's order.
         */
        @JvmStatic
        fun fromJson(categoryId: Int, json: GsonObject?): List<Attribute> = modelWrite {
            ServiceManager.getDataArray(json).iterateObjects().mapIndexed { position, obj ->
                val item = obj.wrapped()
                val attribute = Attribute()
                attribute.id = item.getString("id")
                attribute.categoryId = categoryId
                attribute.type = item.getString("type")
                attribute.displayName = item.getString("displayName")
                attribute.minValueAmount = item.getInt("minNumberOfValues", 0)
                attribute.maxValueAmount = item.getInt("maxNumberOfValues", -1)
                attribute.index = position
                if (item.hasKey("possibleValues")) {
                    attribute.attributeValues.addAll(attributeValueFromJson(attribute.id, item.getArray("possibleValues")))
                }
                copyToRealm(attribute, UpdatePolicy.ALL)
            }
        }

        /** An unmanaged copy of [attribute] with the same fields and no values. */
        @JvmStatic
        fun copyWithoutValues(attribute: Attribute): Attribute = Attribute().apply {
            id = attribute.id
            categoryId = attribute.categoryId
            type = attribute.type
            displayName = attribute.displayName
            searchRefinement = attribute.searchRefinement
            minValueAmount = attribute.minValueAmount
            maxValueAmount = attribute.maxValueAmount
            index = attribute.index
        }
    }
}
