/*
 * Restarts an existing listing from a deep link by creating a draft from it and opening listing
 * creation with that draft. On failure the repository's message is shown in a dropdown; a success
 * with no draft does nothing.
 */
package push

import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.syi.SyiNavigator
import app.resources2.ResourceIds2
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dropdown.NotificationDropdown

internal class ReuseListingCoroutine(
    private val deepLinkHandler: DeepLinkHandler2,
    private val listing: ItemListing,
    private val activity: HomeActivity
) {
    suspend fun run() {
        val repository = deepLinkHandler.userSalesManager
        val result = repository.createDraftFromItem(listing, ListingDraft.ReuseType.RESTART)
        val isSuccess = result.success
        val message = result.message
        val draft = result.draft

        if (isSuccess) {
            draft?.let {
                // Launched on mainScope and not awaited, so run returns before navigation ends;
                // NonCancellable lets the suspending navigation calls finish even if that job is
                // cancelled.
                deepLinkHandler.mainScope.launch {
                    withContext(NonCancellable) {
                        SyiNavigator.openListingFromSource(
                            realm = deepLinkHandler.realm,
                            draft = draft,
                            activity = activity,
                            source = AnalyticsTracker2.ListingCreationSource.Restart,
                            sourceSection = "deep_link",
                            accountManager = deepLinkHandler.accountManager
                        )
                    }
                }
            }
        } else {
            // Shows the error title from resources with the message returned by
            // createDraftFromItem.
            NotificationDropdown.getInstance().showResWithText(
                ResourceIds2.reuseListingErrorTitle,
                message,
                activity
            )
        }
    }
}
