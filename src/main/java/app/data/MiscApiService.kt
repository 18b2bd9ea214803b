/*
 * Declares one suspending fetch of an item by id, returning a result state.
 */
package app.data

import app.core.ResultState

interface MiscApiService {
    suspend fun fetchMiscItem(itemId: Int): ResultState<*>
}
