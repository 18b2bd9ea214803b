/*
 * Turns notification-settings UI events into push tag changes, analytics events and a silent-mode
 * update, while publishing screen state through ReduxViewModel. Construction starts coroutines
 * that fill isYoung and, when the feature toggle is on, isMessagingDisabled. handleEvent then
 * edits all tags of a toggle event through one editor and tracks each change.
 */
package app.notifications.settings

import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.data.AccountRepository2
import base.ReduxViewModel
import kotlinx.coroutines.launch
import push.AccountManager
import push.FeatureToggleService
import push.PushManager
import push.RegistrationView
import push.UserSessionStore
import app.events.DisposableBag

class NotificationSettingsViewModel @Inject constructor(
    private val valdadexAnalytics: UserSessionStore,
    private val accountManager: AccountManager,
    private val blueshiftRepository: RegistrationView,
    accountRepository: AccountRepository2,
    configuration: FeatureToggleService,

    ) : ReduxViewModel<NotificationSettingsState>(
    NotificationSettingsState()
) {

    /**
     * Cleared when a SavedSearchesClicked event arrives.
     */
    val eventQueue = DisposableBag()

    init {
        viewModelScope.launch {
            // isYoung is the negation of isAdult; until this coroutine sets it, the state keeps
            // its default false.
            val young = !accountManager.isAdult()
            setState {
                copy(isYoung = young)
            }
        }

        when {
            // Only with this toggle on does isMessagingDisabled follow each value collected from
            // observeProfileImage; otherwise it stays false.
            configuration.isEnabled(FeatureToggleService.FeatureToggle.MessagingCompanySilentMode) -> viewModelScope.launch {
                collectAndSetState(
                    accountRepository
                        .observeProfileImage()
                ) { copy(isMessagingDisabled = it) }
            }
        }
    }

    fun isBlueshiftOptedIn(): Boolean = blueshiftRepository.isSubmitEnabled()

    private fun trackOptTag(eventName: String, optTag: String) {
        valdadexAnalytics.trackEvent(eventName, "opt_tag" to optTag)
    }

    private fun trackMarketingPushToggle(enabled: Boolean) {
        val event = when (enabled) {
            true -> "marketing_push_notification_enabled"
            false -> "marketing_push_notification_disabled"
        }
        valdadexAnalytics.trackEvent(event)
    }

    private fun updateMessagingSilentMode(isEnabled: Boolean) {
        viewModelScope.launch {
            // Sends the new flag first, then saves the current user's profile; with no current
            // user the save is skipped.
            blueshiftRepository.onTermsChanged(isEnabled)

            accountManager.getCurrentUser()?.also {
                blueshiftRepository.saveProfile(it)
            }
        }
    }

    fun handleEvent(uiEvent: NotificationSettingsEvent) {
        when (uiEvent) {
            is NotificationSettingsToggled -> {
                // One editor gathers every tag change of the event and is applied once after the
                // loop.
                val tagEditor = PushManager.tagEditor()
                uiEvent.events.forEach {
                    val tag = PushManager.PushTag.fromTagId(it.tagId)
                    // Turning SellingAllBids on also opts out of SellingFirstBid before the new
                    // setting is written.
                    if (tag == PushManager.PushTag.SellingAllBids && uiEvent.isEnabled)
                        tagEditor.optOut(PushManager.PushTag.SellingFirstBid)
                    tagEditor.setOptIn(tag, uiEvent.isEnabled)
                    // Each tag id is tracked under an enabled or disabled event name.
                    trackOptTag(
                        when (uiEvent.isEnabled) {
                            true -> "push_notification_enabled"
                            false -> "push_notification_disabled"
                        }, it.tagId
                    )
                    // The Campaigns tag also triggers marketing tracking and the silent-mode
                    // update, e.g. disabling it passes false to onTermsChanged.
                    if (it.tagId == PushManager.PushTag.Campaigns.tagId) {
                        trackMarketingPushToggle(uiEvent.isEnabled)
                        updateMessagingSilentMode(uiEvent.isEnabled)
                    }
                }
                tagEditor.apply()
            }
            SavedSearchesClicked -> {
                eventQueue.clear()
            }
        }
    }
}
