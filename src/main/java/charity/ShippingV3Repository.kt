/*
 * Fetches shipping weights from the remote API, stores them in Realm and reads them back as flows.
 * refreshShippingWeights is the only writer. observeWeights streams the stored weights and can
 * append a takeaway product to detached copies. getRecommendedOption reads one snapshot of that
 * stream and turns the recommended weight and product into a ShippingItemState. The isFetching
 * flag stops two refreshes from overlapping.
 */
package charity

import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.data.toDomain
import io.realm.kotlin.ext.asFlow
import app.core.ResultState
import app.extensions.capitalizeFirst
import app.log.log
import app.network.ShippingApi
import app.packaging.ListingService
import io.realm.kotlin.Realm
import app.realm.util.safeWrite
import app.resources2.R
import app.shipping3.ShippingItemState

import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProductV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingProviderV3
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.drafts.shippingv3.shippingWeightV3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicBoolean

class ShippingV3Repository(
    private val realm: Realm,
    private val remote: ShippingApi,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), ListingService {

    /**
     * Set at the start of a refresh and cleared in its finally block; a call arriving while it is
     * set returns at once without fetching.
     */
    private val isFetching = AtomicBoolean(false)

    override suspend fun refreshShippingWeights(
        addonId: Int?,
        countryCode: String?,
        postalCode: String?,
        weightCode: String?,
        currencyCode: String?,
    ) {
        withContext(Dispatchers.IO) {
            // Skip if a refresh is already running
            if (isFetching.getAndSet(true)) return@withContext
            try {

            // An addon id of 0 means no addon
            val filteredAddonId = if (addonId == 0) null else addonId

            val result = callWithRetry {
                remote.getShippingWeights(
                    filteredAddonId,
                    countryCode,
                    postalCode,
                    weightCode,
                    currencyCode,
                )
            }

            // Only a success state is converted and written to Realm. Error and other states are
            // logged only, so the weights stored earlier stay as they were.
            when (result) {
                is ResultState.SuccessState<*> -> {
                    safeWrite(realm) {
                        shippingWeightV3(this, result.toDomain())
                    }
                }

                is ResultState.ErrorState -> {
                    "ShippingV3Repository".log(result.errorMessageOrEmpty)
                }

                else -> {
                    "ShippingV3Repository".log(defaultErrorMessage())
                }
            }

            } finally {
                // Cleared once the result has been handled or the refresh fails, so another refresh can
                // start after this one.
                isFetching.set(false)
            }
        }
    }

    override fun observeWeights(includeTakeaway: Boolean): Flow<List<ShippingWeightV3>> {
        val query = realm.query(ShippingWeightV3::class).asFlow()
        // The Realm query flow emits the whole result set on each change. With includeTakeaway,
        // every emission copies all weights again.
        val flow = query.map {
            if (includeTakeaway) it.list.addTakeawayProducts() else it.list
        }
        return flow
    }

    override suspend fun getRecommendedOption(): ShippingItemState? {
        // Returns null if the flow completes without emitting. Otherwise only the first emitted
        // list is used.
        val weights = observeWeights().firstOrNull() ?: return null
        val recommendedWeight = weights.find { it.isRecommended } ?: return null
        // Takes the first product whose id appears in recommendedProductIds. For example, products
        // with ids 3 and 5 and recommended ids [5] give product 5. No match returns null.
        val recommendedSize = recommendedWeight.products.find {
            it.id in recommendedWeight.recommendedProductIds
        } ?: return null
        // A null provider turns the id and name into empty strings rather than failing.
        val provider = recommendedSize.provider
        return ShippingItemState(
            providerId = provider?.id.orEmpty(),
            providerName = provider?.name.orEmpty(),
            providerPrice = recommendedSize.price,
            providerWeight = recommendedWeight.weight,
            providerSizeId = recommendedSize.id,
            isStamp = recommendedSize.isStamp
        )
    }

    // Realm takes its types from the configuration's schema (RealmManager's model classes list the
    // weight, product, provider, information and alert types), so there is nothing to add here.
    override suspend fun updateSchema() {
    }

    // Copies the weights and appends a takeaway product to each of them
    private fun List<ShippingWeightV3>.addTakeawayProducts(): List<ShippingWeightV3> {
        // copyFromRealm returns unmanaged copies, so adding products needs no write transaction
        // and never reaches the stored data.
        return realm.copyFromRealm(this).apply {
            forEach {
                it.products.add(buildTakeawayProduct())
            }
        }
    }

    private fun buildTakeawayProduct(): ShippingProductV3 {
        // Only the name and provider are set, so the remaining fields keep ShippingProductV3's
        // defaults.
        return ShippingProductV3().apply {
            name = resources.getString(R.ResourceIds2.takeaway_name)
            provider = ShippingProviderV3().apply {
                id = "takeaway".capitalizeFirst()
                name = resources.getString(R.ResourceIds2.takeaway_name)
            }
        }
    }
}
