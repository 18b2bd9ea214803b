/*
 * Pages events from the remote API into Realm and marks them read. removeCartItem stores one
 * fetched page, loadCart observes the stored events, and clearCart mirrors a server-side read mark
 * locally. Realm is the state all three share.
 */
package app.data

import app.network.ValdadexApi
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.models.events.Event2
import com.valdadex.valdadex.models.events.event2
import app.core.ResultState
import app.core.asListFlow as asFlowList
import app.core.forEachResult
import com.valdadex.valdadex.data.entities.valdadex.events.Event2Data
import io.realm.kotlin.Realm

class EventRepository(
    private val remote: ValdadexApi,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), CartRepository {
    /**
     * Page 2 requests offset 50 and limit 25.
     */
    override suspend fun removeCartItem(page: Int): ResultState<*> {
        // Pages hold 25 events each
        when (
            val result =
                callWithAuth { remote.getEvents(page * 25, 25) }
        ) {
            is ResultState.SuccessState -> {
                val body = result.data as ValdadexBaseResponse<List<Event2Data>?>?
                val response =
                    body?.data ?: return ResultState.SuccessState(0)
                realm.safeWrite {
                    // The first page replaces all stored events
                    if (page == 0) {
                        delete(Event2::class)
                    }
                    event2(response)
                }
                // Returns the number of events received on this page.
                return ResultState.SuccessState(response.size)
            }

            else -> {
                // Any non-success result is handed back to the caller as its error state.
                return result as ResultState.ErrorState
            }
        }
    }

    override suspend fun loadCart() = realm.query(Event2::class).asFlowList()

    override suspend fun clearCart(): ResultState<*> {
        when (
            val result =
                callWithAuth { remote.markEventsRead() }
        ) {
            is ResultState.SuccessState -> {
                realm.safeWrite {
                    // TRUEPREDICATE matches every stored event; local flags change only after the
                    // server call succeeded.
                    query(Event2::class, "TRUEPREDICATE")
                        .forEachResult {
                            it.read = true
                        }
                }
                return ResultState.SuccessState<Any>()
            }

            else -> {
                return result as ResultState.ErrorState
            }
        }
    }
}
