/*
 * Loads the seller's account details and user record into a bottom-sheet state, updates that state
 * when switches and fields change, and uploads the settings to the server. Feedback and
 * winner-email edits are persisted through the account repository, while combined-shipping edits
 * are written straight onto the Realm user object. saveChanges later reads both stores and sends
 * them in two separate coroutines. The messaging switch is updated optimistically and reverted if
 * its callback reports failure. Any failed upload or participation change fires showErrorEvent.
 */
package com.valdadex.valdadex.screens.settings.seller

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.components.bottomsheet.BaseBottomSheetViewModel
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.data.repositories.AccountDetails
import com.valdadex.valdadex.data.repositories.AutoFeedbackType
import com.valdadex.valdadex.data.repositories.SellerSettingType
import com.valdadex.valdadex.data.repositories.UserDataSource
import com.valdadex.valdadex.firestore.ParticipationController
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class SellerSettingsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val accountRepository: AccountDataSource,
    private val userRepository: UserDataSource,
    private val accountManager: AccountManager,
    private val participationController: ParticipationController,
    private val realm: Realm
) : BaseBottomSheetViewModel<SellerSettingsState>(SellerSettingsState()) {

    /**
     * Fired once per failure, so a single save with several failing uploads can fire it more than
     * once.
     */
    val showErrorEvent = SingleLiveEvent<Unit>()
    internal companion object {
        // Written after the first fetch so that a view model rebuilt from saved state skips the
        // network fetch.
        const val INITIALIZED_KEY = "initialized"
    }

    init {
        viewModelScope.launch {
            // Any saved key blocks the fetch, not only INITIALIZED_KEY.
            if (savedStateHandle.keys().isEmpty()) {
                fetchData()
                savedStateHandle[INITIALIZED_KEY] = true
            }
        }
        // Keeps collecting, so every later change to the user's combined-shipping fields is
        // mirrored into the state.
        viewModelScope.launch {
            userRepository.getMe()
                .collectAndSetState { data ->
                    copy(
                        combinedShippingEnabled = data.isCombinedShippingEnabled,
                        combinedShippingDays = data.combinedShippingDays
                    )
                }
        }
        // These only start coroutines or read the current user, so their updates can land before
        // or after the fetch above.
        refreshData()
        setUserData()
    }

    /**
     * A null result leaves the state untouched and still marks the handle as initialized.
     */
    private suspend fun fetchData() {
        val accountDetails = accountRepository.fetchAccountDetails()

        if (accountDetails != null) {
            setState { state ->
                updateState(state, accountDetails)
            }
        }
    }

    fun refreshData() = viewModelScope.launch {
        // Only the first non-null details are applied, and later emissions are ignored, so local
        // edits are not overwritten by the repository.
        accountRepository.accountDetails.filterNotNull()
            .take(1)
            .collectAndSetState { data ->
                updateState(this, data)
            }
    }

    /**
     * Any type other than DISABLED counts as enabled; for example, ON_POSITIVE_FEEDBACK gives
     * automaticReviewEnabled = true.
     */
    private fun updateState(state: SellerSettingsState, data: AccountDetails): SellerSettingsState {
        return state.copy(
            automaticReviewEnabled = data.autoFeedbackSettings.type != AutoFeedbackType.DISABLED,
            autoFeedbackType = data.autoFeedbackSettings.type,
            autoFeedbackMessage = data.autoFeedbackSettings.message,
            winnerEmailMessage = data.winnerEmailMessage,
            winnerEmailAvailable = data.winnerEmailAvailable
        )
    }

    fun onAutomaticReviewSwitchChange(checked: Boolean) = viewModelScope.launch {
        // Turning the switch on always picks ON_POSITIVE_FEEDBACK, whatever type was chosen
        // before.
        val autoFeedbackType = if (checked) {
            AutoFeedbackType.ON_POSITIVE_FEEDBACK
        } else {
            AutoFeedbackType.DISABLED
        }

        setState { state ->
            state.copy(
                automaticReviewEnabled = checked,
                autoFeedbackType = autoFeedbackType
            )
        }

        // Runs in the same coroutine before saveChanges, so the persist call returns before the
        // upload is started.
        accountRepository.persist(SellerSettingType.AUTO_FEEDBACK_TYPE, autoFeedbackType.value)
        saveChanges()
    }

    /**
     * The state changes before the server answers, and only the callback's failure branch undoes
     * it.
     */
    fun onMessagingSwitchChange(checked: Boolean) = viewModelScope.launch {
        setState { state ->
            state.copy(messagingParticipates = checked)
        }

        participationController.setParticipationState(
            checked,
            object : ValdadexCallback() {
                override fun onResult(success: Boolean, httpCode: Int, serverCode: String, message: String, json: GsonObject) {
                    if (success.not()) {
                        showErrorEvent.value = Unit
                        // Revert the switch when the change could not be applied
                        launchSetState(viewModelScope) { state ->
                            state.copy(messagingParticipates = !checked)
                        }
                    }
                }
            })
    }

    fun onCombinedShippingSwitchChange(checked: Boolean) = viewModelScope.launch {
        val me = getMe() ?: return@launch
        // Enabling with 0 days falls back to 3, so 0 becomes 3. A nonzero value such as 5 stays 5,
        // and disabling keeps the stored days.
        val days = if (checked && me.combinedShippingDays == 0) {
            3
        } else {
            me.combinedShippingDays
        }

        // Nothing is uploaded here; the new values reach the server only when saveChanges runs.
        realm.executeTransaction {
            me.isCombinedShippingEnabled = checked
            me.combinedShippingDays = days
        }
    }

    fun onDaysChange(days: Int) = viewModelScope.launch {
        val me = getMe() ?: return@launch

        // Like the switch handler, this only changes the local user and leaves the upload to
        // saveChanges.
        safeExecuteTransaction {
            me.combinedShippingDays = days
        }
    }

    fun onMessageChange(message: String) = viewModelScope.launch {
        // Stored locally only; putAutoFeedbackSettings sends it when saveChanges runs.
        accountRepository.persist(SellerSettingType.AUTO_FEEDBACK_MESSAGE, message)
    }

    fun onWinnerChange(message: String) = viewModelScope.launch {
        accountRepository.persist(SellerSettingType.AUTO_EMAIL_MESSAGE, message)
    }

    fun onTypeChange(type: AutoFeedbackType) = viewModelScope.launch {
        setState { state ->
            state.copy(autoFeedbackType = type)
        }

        accountRepository.persist(SellerSettingType.AUTO_FEEDBACK_TYPE, type.value)
        saveChanges()
    }

    /**
     * Every call uploads again, so pressing Done and then destroying the view sends the settings
     * twice.
     */
    fun onDestroyView() {
        saveChanges()
    }

    fun onDoneClick() {
        saveChanges()
    }

    internal fun saveChanges() {
        // Run as NonCancellable so saving isn't cancelled together with the view model scope
        viewModelScope.launch(NonCancellable) {
            saveAccountDetails()
        }
        viewModelScope.launch(NonCancellable) {
            saveCombinedShipping()
        }
    }

    private suspend fun saveAccountDetails() {
        // Suspends until the repository holds non-null details.
        val data = accountRepository.accountDetails.filterNotNull().first()
        val autoFeedbackSettings = data.autoFeedbackSettings
        val winnerEmailMessage = data.winnerEmailMessage

        val reviewResult = accountRepository.putAutoFeedbackSettings(autoFeedbackSettings)

        if (reviewResult.not()) {
            showErrorEvent.value = Unit
        }

        // The winner message is sent only when the account supports it, and otherwise it is
        // skipped without error.
        if (data.winnerEmailAvailable) {
            val emailResult = accountRepository.putWinnerEmail(winnerEmailMessage)

            if (emailResult.not()) {
                showErrorEvent.value = Unit
            }
        }
    }

    private suspend fun saveCombinedShipping() {
        // Without a user nothing is sent and no error is shown.
        val me = getMe() ?: return
        val result = accountRepository.putCombinedShipping(me.isCombinedShippingEnabled, me.combinedShippingDays)

        if (result.not()) {
            showErrorEvent.value = Unit
        }
    }

    private suspend fun getMe(): User? {
        // Returns null when the flow completes without emitting.
        return userRepository.getMe().firstOrNull()
    }

    private fun setUserData() {
        // With no current user, isCompany and messagingParticipates keep their initial state
        // values.
        val user = accountManager.currentUser ?: return

        launchSetState(viewModelScope) {
            it.copy(
                isCompany = user.isCompany,
                messagingParticipates = user.messagingParticipates ?: false
            )
        }
    }

    /**
     * Confirming only dismisses the sheet; saving depends on onDoneClick, onDestroyView or the
     * change handlers.
     */
    override fun onConfirm() {
        dismissEvent.call()
    }
}
