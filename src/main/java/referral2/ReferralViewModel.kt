/*
 * Loads and exposes referral data for a logged-in user and turns dialog actions into one-off
 * effects. On creation it checks login: if logged in, it marks notifications read, setting
 * isFetched on success, and mirrors the repository's notification stream into state. Otherwise, or
 * if marking fails, it sends an error dropdown and calls dismiss. onEvent reads the current state
 * to build copy and share effects.
 */
package referral2

import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.data.NotificationRepository
import app.resources2.R.ResourceIds2
import app.text.TextResources
import app.events.EventChannel
import kotlinx.coroutines.launch
import push.AccountManager
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData

internal class ReferralViewModel @Inject constructor(
    private val referralRepository: NotificationRepository,
    private val accountManager: push.AccountManager,
    private val resourceProvider: TextResources
) : ScreenPresenter<ReferralState>(
    initialState = ReferralState()
) {

    val effects = EventChannel<ReferralEvent>()

    init {
        viewModelScope.launch {
            if (accountManager.isLoggedIn()) {
                // Both child coroutines run side by side, so the stream starts without waiting for
                // markNotificationsRead.
                launch {
                    if (!referralRepository.markNotificationsRead()) {
                        showError()
                    } else {
                        setState { copy(isFetched = true) }
                    }
                }
                launch {
                    // Each emission replaces the referral field, and collection lasts as long as
                    // viewModelScope.
                    collectAndSetState(referralRepository.observeNotifications()) { referral ->
                        copy(referral = referral)
                    }
                }
            } else {
                showError()
            }
        }
    }

    fun onEvent(event: DialogAction) {
        when (event) {
            is DialogAction.CopyCodeClick -> {
                // If no referral has loaded yet, an empty code is still sent.
                val code = state.referral?.referralCode.orEmpty()
                effects.send(ReferralEvent.CopyToClipboard(code = code))
            }
            is DialogAction.ShareClick -> {
                viewModelScope.launch {
                    // Sharing needs both a loaded referral and a current user with an alias, or
                    // nothing is sent.
                    val referral = state.referral ?: return@launch
                    val alias = accountManager.getCurrentUser()?.alias ?: return@launch
                    effects.send(ReferralEvent.ShowShareSheet(referral = referral, alias = alias))
                }
            }
            is DialogAction.ConditionsClick -> {
                // Each click flips the flag, so two clicks restore the original state.
                launchSetState(viewModelScope) { copy(isConditionsExpanded = !isConditionsExpanded) }
            }
        }
    }

    private fun showError() {
        eventsThree.send(
            DropdownData(
                title = resourceProvider.getString(ResourceIds2.referral_unavailable_title),
                message = resourceProvider.getString(ResourceIds2.referral_unavailable_message)
            )
        )
        // Dismissal comes after the error message has been sent.
        mainStore.dismiss()
    }
}
