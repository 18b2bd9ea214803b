/*
 * Returns null for an absent key instead of letting getString throw.
 */
package app.core

import org.json.JSONObject

fun JSONObject.getStringOrNull(key: String): String? {
    if (has(key)) {
        return getString(key)
    }
    return null
}
