package com.valdadex.valdadex.models.search

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import app.realm.RealmWriteScope
import app.realm.WriteMode
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Null JSON gives null. Only type "multiple" makes it multi-select.
 */
fun RealmWriteScope.searchRefinementFromJson(
    json : GsonObjectWrapper?
) : SearchRefinement? {
    if (json == null) {
        return null
    }

    val refinementName = json.getString("name")
    val refinementAttribute = json.getString("attribute")

    val refinement = SearchRefinement()
    refinement.multiple = "multiple" == json.getString("type", "")
    refinement.name = refinementName
    refinement.attribute = refinementAttribute
    refinement.setFeatured(json.getBoolean("isFeatured", false))
    refinement.group = json.getString("group")
    refinement.defaultValue = json.getString("defaultValue")

    val entries : GsonArrayWrapper = json.getArray("values")
    val d = entries.getSize()
    for (i in 0 until d) {
        val refinementValue = refinementValue(this, refinement, entries.getObject(i), i)

        // Values that fail to parse are dropped.
        if (refinementValue != null)
            refinement.refinementValues.add(refinementValue)
    }

    // The returned object is the managed copy, not the local instance.
    return copyToRealm(refinement, WriteMode.ALL)
}

fun RealmWriteScope.searchRefinementFromKeyArrayPair(key : String?, values : GsonArrayWrapper) : SearchRefinement? {
    // An empty array gives no refinement. Name and attribute are both the key, "" when null.
    if (values.getSize() == 0)
        return null

    val refinement = SearchRefinement()
    refinement.multiple = true
    refinement.name = key ?: ""
    refinement.attribute = (refinement.name)

    for (i in 0 until values.getSize()) {
        val refinementValue = refinementValue(this, refinement, values.getString(i))
        if (refinementValue != null)
            refinement.refinementValues.add(refinementValue)
    }

    return copyToRealm(refinement, WriteMode.ALL)
}

/**
 * A null key or value gives null. A value that fails to parse still leaves a refinement with no
 * values.
 */
fun RealmWriteScope.searchRefinementFromKeyValuePair(key : String?, value : String?) : SearchRefinement? {
    if (key == null)
        return null

    if (value == null)
        return null

    val refinement = SearchRefinement()
    refinement.multiple = (false)
    refinement.name = (key)
    refinement.attribute = (refinement.name)

    val refinementValue = refinementValue(this, refinement, value)
    if (refinementValue != null)
        refinement.refinementValues.add(refinementValue)

    return copyToRealm(refinement, WriteMode.ALL)
}

class SearchRefinement : RealmObject {
    private var _featured : Boolean = false

    fun setFeatured(value : Boolean) {
        _featured = value
    }

    fun getFeatured() : Boolean {
        return _featured
    }

    internal var multiple : Boolean = false
    var name : String? = null
    var attribute : String? = null
    var param : String? = null
    var group : String? = null
    var defaultValue: String? = null
    var refinementValues : RealmList<RefinementValue> = realmListOf()


    val values : RealmList<RefinementValue> get() = refinementValues

    fun linkToSavedSearch(searchParams: SavedSearch) {
        searchParams.updateOrCreateRefinement(this)
    }

    /**
     * Same as above, but with the current write scope passed on.
     */
    fun linkToSavedSearch(realm: RealmWriteScope, searchParams: SavedSearch) {
        searchParams.updateOrCreateRefinement(realm, this)
    }
}
