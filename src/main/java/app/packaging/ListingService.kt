package app.packaging

import app.shipping3.ShippingItemState
import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import kotlinx.coroutines.flow.Flow

/** The shipping weights, sizes and providers offered for a listing (see ShippingV3Repository). */
interface ListingService {
    /** Fetches the weights from the server and stores them; an addon id of 0 means none. */
    suspend fun refreshShippingWeights(
        addonId: Int?,
        countryCode: String?,
        postalCode: String?,
        weightCode: String?,
        currencyCode: String?,
    )

    /** The stored weights, with a takeaway product added to each when asked for. */
    fun observeWeights(includeTakeaway: Boolean = false): Flow<List<ShippingWeightV3>>

    /** The recommended product of the recommended weight, or null. */
    suspend fun getRecommendedOption(): ShippingItemState?

    suspend fun updateSchema()
}
