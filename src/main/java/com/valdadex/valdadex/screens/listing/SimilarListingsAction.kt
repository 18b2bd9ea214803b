/*
 * A suspending action that opens the listing flow from a draft. It is tagged with the Similar
 * creation source and its own label, and it uses the activity's realm and account manager.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.SyiNavigator
import push.AnalyticsTracker2

internal class SimilarListingsAction(private val activity: ItemListingActivity, private val draft: ListingDraft) {

    /**
     * It suspends, so callers must run it inside a coroutine scope.
     */
    suspend operator fun invoke() {
        val realmKotlin = activity.realmKotlin
        val creationSource = AnalyticsTracker2.ListingCreationSource.Similar
        val accountManager = activity.accountManager
        SyiNavigator.openListingFromSource(realmKotlin, draft, activity, creationSource, "vip_similar", accountManager = accountManager)
    }
}
