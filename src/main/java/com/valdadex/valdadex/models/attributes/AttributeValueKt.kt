/*
 * Turns a JSON array of value objects into AttributeValue records whose id joins the parent id and
 * the raw value id, so equal raw ids under different attributes don't collide.
 * appliedValuesFromJson only builds unmanaged objects, while attributeValueFromJson also fills
 * colour and label fields and stores each one.
 */
package com.valdadex.valdadex.models.attributes

import api.GsonArrayWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.appliedValuesFromJson(parentId: String, possibleValues: GsonArrayWrapper) : List<AttributeValue> {
    val possibles = ArrayList<AttributeValue>()

    for(valu in possibleValues.objects()) {

        val value = AttributeValue()
        value.attributeId = parentId
        value.displayName = valu.getString("displayName")
        // For example, parent "size" and value "3" give "size_3".
        value.id = "${parentId}_${valu.getString("id")}"
        possibles.add(value)
    }

    return possibles
}

fun MutableRealm.attributeValueFromJson(attributeId: String, possibleValues: GsonArrayWrapper): List<AttributeValue>  {
    return possibleValues.objects().map {
        val id = "${attributeId}_${it.getString("id")}"
        AttributeValue().apply {
            this.id = id
            this.attributeId  = attributeId
            this.color        = it.getString("color")
            this.colorStyle   = it.getString("colorStyle")
            this.displayName  = it.getString("displayName")
            this.galdeTor = attributeValueGaldeTor(it.getArray("galdeTor"))
        }.let {
            // The list holds the managed copies returned here, not the unmanaged objects built
            // above.
            copyToRealm(it, UpdatePolicy.ALL)
        }
    }
}
