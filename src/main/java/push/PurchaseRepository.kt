/*
 * Queries and updates the current user's bought purchases. `filteredPurchases` builds a Realm
 * query limited to that user's purchases with at least one row and narrows it by filter.
 * `loadBoughtPage` fetches one page of the same list from the server. `markOrderPaid` changes an
 * order's paid state there.
 */
package push

import api.ValueMap
import app.core.ResultState
import app.data.HttpClient
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.item.PurchaseV2
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.query.RealmQuery

class PurchaseRepository(
    private val legacyRepository: HttpClient,
    private val accountManager: AccountManager
) {
    /**
     * Constant names are sent to the server as text, so renaming one changes the request.
     */
    enum class PurchaseFilter(val group: SystemMessageData.Group? = null) {
        all,
        notPaid(SystemMessageData.Group.BuyingNotPaid),
        notLeftFeedback(SystemMessageData.Group.BuyingNotLeftFeedback),
        hidden
    }

    fun filteredPurchases(realm: TypedRealm, filter: PurchaseFilter): RealmQuery<PurchaseV2> {
        // With no signed-in user this is null and is passed to the query as is.
        val userId = accountManager.getCurrentUser()?.id

        val query = realm.query(PurchaseV2::class, "rows.@size > 0")
            .query("buyer.userId == $0", userId)

        return when (filter) {
            // Hidden is the only filter that returns hidden purchases; every other branch excludes
            // them.
            PurchaseFilter.hidden -> query.query("state.isHidden == $0", true)
            PurchaseFilter.notPaid -> query
                .query("state.isPaid == $0", false)
                .query("state.isShipped == $0", false)
                .query("state.isHidden == $0", false)

            PurchaseFilter.notLeftFeedback -> {
                query.query("state.isPaid == $0", true)
                    .query("state.isFeedbackLeft == $0", false)
                    .query("state.isHidden == $0", false)
            }

            else -> query.query("state.isHidden == $0", false)
        }
    }

    suspend fun loadBoughtPage(filter: PurchaseFilter, page: Int): ResultState<*> {
        val params = ValueMap()
            .with("skip", page * 25)
            .with("take", 25)
            .with("filter", filter.toString())

        return legacyRepository.get("buy/bought", params)
    }

    suspend fun markOrderPaid(orderId: String, isLegacy: Boolean): ResultState<*> {
        // Both branches hit the same path; true sends PUT and false sends DELETE.
        return if (isLegacy) {
            legacyRepository.put("buy/orders/$orderId/paid")
        } else {
            legacyRepository.delete("buy/orders/$orderId/paid")
        }
    }

    /** Marks the bought purchase as paid (or not) on the server. */
    suspend fun markPurchasePaid(purchase: PurchaseV2, paid: Boolean): ResultState<*> =
        markOrderPaid(purchase.id.orEmpty(), paid)
}
