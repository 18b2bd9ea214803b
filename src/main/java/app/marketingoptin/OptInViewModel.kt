/*
 * Backs the opt-in sheet. At creation it reads the dialog type from saved state, hands it to the
 * opt-in prompts, and publishes it into state. When the screen starts, a signed-in user is opted
 * into campaign and shipping-upsell pushes. Their profile is saved with terms accepted and an
 * analytics event is logged. The screen then stops.
 */
package app.marketingoptin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AccountManager
import push.OptInPrompts
import push.OptInPrompts.DialogType
import push.PushManager
import push.PushManager.PushTag
import push.RegistrationView
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter

@HiltViewModel
class OptInViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val blueshiftRepository: RegistrationView,
    private val valdadexAnalytics: UserSessionStore,
    optInManager: OptInPrompts,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<MarketingOptInState>(MarketingOptInState()) {

    init {
        // If the fragment passed no type, the tips variant is used.
        val type = savedStateHandle.get<DialogType>("arg_type") ?: DialogType.TIPS
        optInManager.prepareDialog(type)
        viewModelScope.launchSetState { copy(dialogType = type) }
    }

    override fun onStart() {
        super.onStart()

        // Save user setting
        viewModelScope.launch {
            accountManager.currentUser?.let { user ->
                PushManager.instance.tagEditor.run {
                    setOptIn(PushTag.Campaigns, true)
                    setOptIn(PushTag.CombinedShippingUpsell, true)
                    apply()
                }
                blueshiftRepository.onTermsChanged(true)
                blueshiftRepository.saveProfile(user)

                // Analytics event
                valdadexAnalytics.trackEvent("marketing_push_notification_enabled")
            }
            // This runs outside the let, so the screen stops even when no user is signed in and
            // nothing is saved.
            stop()
        }
    }
}
