/*
 * Builds EvbeNoItem entities from JSON inside a Realm write scope. The single-object builder
 * copies four string fields, builds the variants through shopVariant with the same accountManager,
 * and stores the entity with copyToRealm. The array builder applies it to each element.
 */
package com.valdadex.valdadex.data.entities.valdadex.content

import realm.RealmWriteScope
import realm.WriteMode

import io.realm.kotlin.ext.toRealmList

import push.UserEligibility as AccountManager

import api.GsonArrayWrapper
import api.GsonObjectWrapper

internal fun RealmWriteScope.evbeNoItem(json: GsonObjectWrapper?, accountManager: AccountManager): EvbeNoItem? {
    if (json == null) return null
    val entity = EvbeNoItem()

    entity.id = json.getString("id")
    entity.title = json.getString("title")
    entity.productName = json.getString("productName")
    entity.itemSelectionHeader = json.getString("itemSelectionHeader")
    entity.variants = shopVariant(json.getArray("variants"), accountManager).toRealmList()

    // All fields, including variants, must be set before this call, because the entity passed here
    // is what gets stored.
    return copyToRealm(entity, WriteMode.ALL)
}

internal fun RealmWriteScope.evbeNoItem(json: GsonArrayWrapper, accountManager: AccountManager): List<EvbeNoItem> {
    // Any element for which the builder returns null, such as a null object, is dropped by
    // mapNotNull.
    return json.objects().mapNotNull { obj -> evbeNoItem(obj, accountManager) }
}
