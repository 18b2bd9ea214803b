/*
 * Immutable snapshot for a fees view: the content action and draft content, billing prices,
 * commissions, and flags for visibility, commission loading, commission failure and publishing-fee
 * info. Every field has a default.
 */
package app.listing.state

import app.billing.BillingStatus
import app.syi.edit.ContentAction
import com.valdadex.valdadex.models.CommissionResponse
import com.valdadex.valdadex.models.drafts.DraftContent

data class SyiFeesState(
    val type: ContentAction? = null,
    val draftContent: DraftContent? = null,
    val iapPrices: BillingStatus? = null,
    val commissions: CommissionResponse? = null,
    val visible: Boolean = false,
    val isLoadingCommission: Boolean = false,
    val failedFetchingCommission: Boolean = false,
    val showPublishingFeeInfo: Boolean = false
)
