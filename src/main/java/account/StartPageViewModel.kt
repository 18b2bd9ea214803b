/*
 * Builds the account start page state as an AccountViewState and keeps it current. At
 * construction, separate coroutines watch the config, system messages, notifications and the user,
 * and copy each value into state. The one-shot loads first set a LoadingState and then store the
 * fetch result. reload fetches the config and system messages and refreshes user data; if the
 * config fetch fails, contentful content is loaded instead. Changing the theme updates state at
 * once and rolls it back on error. All work runs in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package account

import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.ConfigRepository
import app.data.ContentfulRepository
import app.data.NotificationRepository
import app.data.SystemMessageRepository
import app.data.UserDataRepository
import app.data.UserListingsRepository
import app.data.VerificationApi
import app.resources2.R
import app.text.TextResources
import app.home.sections.FeedVariant
import base.ReduxViewModel
import app.events.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import push.AccountManager
import shop.EvbeNoRepository

class StartPageViewModel(
    private val valdadexRepository: ConfigRepository,
    private val contentfulRepository: ContentfulRepository,
    private val systemMessageRepository: SystemMessageRepository,
    private val accountManager: AccountManager,
    private val referralRepository: NotificationRepository,
    private val verificationRepository: VerificationApi,
    private val userDataRepository: UserDataRepository,
    private val userRepository: UserListingsRepository,
    private val resourceProvider: TextResources,
    private val evbeNoRepository: EvbeNoRepository,
) : ReduxViewModel<AccountViewState>(AccountViewState()) {

    /**
     * setFashionTheme passes the error text, or the default error string, to this channel when
     * saving the theme fails.
     */
    val messageEvent: EventChannel<String?> = EventChannel()

    /**
     * Each launch below is its own coroutine, so the collectors, the one-shot loads and
     * evbeNoRepository.load run at the same time, and their order of completion is not fixed.
     */
    init {
        viewModelScope.launch {
            // Equal consecutive configs are dropped, so state is not rewritten for repeats. This
            // flow and loadValdadexStatus both write config, and the last write wins.
            collectAndSetState(valdadexRepository.observeListingFlow().distinctUntilChanged()) {
                copy(config = it)
            }
        }

        viewModelScope.launch {
            collectAndSetState(
                systemMessageRepository.observeSystemMessages().distinctUntilChanged()
            ) {
                copy(systemMessages = ResultState.SuccessState(it))
            }
        }

        // Notifications are marked read only when a user is logged in, and this runs apart from
        // the notification collector started next.
        viewModelScope.launch {
            if (accountManager.isLoggedIn()) {
                referralRepository.markNotificationsRead()
            }
        }

        viewModelScope.launch {
            collectAndSetState(referralRepository.observeNotifications()) {
                copy(referral = it)
            }
        }

        viewModelScope.launch {
            collectAndSetState(userRepository.observeUser()) {
                copy(user = it)
            }
        }

        // The theme flags and system messages get first values here; the config is only filled by
        // the flow until reload calls loadValdadexStatus.
        applyStartPageTheme()
        loadSystemMessages()

        viewModelScope.launch {
            evbeNoRepository.load()
        }
    }

    /**
     * Sets config to loading, then replaces it with the fetch result. Only an ErrorState falls
     * back to loadContentful, so contentful stays untouched when the config fetch succeeds.
     */
    private fun loadValdadexStatus(): Job = viewModelScope.launch {
        setState { copy(config = ResultState.LoadingState) }

        valdadexRepository.fetchConfig2().also {
            setState { copy(config = it) }

            if (it is ResultState.ErrorState) {
                loadContentful()
            }
        }
    }

    /**
     * Marks contentful as loading before the fetch; the result, success or error, then replaces
     * it.
     */
    private fun loadContentful(): Job = viewModelScope.launch {
        setState { copy(contentful = ResultState.LoadingState) }

        contentfulRepository.fetchContentful().also { result ->
            setState {
                copy(contentful = result)
            }
        }
    }

    /**
     * The theme-related user flags are re-read only after refreshReviews succeeds; on any other
     * result the earlier flags stay.
     */
    private fun refreshUserData() {
        viewModelScope.launch {
            userDataRepository.refreshReviews().also {
                if (it is ResultState.SuccessState) {
                    applyStartPageTheme()
                }
            }
        }
    }

    private fun loadSystemMessages(): Job = viewModelScope.launch {
        setState { copy(systemMessages = ResultState.LoadingState) }

        systemMessageRepository.fetchSystemMessages().also { result ->
            setState {
                copy(systemMessages = result)
            }
        }
    }

    /**
     * A null current user makes every user flag false and passes a null theme to
     * FeedVariant.fromValue. isNotAdult is the negation of accountManager.isAdult(). For example,
     * a theme that maps to FASHION sets isValdadexFashionThemeChecked to true.
     */
    private fun applyStartPageTheme(): Job = viewModelScope.launch {
        val user = accountManager.getCurrentUser()
        val isAdult = accountManager.isAdult()
        val feedVariant = FeedVariant.fromValue(user?.startPageTheme)
        val isStartPageThemeChangeAllowed = user?.isStartPageThemeChangeAllowed ?: false

        setState {
            copy(
                isNotAdult = !isAdult,
                hasFeeNetting = user?.hasFeeNetting ?: false,
                showVerificationOnDemand = user?.showVerificationOnDemand ?: false,
                isStartPageThemeChangeAllowed = isStartPageThemeChangeAllowed,
                isValdadexFashionThemeChecked = feedVariant == FeedVariant.FASHION
            )
        }
    }

    /**
     * Each call starts its own coroutine, and none waits for the others.
     */
    fun reload() {
        loadValdadexStatus()
        loadSystemMessages()
        refreshUserData()
    }

    /**
     * For example, true sends "fashion", the lowercased FASHION name, to loadListingByUrl. On
     * ErrorState the flag returns to its value before this call, which equals the new value if it
     * was already set.
     */
    fun setFashionTheme(isFashionThemeSelected: Boolean) {
        val newThemeState = isFashionThemeSelected
        // The revert value is taken from the state that is current when the new theme is shown.
        var oldThemeState = !newThemeState
        val theme = if (newThemeState) {
            FeedVariant.FASHION
        } else {
            FeedVariant.DEFAULT
        }.name.lowercase()

        viewModelScope.launch {
            // Show the new theme right away and revert it if saving fails
            setState {
                oldThemeState = isValdadexFashionThemeChecked
                copy(isValdadexFashionThemeChecked = newThemeState)
            }
            userRepository.loadListingByUrl(theme).also {
                if (it is ResultState.ErrorState) {
                    setState {
                        copy(isValdadexFashionThemeChecked = oldThemeState)
                    }
                    messageEvent.n(
                        it.errorMessage
                            ?: resourceProvider.getString(R.string.default_error)
                    )
                }
            }
        }
    }

    /**
     * User data is refreshed only when cancelVerification succeeds, and the theme flags are then
     * reapplied only if the reviews refresh also succeeds.
     */
    fun refreshVerification() {
        viewModelScope.launch {
            verificationRepository.cancelVerification().also {
                if (it is ResultState.SuccessState) {
                    refreshUserData()
                }
            }
        }
    }
}
