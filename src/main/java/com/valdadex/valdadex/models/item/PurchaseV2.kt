/*
 * Holds a Realm-stored purchase and the figures derived from it, and writes API JSON into the
 * store. fromJson runs purchaseV2 inside modelWrite. purchaseV2 first finds or creates the stored
 * object by id through purchaseV2FromId, then overwrites its fields and replaces its lists, so the
 * object must exist before any field is set. The computed members derive totals, shipping labels
 * and eligibility flags from rows, shipping options, refunds, shipments, state and paymentDetails.
 * getTotalPrice signals an undetermined total with -1, which totalPriceString turns into "---".
 */
package com.valdadex.valdadex.models.item

import com.valdadex.valdadex.models.user.User
import push.Clock
import push.Strings
import app.realm.util.instantDelegate
import app.core.CurrencyFormatter
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.Date
import resources.R
import api.GsonObjectWrapper
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import com.valdadex.valdadex.models.user.user
import app.core.getOrCreate
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.toRealmList
import push.UserEligibility
import com.valdadex.valdadex.models.meUser

open class PurchaseV2: RealmObject {
    @PrimaryKey
    var id: String? = null

    var orderNumber: Int = 0

    /**
     * Stored field behind created. New objects start at the current instant until the parser
     * overwrites it with the payload's created date.
     */
    internal var _created: RealmInstant? = RealmInstant.now()

    // Exposes the stored instant as a Date
    @Ignore
    var created: Date? by instantDelegate(this::_created)

    var seller: User? = null

    var buyer: User? = null

    var state: PurchaseState? = null

    var combinedShippingState: PurchaseCombinedState? = null

    var rows: RealmList<PurchaseRow> =
        realmListOf()

    var shippingOptions: RealmList<ShippingMethod> =
        realmListOf()

    var selectedShipping: ShippingMethod? = null

    /**
     * Only an explicit true counts in totalBrameLinCost, so null and false behave the same.
     */
    var isBrameLinMandatory: Boolean? = false

    var refunds: RealmList<PurchaseRefund> =
        realmListOf()

    var unpaidShipment: PurchaseUnpaidShipment? = null

    var valdadexLinks: PurchaseValdadexLinks? = null

    var externalLinks: PurchaseExternalLinks? = null

    var downloadLinks: PurchaseDownloadLinks? = null

    var shipments: RealmList<PurchaseShipment> =
        realmListOf()

    var paymentDetails: PurchasePaymentDetails? = null

    /**
     * The quoted protection amount. It is used until the state is paid, after which paymentDetails
     * takes over.
     */
    var brameLinAmount: Int? = null

    /**
     * When true, the parser fills a missing seller or buyer with the current user instead of null.
     */
    var isExtendedLife: Boolean = false

    companion object {
        /** Parses a purchase of the API into the store, inside the caller's transaction or one of its own. */
        @JvmStatic
        fun fromJson(json: GsonObject?, realm: io.realm.Realm?): PurchaseV2 = modelWrite { purchaseV2(json.wrapped(), StoredMe) }
    }

    /** The price of all items of the purchase summed up */
    val totalItemPrice: Int
        get() = this.rows.sumOf { it.transaction?.totalPrice ?: 0 }

    /** The total price including shipping and buyer protection minus refunds, or -1 if it cannot be determined yet */
    fun getTotalPrice(): Int {
        val totalItemPrice = this.totalItemPrice
        val totalRefundSum = this.totalRefundSum
        val selectedShipping = this.selectedShipping?.price ?: 0
        val cheapestShipping = this.getCheapestShippingOption()?.price ?: 0
        val totalBrameLinCost = this.totalBrameLinCost

        if (this.selectedShipping == null) {
            // No selection, one row and exactly one non-pickup option means that option is the
            // only choice, so its price is used.
            if (!isMultipleItems && shippingOptions.filter { !it.isPickup() }.size == 1) {
                return totalItemPrice.plus(cheapestShipping).plus(totalBrameLinCost).minus(totalRefundSum)
            }
            // Reaching the next line needs several rows and exactly one non-pickup option costing
            // 0. Example: rows 400 and 600, protection 20, refund 100 gives 920. The same rows
            // with a 500 option give -1.
            if (!isMultipleItems || shippingOptions.filter { !it.isPickup() }.size != 1 || cheapestShipping != 0) return -1
            return totalItemPrice.plus(totalBrameLinCost).minus(totalRefundSum)
        } else {
            // Example: items 1000, selected shipping 50, protection 30, no refunds gives 1080.
            return totalItemPrice.plus(selectedShipping).plus(totalBrameLinCost).minus(totalRefundSum)
        }
    }

