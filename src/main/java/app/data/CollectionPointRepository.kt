/*
 * Fetches the nearest collection point for a country, shipping provider, street and zip code from
 * the remote API, stores it in the local Realm, and later looks it up there by the same four
 * values. syncCollectionPoint only writes and findCollectionPoint only reads, so a lookup returns
 * a point only once one with all four matching fields is stored.
 */
package app.data

import app.core.ResultState
import app.core.findOrNull
import app.network.ValdadexApi
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.sell.CollectionPointResponse
import com.valdadex.valdadex.models.selling.sold.CollectionPoint
import com.valdadex.valdadex.models.selling.sold.collectionPoint
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectionPointRepository(
    private val remote: ValdadexApi,
    private val local: Realm,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject) {
    suspend fun syncCollectionPoint(
        countryCode: String,
        shippingProvider: String,
        streetName: String,
        zipCode: String,
    ) = withContext(Dispatchers.IO) {
        // callWithRetry, from BaseDataSource, wraps the request in a ResultState; any non-success
        // result leaves the database untouched.
        val result =
            callWithRetry {
                remote.getClosestCollectionPoint(
                    countryCode,
                    shippingProvider,
                    streetName,
                    zipCode,
                )
            }
        // A null response or null data also skips the write, and the written point is not returned
        // to the caller.
        if (result is ResultState.SuccessState) {
            (result.successData as ValdadexBaseResponse<CollectionPointResponse>?)
                ?.data
                ?.let { response ->
                    val point = local.safeWriteOne { collectionPoint(response) }
                }
        }
    }

    suspend fun findCollectionPoint(
        countryCode: String,
        shippingProvider: String,
        streetName: String,
        zipCode: String,
    ): CollectionPoint? {
        // All four fields must match exactly, and only the first match is read.
        return local
            .query<CollectionPoint>(
                "countryCode == $0 && shippingProvider == $1 && streetName == $2 && zipCode == $3",
                countryCode,
                shippingProvider,
                streetName,
                zipCode,
            ).first()
            .findOrNull()
    }
}
