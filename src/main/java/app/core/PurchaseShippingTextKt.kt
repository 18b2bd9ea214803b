/*
 * Builds optional display strings about combined shipping and free shipping for purchases and
 * users. Each function returns null when no text applies. The buyer-facing wrappers also return
 * null for sellers. Deadlines come from the purchase's combinedShippingState and are compared with
 * the current time.
 */
package app.core

import android.content.Context
import app.database.ResourceProvider
import app.injection.PurchaseStatus
import app.resources2.ResourceIds
import app.text.TextResources
import com.valdadex.valdadex.models.item.PurchaseV2
import com.valdadex.valdadex.models.user.User
import java.util.Calendar
import java.util.Date
import kotlin.NoWhenBranchMatchedException

private fun PurchaseV2.awaitingCombinedShippingPriceText(resources: TextResources): String? {
    // Text appears only while the purchase is awaiting a combined shipping price.
    return if (PurchaseStatus.statusOf(this) == PurchaseStatus.AwaitingCombinedShippingPrice) {
        resources.getString(ResourceIds.awaitingCombinedShippingPrice)
    } else {
        null
    }
}
fun PurchaseV2.buyerAwaitingPriceText(resources: TextResources): String? {
    return when {
        !isSeller -> awaitingCombinedShippingPriceText(resources)
        isSeller -> null
        else -> throw NoWhenBranchMatchedException()
    }
}

private fun freeShippingLimitText(resources: TextResources, combinedShippingEnabled: Boolean, freeShippingCostLimit: Int): String? {
    // The limit counts only when combined shipping is enabled. For example, enabled with 500 gives
    // the "free from" text with 500 formatted in it, while disabled, or a limit of 0, gives null.
    val limit = if (combinedShippingEnabled) freeShippingCostLimit else 0
    return if (limit != 0) {
        resources.getFormattedString(ResourceIds.freeShippingFromAmount, TimeFormatter.formatCount(limit))
    } else {
        null
    }
}


fun PurchaseV2.combinedShippingDeadlineText(resources: TextResources): String? {
    val csState = combinedShippingState ?: return null

    // A buyer request date takes precedence and is shown whatever the expiry or the item count.
    csState.buyerRequestedCombinedShippingPriceDate?.let {
        val dateString = TimeFormatter.formatShortDate(it)
        return resources.getFormattedString(ResourceIds.combinedShippingRequestedOn, dateString)
    }

    // Both dates must be present, and the price-set text appears only for multi-item purchases
    // that have not yet expired.
    val expiryDate = csState.purchaseOrderExpiresDate ?: return null
    val deadlineDate = csState.sellerSetCombinedShippingPriceDate ?: return null
    if (Date().after(expiryDate) || isMultipleItems.not()) {
        return null
    }
    val dateString = TimeFormatter.formatShortDate(deadlineDate)
    return resources.getFormattedString(ResourceIds.combinedShippingPriceSetOn, dateString)
}

fun PurchaseV2.buyerDeadlineText(resources: TextResources): String? {
    return when {
        isSeller -> null
        isSeller.not() -> combinedShippingDeadlineText(resources)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun PurchaseV2.combinedShippingMessage(resources: TextResources): String? {
    // The order of checks matters. A missing expiry, a paid state or a price already set by the
    // seller each suppress any message before the buyer-request text is considered.
    if (hasCombinedShippingExpiry.not()) {
        return null
    }

    if (state?.isPaid == true) {
        return null
    }

    if (combinedShippingState?.sellerSetCombinedShippingPriceDate != null) {
        return null
    }

    if (combinedShippingState?.buyerRequestedCombinedShippingPriceDate != null) {
        return resources.getString(ResourceIds.combinedShippingPriceRequested)
    }

    val expiryDate = combinedShippingState?.purchaseOrderExpiresDate ?: return null

    val isOverdue = Date().after(expiryDate)
    val isRequestedCombinedShipping = state?.hasBuyerRequestedCombinedShippingPrice == true

    // Before expiry, and with no request in the purchase state, the buyer is asked to request by
    // one day before expiry. An expiry on the 10th shows the 9th.
    if (!isOverdue && !isRequestedCombinedShipping) {
        val oneDayBeforeExpiry = Calendar.getInstance().apply {
            time = expiryDate
            add(Calendar.DAY_OF_YEAR, -1)
        }
        return resources.getFormattedString(ResourceIds.combinedShippingRequestBefore, TimeFormatter.formatShortDate(oneDayBeforeExpiry.time))
    }

    // An overdue multi-item purchase gets the expired text. Every other remaining case, such as an
    // overdue single item or a pending request before expiry, gives null.
    if (isOverdue && isMultipleItems) {
        return resources.getString(ResourceIds.combinedShippingExpired)
    }

    return null
}
fun User.freeShippingText(resources: TextResources): String? =
    freeShippingLimitText(resources, isCombinedShippingEnabled, freeShippingCostLimit)

/**
 * A null context gives null instead of text.
 */
fun User.freeShippingText(context: Context?): String? {
    if (context != null) {
        return freeShippingLimitText(ResourceProvider(context), isCombinedShippingEnabled, freeShippingCostLimit)
    }else{
        return null
    }
}


/**
 * This checks expiresDate, which is not the purchaseOrderExpiresDate that the deadline texts use.
 */
val PurchaseV2.hasCombinedShippingExpiry: Boolean
    get() {
        return combinedShippingState?.expiresDate != null
    }