    /** The sum of all refund amounts */
    val totalRefundSum: Int
        get() = this.refunds.sumOf { it.amount }


    /** The total buyer protection cost, if any */
    val totalBrameLinCost: Int
        get() {
            return when {
                // Once paid, the amount recorded in paymentDetails wins over the quoted
                // brameLinAmount, even if protection is mandatory.
                this.state?.isPaid == true -> // if state is paid check if there was a buyer protection amount
                    this.paymentDetails?.brameLinAmount ?: 0
                this.isBrameLinMandatory == true -> // or is it mandatory
                    this.brameLinAmount ?: 0
                this.state?.hasBrameLin == true -> // item has buyer protection
                    this.brameLinAmount ?: 0

                else -> 0
            }
        }

    val formattedBrameLinAmount: String?
        get() {
            val totalBrameLinCost = this.totalBrameLinCost
            // Zero and missing both yield null rather than a formatted zero.
            if (totalBrameLinCost == 0) return null
            return CurrencyFormatter.formatCurrent(totalBrameLinCost)
        }

    val formattedDiscountCodeAmount: String?
        get() {
            val discountCodeAmount = this.paymentDetails?.discountCodeAmount ?: 0
            if (discountCodeAmount == 0) return null
            return CurrencyFormatter.formatCurrent(discountCodeAmount)
        }

    val formattedPaidByUserAmount: String?
        get() {
            val paid = this.paymentDetails?.paidByUserAmount ?: 0
            if (paid == 0) return null
            return CurrencyFormatter.formatCurrent(paid)
        }

    val hasQrCode: Boolean
        get() {
            // A null qrCode makes the nullable equals return false, so shipments without a code
            // are skipped.
            return shipments.any { shipment ->
                shipment.qrCode?.status.equals("done", ignoreCase = true)
            }
        }

    val hasPendingQrCode: Boolean
        get() {
            return shipments.any { shipment ->
                shipment.qrCode?.status.equals("pending", ignoreCase = true)
            }
        }

    val hasShippingCode: Boolean
        get() {
            return shipments.any { shipment ->
                shipment.shippingCode != null
            }
        }

    /**
     * Same as hasQrCode or hasShippingCode, but checked within a single pass over the shipments.
     */
    val hasQrOrShippingCode: Boolean
        get() {
            return shipments.any { shipment ->
                shipment.qrCode?.status.equals("done", ignoreCase = true) || shipment.shippingCode != null
            }
        }

    fun getShippingRangeString(): String? {
        val hasOnlyOneTransaction = !this.isMultipleItems
        // A single-row purchase has no range; only combined purchases get one.
        if (hasOnlyOneTransaction) return null

        // Sums the cheapest non-pickup price of each row's item. A row without an item or without
        // non-pickup options adds 0. Example: a row with options 50 and 80 and a row with 30 give
        // min 80 and max 110.
        val minPrice = this.rows.sumOf { row ->
            row.item?.shippingOptions?.filter { option -> !option.isPickup() }?.minOfOrNull { option -> option.price } ?: 0
        }
        val minPriceStr = CurrencyFormatter.formatCurrent(minPrice)
        val maxPrice = this.rows.sumOf { row ->
            row.item?.shippingOptions?.filter { option -> !option.isPickup() }?.maxOfOrNull { option -> option.price } ?: 0
        }

        return when {
            // Equal sums show one price; otherwise both are joined with a dash, for example
            // "80—110".
            minPrice > 0 || maxPrice > 0 -> {
                if (minPrice == maxPrice) minPriceStr else "$minPriceStr—${CurrencyFormatter.formatCurrent(maxPrice)}"
            }
            // Both sums are zero here, so a selection yields the formatted zero and no selection
            // yields null.
            this.selectedShipping != null -> minPriceStr
            else -> null
        }
    }

