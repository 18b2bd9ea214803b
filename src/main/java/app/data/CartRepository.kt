/*
 * Declares cart calls: clear and remove-by-page return result states, while the suspending load
 * returns a flow of Event2 lists.
 */
package app.data

import app.core.ResultState
import com.valdadex.valdadex.models.events.Event2
import kotlinx.coroutines.flow.Flow

interface CartRepository {
    suspend fun clearCart(): ResultState<*>

    suspend fun loadCart(): Flow<List<Event2>>

    suspend fun removeCartItem(page: Int): ResultState<*>
}
