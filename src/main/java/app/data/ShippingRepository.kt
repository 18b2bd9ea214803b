/*
 * Declares one suspending save that takes a result state and returns an ErrorResolverResult.
 */
package app.data

import app.core.ResultState

interface ShippingRepository {
    suspend fun saveShippingOption(state: ResultState<*>): ErrorResolverResult
}