    val combinedShippingPriceString: String?
        get() {
            if (!this.isMultipleItems) return null
            // A combined purchase with no selection shows the no-cost text instead of null.
            return this.selectedShippingString ?: Strings.getString(R.string.common_noCost)
        }

    val totalPriceString: String
        get() {
            val totalPrice = this.getTotalPrice()
            // -1 is the undetermined marker from getTotalPrice.
            if (totalPrice == -1) return "---"
            return CurrencyFormatter.formatCurrent(totalPrice)
        }

    /** The cheapest shipping option that is not a pickup. */
    fun getCheapestShippingOption(): ShippingMethod? {
        // Returns null when every option is a pickup or the list is empty.
        return this.shippingOptions.filter { !it.isPickup() }.minByOrNull { it.price }
    }

    val cheapestShippingPriceString: String?
        get() {
            val cheapestShippingOption = this.getCheapestShippingOption() ?: return null
            val priceString = CurrencyFormatter.formatCurrent(cheapestShippingOption.price)
            val shippingString = when {
                cheapestShippingOption.isPickup() || cheapestShippingOption.isPickupOnly() -> Strings.getString(R.string.shipping_pickup)
                else -> Strings.getString(R.string.shipping_method)
            }
            // The chosen label and the formatted price are joined with a single space.
            return "$shippingString $priceString"
        }

    val isStampOnly: Boolean
        get() = this.shippingOptions.isNotEmpty() && this.shippingOptions.all { it.isStamp }

    val isStampSelected: Boolean get() = this.selectedShipping?.isStamp ?: false

    val isStampOnlyAvailableOptionOrSelected: Boolean
        get() = this.isStampSelected || this.isStampOnly

    /** The purchase was created more than 3 days ago and its payment is neither pending nor paid */
    fun isPaymentOverdue(serverTimeProvider: Clock?): Boolean {
        val created = this.created
        // 259_200_000 ms is 72 × 3600 × 1000, the same span as PAYMENT_OVERDUE_THRESHOLD_IN_HOURS.
        // Exactly 72 hours is not yet overdue. A missing creation date or clock also gives false.
        if (created == null || serverTimeProvider == null || serverTimeProvider.currentMillis() - created.time <= 259_200_000L) return false
        // A null state fails both comparisons, so it is never overdue.
        return this.state?.isPaymentPending == false && this.state?.isPaid == false
    }



    /** A dispute can be started when the purchase has buyer protection, the payment is no longer pending and a transaction has no dispute yet */
    fun canStartDispute(): Boolean {
        // Check if the purchase has buyer protection and the payment is not pending
        if (this.state?.hasBrameLin != true || this.state?.isPaymentPending != false) return false

        // Check if one of the transactions within the purchase has no dispute yet
        return this.rows.mapNotNull { it.transaction }.any { it.dispute == null }
    }

    val canReportItemNotReceived: Boolean
        get() {
            // Needs an explicit false for pending and true for paid; a null state or a missing
            // resolveNotReceived link yields false.
            return this.state?.isPaymentPending == false &&
                    this.valdadexLinks?.resolveNotReceived != null &&
                    this.state?.isPaid == true
        }

    val selectedShippingString: String?
        get() {
            return this.selectedShipping?.let { it.getDisplayName() + " " + CurrencyFormatter.formatCurrent(it.price) }
        }

    val isMultipleItems: Boolean
        get() {
            return this.rows.size > 1
        }

    /**
     * Null seller counts as not the current user.
     */
    val isSeller: Boolean get() = this.seller?.isMe ?: false

    fun hasRefunds(): Boolean = this.refunds.isNotEmpty()
}

