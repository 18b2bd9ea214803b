/*
 * Exposes all Region rows from the UI Realm as a Flow that emits the current results at once and
 * again on each Realm change, dropping the listener when collection stops.
 */
package com.valdadex.valdadex.syi.shipping.data

import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.drafts.Region
import com.valdadex.valdadex.syi.shipping.domain.RegionDataSource

import io.realm.RealmChangeListener
import io.realm.RealmResults

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class RegionRepository @Inject constructor() : RegionDataSource {
    override fun get(): Flow<List<Region>> =
        callbackFlow {
            val results = RealmManager.uiRealm().where(Region::class.java).findAll()
            if (isActive) {
                trySend(results)
            }
            // The isActive checks skip emission once the collector has been cancelled.
            val listener = RealmChangeListener<RealmResults<Region>> { items ->
                if (isActive) {
                    trySend(items)
                }
            }
            results.addChangeListener(listener)

            // Keeps the flow open until cancellation; removing the listeners here stops Realm from
            // calling trySend afterwards.
            awaitClose {
                results?.removeAllChangeListeners()
                close()
            }
        }
}
