/*
 * Builds Idea objects from JSON wrappers inside a Realm write scope. The array functions map each
 * element object through the single-item builder, and a null array gives an empty list. The
 * builder fills the name, image URL and parameters, then copies the result into the realm.
 */
package com.valdadex.valdadex.models.startpage

import realm.RealmWriteScope
import realm.WriteMode

import api.GsonArrayWrapper
import api.GsonObjectWrapper

import com.valdadex.valdadex.models.search.searchParamsFromSavedSearchJson

/* -------------------------------------------------------------------------------------------- */
// region Collection (array wrapper)
/* -------------------------------------------------------------------------------------------- */

/**
 * Creates a list of [Idea] items from [data].
 */
fun RealmWriteScope.idea(data: GsonArrayWrapper?): List<Idea> =
    data?.objects()?.map { idea(it) } ?: emptyList()

/* -------------------------------------------------------------------------------------------- */
// region Single item (object wrapper)
/* -------------------------------------------------------------------------------------------- */

/**
 * Creates an [Idea] from [json].
 */
fun RealmWriteScope.idea(json: GsonObjectWrapper): Idea =
    Idea()
        .let { target ->
            target.name = json.getString("name")
            target.imageUrl = json.getString("imageUrl")
            target.parameters = searchParamsFromSavedSearchJson(null, json.getSafeObject("parameters"))
            // The returned Idea is the one given back by copyToRealm, cast to Idea, rather than
            // the local target.
            this.copyToRealm(target, WriteMode.ALL) as Idea
        }

/* -------------------------------------------------------------------------------------------- */

fun RealmWriteScope.purchaseShipmentItem(json: GsonArrayWrapper?): List<Idea> {
    // Gives the same result as the array overload of idea: one stored Idea per element object, or
    // an empty list for null input.
    return json?.objects()?.map { idea(it) } ?: emptyList()
}
