/*
 * Creates DraftPayment objects in a write transaction and upserts them by provider key, from
 * either a bare provider string or an API item.
 */
package com.valdadex.valdadex.models.drafts

import api.GsonObjectWrapper
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

fun MutableRealm.draftPayment(provider: String?): DraftPayment =
    copyToRealm(DraftPayment().also {
        it.provider = provider ?: ""
        // With no API name, the provider string serves as the name; a null provider leaves both
        // fields empty.
        it.name = provider ?: ""
    }, UpdatePolicy.ALL)

fun MutableRealm.draftPayment(dataItem: GsonObjectWrapper?): DraftPayment? = when (dataItem) {
    null -> null
    else -> copyToRealm(DraftPayment().also {
        it.provider = dataItem.getString("provider")
        it.name = dataItem.optString("name")
        it.isRecommended = dataItem.getBoolean("recommended")
        it.isRequired = dataItem.getBoolean("required")
    }, UpdatePolicy.ALL)
}
