/*
 * Resets the home activity, tagging the reset with a deep-link source.
 */
package push

import com.valdadex.valdadex.screens.home.HomeActivity

class ResetDeepLinkInnerJob(private val activity: HomeActivity) {

    suspend operator fun invoke() {
        val source = "deep_link"
        activity.reset(source = source)
    }
}