const val PAYMENT_OVERDUE_THRESHOLD_IN_HOURS = 72

/**
 * Every scalar is assigned on each parse. Absent keys therefore reset stored values to the
 * defaults given here; for example, brameLinAmount becomes 0, not null.
 */
fun MutableRealm.purchaseV2(json: GsonObjectWrapper, accountManager: UserEligibility): PurchaseV2 {
    val id: String = json.getStringOrDefault("id", "")
    // Must run first so all following writes land on the managed object for this id.
    val purchaseObj: PurchaseV2 = purchaseV2FromId(id)

    var isExtendedLife: Boolean = json.getBoolean("isExtendedLife", false)
    purchaseObj.isExtendedLife = isExtendedLife
    purchaseObj.orderNumber = json.getInt("orderNumber", 0)
    purchaseObj.created = json.getDate("created", null)
    purchaseObj.isBrameLinMandatory = json.getBoolean("isBrameLinMandatory", false)
    purchaseObj.brameLinAmount = json.getInt("brameLinAmount", 0)

    // A missing seller key clears any stored seller unless the purchase is extended life.
    val seller = if (json.hasKey("seller")) {
        user(json.getSafeObject("seller"), accountManager)
    }
    else {
        if (isExtendedLife) {
            meUser()
        }
        else {
            null
        }
    }
    purchaseObj.seller = seller

    val buyer: User? = if (json.hasKey("buyer")) {
        user(json.getSafeObject("buyer"), accountManager)
    }
    else {
        if (isExtendedLife) {
            meUser()
        }
        else {
            null
        }
    }
    purchaseObj.buyer = buyer

    val state = purchaseState(json.getSafeObject("state"))
    purchaseObj.state = state

    val combinedShippingState = purchaseCombinedState(json.getSafeObject("combinedShippingState"))
    purchaseObj.combinedShippingState = combinedShippingState

    // The old contents are cleared before the list is replaced with the freshly parsed rows;
    // refunds and shipping options follow the same pattern below.
    purchaseObj.rows.clear()
    purchaseObj.rows = purchaseRow(json.getArray("rows"), accountManager).toRealmList()

    purchaseObj.shippingOptions.clear()
    purchaseObj.shippingOptions = shippingMethod(json.getArray("shippingOptions")).toRealmList()

    val selectedShipping: ShippingMethod? = shippingMethod(json.getSafeObject("selectedShipping"))
    purchaseObj.selectedShipping = selectedShipping

    purchaseObj.refunds.clear()
    purchaseObj.refunds = purchaseRefund(json.getArray("refunds")).toRealmList()

    val unpaidShipment = purchaseUnpaidShipment(json.getSafeObject("unpaidShipment"))
    purchaseObj.unpaidShipment = unpaidShipment

    val valdadexLinks = purchaseValdadexLinks(json.getSafeObject("valdadexLinks"))
    purchaseObj.valdadexLinks = valdadexLinks

    purchaseObj.externalLinks = purchaseExternalLinks(json.getSafeObject("externalLinks"))

    purchaseObj.downloadLinks = purchaseDownloadLinks(json.getSafeObject("downloadLinks"))

    // Only touched when the key is present, so stored shipments survive a payload that omits them.
    if (json.hasKey("shipments")) {
        purchaseObj.shipments.clear()
        purchaseObj.shipments = purchaseShipment(json.getArray("shipments")).toRealmList()
    }

    purchaseObj.paymentDetails = purchasePaymentDetails(json.getSafeObject("paymentDetails"))

    return purchaseObj
}

fun MutableRealm.purchaseV2FromId(id: String): PurchaseV2 {
    // Queries the stored purchase with this id. Through getOrCreate, it falls back to copying a
    // fresh object that carries only the id into the realm. UpdatePolicy.ALL makes that copy
    // update an object with the same primary key if one exists.
    return getOrCreate(query<PurchaseV2>("id == $0", id).first()) {
        val obj = PurchaseV2()
        obj.id = id
        copyToRealm(obj, UpdatePolicy.ALL)
    }
}
