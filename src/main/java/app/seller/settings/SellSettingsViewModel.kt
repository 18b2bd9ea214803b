/*
 * Drives a seller settings screen by building a SellerSettingsState from feature toggles, a
 * developer preference, the observed user record and the account details, then turning each
 * SellerSettingsEvent into a state update, a repository or Realm write, or a one-off ZalviLinState
 * event. Switch handlers update state first, then store a local flag and call the remote
 * repository, reverting the flag and emitting RefreshSettings when the call reports failure.
 * Feedback and combined-shipping values are pushed together by saveAllSettings in NonCancellable
 * coroutines. The two message texts live outside the state in Compose mutable states, seeded from
 * account details and replaced as the user types.
 */
package app.seller.settings

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.models.user.User
import app.core.CurrencyFormatter
import core.toPersistentMap
import app.data.AccountDetails
import app.data.CartNotificationMode
import app.data.SellerSettingKey
import app.data.SessionRepository
import app.data.SettingsRepository
import app.data.UserListingsRepository
import io.realm.kotlin.Realm
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.AccountManager
import push.FeatureToggleService
import ui.bottomsheet.ScreenPresenter
import app.realm.util.safeWrite

class SellSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val accountRepository: SettingsRepository,
    private val userRepository: UserListingsRepository,
    private val realm: Realm,
    private val sellConfigRepository: SessionRepository,
    accountManager: AccountManager,
    configuration: FeatureToggleService,
    developerPreferences: SharedPreferences
) : ScreenPresenter<SellerSettingsState>(SellerSettingsState()) {
    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped, and emit
     * suspends until current subscribers take it; emitEvent therefore wraps each emit in its own
     * launch.
     */
    private val mutableEvents = MutableSharedFlow<ZalviLinState>()
    private val events: SharedFlow<ZalviLinState> = mutableEvents.asSharedFlow()
    /**
     * Auto-feedback message text, seeded by applyConfigToState and replaced by
     * updateAutoFeedbackMessage.
     */
    private val typeText = mutableStateOf("")
    /**
     * Winner email message text, seeded by applyConfigToState and replaced by
     * updateAutoEmailMessage.
     */
    private val messageText = mutableStateOf("")

    init {
        viewModelScope.launch {
            // Auto-fill drafts needs a logged-in user plus either this local flag or the remote
            // toggle; logged in with flag false and toggle true gives true, while logged out gives
            // false whatever the flags are.
            val isMagicalSyiEnabled = developerPreferences.getBoolean("magical-syi", false)
            val isMagicalSyiEnabledToggle = configuration.fetchToggle(FeatureToggleService.FeatureToggle.MagicalSYI)
            val isTShirtSizeShippingToggleActive =
                configuration.fetchToggle(FeatureToggleService.FeatureToggle.TShirtSizeShippingSelector)
            setState {
                copy(
                    isAutoFillDraftEnabled = accountManager.isLoggedIn() &&
                            (isMagicalSyiEnabled || isMagicalSyiEnabledToggle),
                    offerFreeShippingThreshold = isTShirtSizeShippingToggleActive
                )
            }
        }
        viewModelScope.launch {
            // The key lives in SavedStateHandle, so a recreated view model with restored state
            // skips the refresh; it is set only after the refresh returns, so a refresh cancelled
            // midway runs again next time.
            if (savedStateHandle.get<Boolean>("initialized") != true) {
                refreshSellConfig()
                savedStateHandle["initialized"] = true
            }
        }
        viewModelScope.launch {
            // Collects for the life of viewModelScope, copying the combined-shipping fields into
            // state on every user emission.
            userRepository.observeUser().collectAndSetState { user ->
                copy(
                    combinedShippingEnabled = user.isCombinedShippingEnabled,
                    showAutoShipment = user.combinedShippingDays
                )
            }
        }

        // Initial value from the session only; applyConfigToState later also requires the config's
        // auto-shipment flag.
        viewModelScope.launchSetState { copy(autoShipmentEnabled = sellConfigRepository.isSessionActive()) }

        // A second, independent collection of the same user flow, handling shipping providers and
        // the packaging fee.
        userRepository.observeUser()
            .onEach { user ->
                val mappedShippingProviders = user.selectedShippingProviders.mapNotNull { provider ->
                    val id = provider.id
                    val name = provider.name
                    if (id != null && name != null) {
                        NamedShippingProvider(id, name) to true
                    } else null
                }.toPersistentMap()

                // A missing, zero or negative packaging cost yields an empty string instead of a
                // formatted price, e.g. null or 0 both give "".
                val packagingFee = user.packagingCost?.takeIf { it > 0 }
                    ?.let { CurrencyFormatter.formatPrice(it) }
                    .orEmpty()

                setState {
                    copy(
                        selectedShippingProviders = packagingFee,
                        hasAvailableShippingProviders = mappedShippingProviders,
                        hasShippingProviders = user.availableShippingProviders.isNotEmpty()
                    )
                }
            }
            .launchIn(viewModelScope)
        observeConfig()
    }

    fun observeConfig() = viewModelScope.launch {
        // Only the first emission is applied, so later changes to the account details reach the
        // state through refreshSellConfig or the handlers, not through this collection.
        accountRepository.observeLanguage().take(1).collectAndSetState { config ->
            applyConfigToState(config)
        }
    }

    private suspend fun refreshSellConfig() {
        // A null result leaves the state unchanged.
        accountRepository.deleteProfileImage()?.let { config ->
            setState { applyConfigToState(config) }
        }
    }

    /**
     * Returns null when the flow completes without emitting, and every caller then returns without
     * writing anything.
     */
    private suspend fun fetchCurrentUser(): User? =
        userRepository.observeUser().firstOrNull()

    private fun toggleAutoFillDrafts(enabled: Boolean) = viewModelScope.launch {
        // State changes before any write, so the switch moves at once; on failure only the stored
        // flag is reverted, and the state field keeps the new value until a refresh.
        setState { copy(isTShirtSizeShippingToggleActive = enabled) }
        accountRepository.setSellerSettingFlag(SellerSettingKey.AUTO_FILL_DRAFTS, enabled)
        val success = accountRepository.setNewsletterOptIn(enabled)
        if (!success) {
            // Roll the stored flag back when the remote update fails
            accountRepository.setSellerSettingFlag(SellerSettingKey.AUTO_FILL_DRAFTS, !enabled)
            emitEvent(ZalviLinState.RefreshSettings)
        }
    }

    /**
     * Same order as toggleAutoFillDrafts: state, then local flag, then remote call, with the
     * revert and RefreshSettings on failure.
     */
    private fun toggleAutoShipment(enabled: Boolean) = viewModelScope.launch {
        setState { copy(autoShipmentEnabled = enabled) }
        accountRepository.setSellerSettingFlag(SellerSettingKey.AUTO_SHIPMENT_ENABLED, enabled)
        val success = accountRepository.setAutoTranslation(enabled)
        if (!success) {
            // Roll the stored flag back when the remote update fails
            accountRepository.setSellerSettingFlag(SellerSettingKey.AUTO_SHIPMENT_ENABLED, !enabled)
            emitEvent(ZalviLinState.RefreshSettings)
        }
    }

    private fun setPositiveFeedback(enabled: Boolean) = viewModelScope.launch {
        // true maps to ON_POSITIVE_FEEDBACK and false to DISABLED; applyConfigToState reads it
        // back by treating any type other than DISABLED as enabled.
        val type = when {
            enabled -> CartNotificationMode.ON_POSITIVE_FEEDBACK
            else -> CartNotificationMode.DISABLED
        }
        setState { copy(automaticReviewEnabled = enabled, autoFeedbackType = type) }
        accountRepository.setSellerSettingValue(SellerSettingKey.AUTO_FEEDBACK_TYPE, type.value)
        // Storing the type locally is not enough on its own; this pushes the feedback and shipping
        // settings remotely.
        saveAllSettings()
    }

    private fun setCombinedShipping(enabled: Boolean) = viewModelScope.launch {
        val user = fetchCurrentUser() ?: return@launch
        // Enabling without a stored day count falls back to three days
        val days = when {
            // Enabling with 0 stored days writes 3, enabling with 5 keeps 5, and disabling keeps
            // whatever is stored, including 0.
            enabled && user.combinedShippingDays == 0 -> 3
            else -> user.combinedShippingDays
        }
        realm.safeWrite {
            // findLatest resolves the user read outside the transaction to its live copy inside
            // it; if that user no longer exists, nothing is written.
            findLatest(user)?.let { managedUser ->
                managedUser.isCombinedShippingEnabled = enabled
                managedUser.combinedShippingDays = days
            }
        }
    }

    /**
     * Days are written as given, with no range check; nothing goes remote here until
     * saveAllSettings runs saveCombinedShipping.
     */
    private fun setCombinedShippingDays(days: Int) = viewModelScope.launch {
        val user = fetchCurrentUser() ?: return@launch
        realm.safeWrite {
            findLatest(user)?.let { managedUser ->
                managedUser.combinedShippingDays = days
            }
        }
    }

    private fun updateAutoFeedbackMessage(message: String) {
        // The text state is set synchronously so the field follows typing, and the local store is
        // written in a separate coroutine; nothing is sent remotely until saveAllSettings.
        setTypeText(message)
        viewModelScope.launch {
            accountRepository.setSellerSettingValue(SellerSettingKey.AUTO_FEEDBACK_MESSAGE, message)
        }
    }

    private fun updateAutoFeedbackType(type: CartNotificationMode) = viewModelScope.launch {
        setState { copy(autoFeedbackType = type) }
        accountRepository.setSellerSettingValue(SellerSettingKey.AUTO_FEEDBACK_TYPE, type.value)
        saveAllSettings()
    }

    private fun updateAutoEmailMessage(message: String) {
        setMessageText(message)
        viewModelScope.launch {
            accountRepository.setSellerSettingValue(SellerSettingKey.AUTO_EMAIL_MESSAGE, message)
        }
    }

    private suspend fun saveFeedbackSettings() {
        // Saves from the latest stored snapshot, so values written by the handlers just before are
        // included.
        val snapshot = accountRepository.observeLanguage().first()
        val autoFeedbackSettings = snapshot.autoFeedbackSettings
        val winnerEmailMessage = snapshot.winnerEmailMessage

        val feedbackSaved = accountRepository.updateNotificationSetting(autoFeedbackSettings)
        // A failed feedback save emits RefreshSettings but does not stop the winner email step
        // below.
        if (!feedbackSaved) {
            emitEvent(ZalviLinState.RefreshSettings)
        }

        // When the winner email is unavailable, its message is never sent, whatever the text
        // holds.
        if (!snapshot.isWinnerEmailAvailable) {
            return
        }

        val winnerEmailSaved = accountRepository.setDisplayName(winnerEmailMessage)
        if (!winnerEmailSaved) {
            emitEvent(ZalviLinState.RefreshSettings)
        }
    }

    /**
     * Launches two independent coroutines that do not wait for each other; NonCancellable keeps
     * each save running even after viewModelScope is cancelled.
     */
    private fun saveAllSettings() {
        viewModelScope.launch {
            withContext(NonCancellable) {
                saveFeedbackSettings()
            }
        }
        viewModelScope.launch {
            withContext(NonCancellable) {
                saveCombinedShipping()
            }
        }
    }

    private suspend fun saveCombinedShipping() {
        // With no user, nothing is sent and no event is emitted.
        val user = fetchCurrentUser() ?: return
        val throttleSaved = accountRepository.setNotificationThrottle(
            user.isCombinedShippingEnabled,
            user.combinedShippingDays
        )
        if (!throttleSaved) {
            emitEvent(ZalviLinState.RefreshSettings)
        }
    }

    fun handleEvent(event: SellerSettingsEvent) {
        // Switch and text events change settings, while click events only emit a matching
        // ZalviLinState for the screen to act on.
        when (event) {
            is SellerSettingsEvent.AutoFillDraftSwitchChange ->
                toggleAutoFillDrafts(event.checked)

            is SellerSettingsEvent.AutoShipmentSwitchChange ->
                toggleAutoShipment(event.checked)

            is SellerSettingsEvent.AutomaticReviewSwitchChange ->
                setPositiveFeedback(event.checked)

            is SellerSettingsEvent.CombinedShippingSwitchChange ->
                setCombinedShipping(event.checked)

            is SellerSettingsEvent.DaysChange ->
                setCombinedShippingDays(event.days)

            is SellerSettingsEvent.MessageChange ->
                updateAutoFeedbackMessage(event.message)

            is SellerSettingsEvent.TypeChange ->
                updateAutoFeedbackType(event.type)

            is SellerSettingsEvent.WinnerChange ->
                updateAutoEmailMessage(event.message)

            is SellerSettingsEvent.OpenShippingTermsClicked ->
                emitEvent(ZalviLinState.OpenShippingTerms)

            is SellerSettingsEvent.CombinedShippingReadMoreClicked ->
                emitEvent(ZalviLinState.ShowReadMore)

            is SellerSettingsEvent.OnUpNavClick ->
                emitEvent(ZalviLinState.NavigateUp)

            is SellerSettingsEvent.ChangeShippingProvidersClicked ->
                emitEvent(ZalviLinState.ChangeShippingProviders)

            is SellerSettingsEvent.OpenPackagingFeeClicked ->
                emitEvent(ZalviLinState.OpenPackagingFee)

            is SellerSettingsEvent.ReadShippingTermsClicked ->
                emitEvent(ZalviLinState.ReadShippingTerms)
        }
    }

    /**
     * Launched so that non-suspending callers can emit without waiting for collectors.
     */
    private fun emitEvent(event: ZalviLinState) = viewModelScope.launch {
        mutableEvents.emit(event)
    }

    override fun onCleared() {
        mainStore.clear()
    }

    fun getTypeText(): String = typeText.value
    fun getMessageText(): String = messageText.value
    fun getEvents(): SharedFlow<ZalviLinState> = events
    fun saveSettings() {
        saveAllSettings()
    }

    private fun setTypeText(value: String) {
        typeText.value = value
    }

    private fun setMessageText(value: String) {
        messageText.value = value
    }

    private fun SellerSettingsState.applyConfigToState(
        config: AccountDetails
    ): SellerSettingsState {
        // Writing the texts here is a side effect, so calling this inside setState also resets
        // both message fields to the config values.
        setTypeText(config.autoFeedbackSettings.message)
        setMessageText(config.winnerEmailMessage)
        val feedbackType = config.autoFeedbackSettings.type
        // For example, a DISABLED type gives automaticReviewEnabled false and any other type gives
        // true; autoShipmentEnabled needs both an active session and the config flag.
        return copy(
            automaticReviewEnabled = feedbackType != CartNotificationMode.DISABLED,
            autoFeedbackType = feedbackType,
            winnerEmailAvailable = config.isWinnerEmailAvailable,
            autoShipmentEnabled = sellConfigRepository.isSessionActive() && config.autoShipmentSettings.isEnabled,
            showAutoFillDraftSetting = config.autoShipmentSettings.isVisible,
            isTShirtSizeShippingToggleActive = config.isAutoFillDraftSettingEnabled
        )
    }
}
