/*
 * Refreshes a user's profile and picks the overview tab from the deep-link task. It then opens the
 * overview directly, or hands off to the search job when a query slug is present.
 */
package push

import com.valdadex.valdadex.deeplinking.DeepLinkState.DeepLinkTask
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.home.HomeActivity
import kotlinx.coroutines.launch
import overview.OverviewFragment

class UserDeepLinkJob(
    private val handler: DeepLinkHandler2,
    private val user: User,
    private val task: DeepLinkTask,
    private val query: String?,
    private val activity: HomeActivity,
) {

    suspend operator fun invoke() {
        val result = handler.accountManager.refreshProfile(user)
        // Only the UserReviews task opens the feedback tab; every other task falls back to
        // listings.
        val tab = when (task) {
            DeepLinkTask.UserReviews -> OverviewFragment.DefaultTab.FEEDBACK
            else -> OverviewFragment.DefaultTab.LISTINGS
        }
        val slug = query
        if (slug.isNullOrEmpty()) {
            val user = result.user
            if (user != null) {
                activity.showFragmentWithAnimation(
                    OverviewFragment.create5(
                        user = user,
                        defaultTab = tab,
                        source = "Deep Link",
                    ),
                )
            }
        } else {
            // The search job is launched on the handler's main scope rather than awaited, so
            // invoke can return before the search screen opens.
            handler.mainScope.launch {
                SearchDeepLinkJob(handler, slug, result, activity, tab).invoke()
            }
        }
    }
}
