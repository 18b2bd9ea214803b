/*
 * Parses a search query through the handler's search manager and opens the user's overview screen
 * on the given tab. The parsed parameters reach the fragment only as a hash code, and nothing is
 * shown when the profile result carries no user.
 */
package push

import app.result.UserIoResult
import com.valdadex.valdadex.screens.home.HomeActivity
import overview.OverviewFragment

class SearchDeepLinkJob(
    private val handler: DeepLinkHandler2,
    private val query: String,
    private val result: UserIoResult,
    private val activity: HomeActivity,
    private val tab: OverviewFragment.DefaultTab,
) {

    suspend operator fun invoke() {
        val searchResult = handler.searchManager.parseSearchUrl(query)
        val success = searchResult.success
        val searchParams = searchResult.searchParams
        val user = result.user
        if (user != null) {
            // -1 marks a missing search: a failed parse and a successful parse with null params
            // both pass -1 instead of a hash code.
            val paramsCode = if (success && searchParams != null) {
                searchParams.getHashCode()
            } else {
                -1
            }
            activity.showFragmentWithAnimation(
                OverviewFragment.create5(
                    user = user,
                    defaultTab = tab,
                    searchParamsHashCode = paramsCode,
                    withNewProgress = false,
                    source = "Deep Link",
                ),
            )
        }
    }
}
