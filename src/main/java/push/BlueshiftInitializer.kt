/*
 * Sets up the Blueshift SDK with notification icons and a 15-minute batch interval, then opts the
 * signed-in user out one time. initialize must run in a coroutine because it awaits syncOptOut,
 * which reads the user from AccountManager and calls the repository. Whether the opt-out has been
 * applied is kept in PrefStore under HAS_BEEN_OPTED_OUT.
 */
package push

import app.manager.AppManager
import app.prefs2.PrefStore
import app.resources2.R
import com.blueshift.Blueshift
import com.blueshift.model.Configuration

class BlueshiftInitializer(
    private val blueshiftRepository: RegistrationView,
    private val accountManager: AccountManager,
) {

    private suspend fun syncOptOut() {
        val hasBeenOptedOut = PrefStore.getBoolean("HAS_BEEN_OPTED_OUT")
        val currentUser = accountManager.getCurrentUser()

        // Opt a signed-in user out once and remember that it was done
        if (!hasBeenOptedOut && currentUser != null) {
            blueshiftRepository.onTermsChanged(false)
            blueshiftRepository.saveProfile(currentUser)
            // The flag is set last, so if either call above throws, it stays false and the opt-out
            // is tried again on the next initialize.
            PrefStore.putBoolean("HAS_BEEN_OPTED_OUT", true)
        }
    }

    suspend fun initialize() {
        val config = Configuration()
        config.appIcon = R.MiscResourceIds.appIcon // notification logo
        config.smallIconResId = R.DrawableRefs.notificationSmallIcon // status bar tiny icon
        config.largeIconResId = R.MiscResourceIds.appIcon // notification large icon
        config.batchInterval = 15 * 60 * 1000L // 15 minutes
        config.apiKey = "YOUR_BLUESHIFT_API_KEY"
        Blueshift.getInstance(AppManager.getInstance().context).initialize(config)

        syncOptOut()
    }
}
