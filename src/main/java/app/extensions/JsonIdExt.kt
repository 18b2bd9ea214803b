/*
 * Reads the integer id of each object in a JSON array, skipping entries without a non-null id; a
 * non-array gives an empty list.
 */
package app.extensions

import com.google.gson.JsonElement

fun JsonElement.parseIntIds(): List<Int> {
    return when {
        isJsonArray -> asJsonArray
            .filter { it.isJsonObject }

            .mapNotNull { it.asJsonObject }
            .mapNotNull { it.get("id")?.takeUnless { id -> id.isJsonNull }?.asInt }
        else -> emptyList()
    }
}
