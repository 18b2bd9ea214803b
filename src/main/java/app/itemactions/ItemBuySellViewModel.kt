/*
 * Concrete buy/sell view model with no badge group and no purchase query, so the inherited
 * fetching and badge counting never start. Starting runs onLoad, and each item action is cast to
 * an ItemListing and passed to handleItemAction, both with empty bodies. It also reports whether
 * the VipBiddingMaxBid feature toggle is enabled.
 */
package app.itemactions

import javax.inject.Inject
import actionsheet.ActionBase
import androidx.lifecycle.SavedStateHandle
import app.data.SystemMessageSink
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import push.FeatureToggleService
import io.realm.kotlin.Realm
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject

class ItemBuySellViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val configuration: FeatureToggleService,
    badgeRepository: SystemMessageSink,
    realm: Realm,
) : BuySellViewModel(savedStateHandle, badgeRepository, realm) {

    /**
     * A null group makes reloadPurchase skip the fetch and the change handler skip the badge.
     */
    override fun getGroup(): SystemMessageData.Group? = null

    override suspend fun fetchPurchase(): RealmQuery<PurchaseV2>? = null

    /**
     * A FetchPage event still restarts the observer, but with no purchase nothing is
     * collected.
     */
    override suspend fun handleIncrement(increment: Int) = Unit

    override fun onStart() {
        onLoad()
    }

    override fun onItemAction(item: BaseRealmObject, action: ActionBase) {
        // A PurchaseV2 restored from saved state and acted on here fails the cast with
        // ClassCastException.
        handleItemAction(item as ItemListing, action)
    }

    fun hasVipBiddingMaxBid() =
        configuration.isEnabled(FeatureToggleService.FeatureToggle.VipBiddingMaxBid)

    fun onLoad() {

    }

    fun handleItemAction(item: ItemListing, action: ActionBase) {

    }

}
