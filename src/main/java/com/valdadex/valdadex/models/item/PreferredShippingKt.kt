/*
 * Builds a PreferredShipping from JSON, defaulting to not takeaway and a price of 0, and copies it
 * into the realm.
 */
package com.valdadex.valdadex.models.item

import api.GsonObjectWrapper
import realm.RealmWriteScope
import realm.WriteMode

internal fun RealmWriteScope.preferredShipping(json: GsonObjectWrapper): PreferredShipping
{
    val result = PreferredShipping().apply {
        isTakeaway = json.getBoolean("isTakeaway", false)
        price = json.getInt("price", 0)
    }
    return copyToRealm(result, WriteMode.ALL)
}
