/*
 * Resolves a listing draft from the deep link's title and opens it in the listing flow, or shows
 * an error dropdown when no draft is found. The lookup finishes before any navigation, so the
 * navigator only receives a non-null draft.
 */
package push

import app.resources2.R
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.syi.SyiNavigator
import kotlinx.coroutines.flow.firstOrNull
import ui.dropdown.NotificationDropdown

class DraftDeepLinkJob(
    private val activity: HomeActivity,
    private val title: String,
    private val handler: DeepLinkHandler2,
) {

    suspend operator fun invoke() {
        val draft = draft()
        if (draft != null) {
            SyiNavigator.openDraftListing(
                handler.realm,
                draft,
                activity,
                source = "deep_link",
                accountManager = handler.accountManager,
            )
        } else {
            NotificationDropdown.getInstance().show(R.ResourceIds2.deep_link_draft_error, activity)
        }
    }

    private suspend fun draft(): ListingDraft? {
        // When setTitle returns false, the listing is never observed; otherwise only the first
        // emitted draft is taken, and a flow that completes empty also gives null.
        return if (activity.draftRepository.setTitle(title)) {
            activity.draftRepository.observeListing().firstOrNull()
        } else {
            null
        }
    }
}
