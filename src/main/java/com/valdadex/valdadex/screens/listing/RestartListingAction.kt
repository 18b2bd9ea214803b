/*
 * A suspending action that opens the listing flow from a stored draft. It passes the Restart
 * creation source, a restart action label, and the activity's realm and account manager.
 */
package com.valdadex.valdadex.screens.listing

import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.syi.SyiNavigator
import push.AnalyticsTracker2

internal class RestartListingAction(private val activity: ItemListingActivity, private val draft: ListingDraft) {

    /**
     * It suspends, so it can only be called from a coroutine or from another suspend function.
     */
    suspend operator fun invoke() {
        val realmKotlin = activity.realmKotlin
        val creationSource = AnalyticsTracker2.ListingCreationSource.Restart
        val accountManager = activity.accountManager
        SyiNavigator.openListingFromSource(realmKotlin, draft, activity, creationSource, "selling_action_restart", accountManager = accountManager)
    }
}
