package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.user.User
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import android.os.Bundle
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.modelChange
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import com.valdadex.valdadex.models.collections.PurchaseCollection
import java.util.Date

/**
 * A purchase of a listing (see Purchase.kt): buyer and seller, whether it is paid, whether the
 * buyer and the seller have left feedback, and the chosen shipping.
 */
class Purchase : RealmObject {
    @PrimaryKey
    var purchaseId: Long = 0
    var purchaseOrderId: String? = null
    var _date: RealmInstant? = null
    var buyFeedback: Boolean = false
    var sellFeedback: Boolean = false
    var seller: User? = null
    var buyer: User? = null
    var paid: Boolean = false
    var paymentUrl: String? = null
    var shipping: ShippingMethod? = null

    var date: Date?
        get() = _date?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            _date = value?.let { RealmInstant.from(it.time / 1000, ((it.time % 1000) * 1_000_000).toInt()) }
        }

    val isPaid: Boolean get() = paid

    fun hasBuyFeedback(): Boolean = buyFeedback

    /** The purchased listing. */
    var itemListing: ItemListing? = null

    /** The other party: the buyer when the signed-in member sold, else the seller. */
    val otherUser: User?
        get() = if (seller?.isMe == true) buyer else seller

    /** The filter collections (PurchaseCollection) that list this purchase. */
    var purchaseCollections: RealmList<PurchaseCollection> = realmListOf()

    /** Hidden from the buyer's won list. */
    var isHidden: Boolean = false

    /** The order page: the buyer's payment and confirmation link; "" when there is none. */
    val orderConfirmationUrl: String
        get() = paymentUrl ?: ""

    /** The price of the purchased listing. */
    var price: Int = 0

    /** The total, as the API formats it. */
    var totalPrice: String = ""

    /** The site's page for resolving an unpaid purchase, when it offers one. */
    var resolveUnpaidLink: String? = null

    /** The site's page for reporting an item as not received, when it offers one. */
    var resolveItemNotReceivedLink: String? = null

    /** The site's own shipment tracking page, when the shipment is booked through the site. */
    var trackInternalShippingLink: String? = null

    /** The page that tracks the shipment; "" when there is none. */
    val trackShippingLink: String
        get() = trackInternalShippingLink ?: ""

    /**
     * Called after the feedback flags change. The selling state of a purchase is worked out from
     * those flags when it is read, so nothing is stored here.
     */
    fun recomputeSellingState() {}

    fun setHidden(hidden: Boolean, commit: Boolean) = modelChange(commit) { isHidden = hidden }

    fun asBundle(bundle: Bundle = Bundle()): Bundle {
        bundle.putLong(PURCHASE_ID, purchaseId)
        return bundle
    }

    fun interface Callback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, purchase: Purchase)
    }

    /** [purchases] is the manager's purchase collection of the fetched filter. */
    fun interface ListCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, hasMore: Boolean, purchases: Any?)
    }

    companion object {
        private const val PURCHASE_ID = "key-purchase-id"

        /** Parses a purchase of the API into the store, inside the caller's transaction or one of its own. */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: GsonObject?, commit: Boolean): Purchase? =
            modelWrite { purchase(json.wrapped(), StoredMe) }

        /** The stored purchase whose id the bundle holds, or null. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): Purchase? {
            val purchaseId = bundle?.getLong(PURCHASE_ID, 0L)?.takeIf { it != 0L } ?: return null
            return modelRealm.query<Purchase>("purchaseId == $0", purchaseId).first().find()
        }
    }
}
