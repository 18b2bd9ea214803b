/*
 * Runs the inner reset job under NonCancellable, so the reset still completes if the calling
 * coroutine is cancelled meanwhile.
 */
package push

import com.valdadex.valdadex.screens.home.HomeActivity
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ResetDeepLinkJob(private val activity: HomeActivity) {

    suspend operator fun invoke() {
        withContext(NonCancellable) {
            ResetDeepLinkInnerJob(activity).invoke()
        }
    }
}
