/*
 * Handles the marketing push opt-in sheet. optInToMarketingPush turns push on, tags a logged-in
 * user for campaign and combined-shipping upsell pushes, syncs the profile, logs an analytics
 * event, and then closes. Both onClose and close end in ScreenPresenter's onStop.
 */
package notifications.optin

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.user.User
import kotlinx.coroutines.launch
import push.AccountManager
import push.PushManager
import push.RegistrationView
import push.UserSessionStore
import app.events.DisposableBag
import ui.bottomsheet.EmptyBottomSheetState
import ui.bottomsheet.ScreenPresenter

class MarketingOptInViewModel(
    private val blueshiftRepository: RegistrationView,
    private val accountManager: AccountManager,
    private val valdadexAnalytics: UserSessionStore): ScreenPresenter<EmptyBottomSheetState>(EmptyBottomSheetState()) {

    val disposables = DisposableBag()

    fun onClose() {
        onStop()
    }

    fun close() {
        onStop()
    }

    fun optInToMarketingPush() {
        val pushManager = PushManager.instance
        pushManager.setPushEnabled(true)

        // Without a logged-in user, push is still enabled and the sheet closes, but no tags,
        // profile or event are sent.
        accountManager.currentUser?.let {
            pushManager.tagEditor().apply {
                setOptIn(PushManager.PushTag.Campaigns, true)
                setOptIn(PushManager.PushTag.CombinedShippingUpsell, true)
            }.apply()

            // Only for users whose cached flag marks them as a company.
            if (accountManager.isCompanyCachedValue) {
                blueshiftRepository.onTermsChanged(true)
            }
            // Runs asynchronously; close() below runs without waiting for the save.
            viewModelScope.launch {
                blueshiftRepository.saveProfile(it)
            }
            valdadexAnalytics.trackEvent("marketing_push_notification_enabled")
        }
        close()
    }

    fun dispose() {
        disposables.clear()
    }
}
