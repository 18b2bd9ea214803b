/*
 * Maps a JSON object onto a stored UserSettingsShippingProvider inside a Realm write scope,
 * finding it by settingId and creating one when the query finds none.
 */
package com.valdadex.valdadex.models.user

import realm.RealmWriteScope
import api.GsonObjectWrapper
import app.core.getOrCreate

fun RealmWriteScope.userSettingsShippingProviderFromJson(json: GsonObjectWrapper?): UserSettingsShippingProvider? {
    json ?: return null

    // A missing or empty settingId returns null, so no record is made without its key.
    val settingId =
        json.getStringOrFallback("settingId", null)?.takeIf { it.isNotEmpty() } ?: return null

    return getOrCreate(
        query(UserSettingsShippingProvider::class, "settingId == $0", settingId).first(),
        {
            UserSettingsShippingProvider().apply {
                this.settingId = settingId
            }
        }
    ).also {
        // Each field falls back to its current value, so keys absent from the JSON leave stored
        // data unchanged.
        it.name = json.getStringOrFallback("name", it.name)
        it.id = json.getStringOrFallback("id", it.id)
        it.settingName = json.getStringOrFallback("settingName", it.settingName)
        it.insuranceInformation =
            json.getStringOrFallback("insuranceInformation", it.insuranceInformation)
    }

}
