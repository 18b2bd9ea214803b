package com.valdadex.valdadex.models.search

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

import api.GsonObjectWrapper

/**
 * Returns null for a missing refinement or a null or empty value. The empty check also protects
 * refinementCore, which throws on empty input.
 */
fun MutableRealm.refinementValue(searchRefinement: SearchRefinement?, value: String?): RefinementValue? {
    return when {
        value.isNullOrEmpty() -> null
        searchRefinement == null -> null
        else -> RefinementValue().apply {
            refinementCore = refinementCore(searchRefinement, value)
        }.let { copyToRealm(it, UpdatePolicy.ALL) }
    }
}

fun MutableRealm.refinementValueFromValueAttribute(attribute: String, value: String?): RefinementValue? {
    return when {
        value.isNullOrEmpty() -> null
        else -> RefinementValue().apply {
            refinementCore = refinementCoreFromRefinementInfoAttribute(attribute, value)
        }.let { copyToRealm(it, UpdatePolicy.ALL) }
    }
}

fun MutableRealm.refinementValue(searchRefinement: SearchRefinement?, json: GsonObjectWrapper?, position: Int): RefinementValue? {
    if (searchRefinement == null) return null
    if (json == null) return null

    // If optString gives an empty result, the raw JSON text of "value" is used, so non-string
    // values such as price-range objects still produce a core.
    val value = json.optString("value", "").let {
        if (it.isEmpty()) {
            json.get("value").toString()
        } else {
            it
        }
    }

    if (value.isEmpty()) return null

    val name = json.getString("name", "")
    val color = json.getString("color", "")
    val colorStyle = json.getString("colorStyle", "")

    return RefinementValue().apply {
        // These fields replace the generated name, even with an empty JSON name.
        refinementCore = refinementCore(searchRefinement, value).apply {
            this.index = position
            this.name = name
            this.color = color
            this.colorStyle = colorStyle
        }

        // The count is -1 when absent.
        count = json.getInt("count", -1)
    }.let { copyToRealm(it, UpdatePolicy.ALL) }
}
