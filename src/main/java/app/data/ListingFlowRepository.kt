/*
 * Declares two flows: listing-flow result states, and updates carried as lists of Currency.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.config.Currency
import kotlinx.coroutines.flow.Flow

interface ListingFlowRepository {
    fun observeListingFlow(): Flow<ResultState<*>>

    fun observeListingUpdates(): Flow<List<Currency>>
}
