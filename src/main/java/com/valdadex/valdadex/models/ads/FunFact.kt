package com.valdadex.valdadex.models.ads

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.types.RealmObject

/** A fun fact shown in place of an ad: its text, category, icon and the link it opens. */
class FunFact : RealmObject {
    var text: String = ""
    var category: String? = null
    var icon: String? = null
    var link: String? = null

    companion object {
        /** The facts of a "content/fun-facts" response: an array, or an object holding "items". */
        fun fromJson(data: Any?): List<FunFact> {
            val array = when (data) {
                is GsonArrayWrapper -> data
                is GsonObjectWrapper -> data.getArray("items")
                else -> return emptyList()
            }
            return array.objectsOrEmpty().map { json ->
                FunFact().apply {
                    text = json.getString("text")
                    category = json.getStringOrFallback("category", null)
                    icon = json.getStringOrFallback("icon", null)
                    link = json.getStringOrFallback("link", null)
                }
            }
        }
    }
}
