/*
 * Provides draft shipping options from Realm: a live Flow of all options except three excluded
 * names, re-emitted on every change, and a single lookup by provider delegated to
 * DraftShippingOption.fromProvider.
 */
package com.valdadex.valdadex.syi.shipping.data

import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.syi.shipping.domain.ShippingOptionDataSource

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class ShippingOptionRepository @Inject constructor(
    private val realm: Realm
) : ShippingOptionDataSource {
    override fun get(): Flow<List<DraftShippingOption>> =
        callbackFlow {
            // The name filters compare exact strings, so an option whose name differs in case or
            // spelling still appears in the list.
            val results = realm.where(DraftShippingOption::class.java)
                .notEqualTo("name", "TakeawayOnly")
                .notEqualTo("name", "Avhämtning")
                .notEqualTo("name", "Annat fraktsätt")
                .findAll()
            if (isActive) {
                trySend(results)
            }
            val listener = RealmChangeListener<RealmResults<DraftShippingOption>> { items ->
                if (isActive) {
                    trySend(items)
                }
            }
            results.addChangeListener(listener)

            // Runs on cancellation; removing the listeners stops Realm from calling trySend on the
            // closed channel.
            awaitClose {
                results.removeAllChangeListeners()
                close()
            }
        }

    override fun get(provider: String): DraftShippingOption? =
        DraftShippingOption.fromProvider(provider, realm)
}
