/*
 * Runs a deactivate-account screen whose state starts with one radio option per PersistenceMode,
 * then reads the first value of accountRepository.observeLanguage() to learn whether permanent
 * deactivation is allowed. UI events update the chosen reason and comment and recompute whether
 * confirm is enabled. Confirming calls the repository for the chosen reason, then emits on close
 * on success or sends the result message to errors.
 */
package app.account2

import androidx.lifecycle.viewModelScope
import app.components.compose.RadioButtonData
import app.events.DisposableBag
import app.events.EventChannel
import app.core.ResultState
import app.data.SettingsRepository
import app.text.TextResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import push.AccountManager
import ui.bottomsheet.ScreenPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val accountRepository: SettingsRepository,
    private val resourceProvider: TextResources
) : ScreenPresenter<DeactivateAccountState>(
    DeactivateAccountState(
        radioButtons = PersistenceMode.values().map {
            /**
             * The id is the enum constant name, which isResendAllowed and checkAccountStatus
             * compare against the strings "Temporary" and "Permanent".
             */
            RadioButtonData(
                id = it.name,
                text = resourceProvider.getString(it.label),
            )
        }
    )
) {

    val close = DisposableBag()
    val errors = EventChannel<String>()

    init {
        observeAccountState()
    }

    override fun onCancel() = mainStore.call()

    // Confirming needs a comment for a temporary deactivation, or permission for a permanent one.
    private fun isResendAllowed(
        selectedReason: String? = state().selectedRadioButtonId,
        hasUserComment: Boolean = state().userComment.isNotEmpty()
    ) = when {
        selectedReason == "Temporary" && hasUserComment -> true
        (selectedReason == "Permanent") && state().isPermanentlyDeactivationAllowed -> true
        else -> false
    }

    private fun observeAccountState() = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        // Only the first emission is reduced, so later changes to the permission flag are not
        // picked up while this screen is open.
        accountRepository.observeLanguage().take(1).collectAndReduce {
            copy(
                isLoading = false,
                isPermanentlyDeactivationAllowed = it.isPermanentlyDeactivationAllowed
            )
        }
    }

    private fun checkAccountStatus() = viewModelScope.launch {
        updateState { copy(isLoading = true) }
        val resultState = when (state().selectedRadioButtonId) {
            "Temporary" -> accountRepository.setAddress(
                address = state().userComment,
            )
            "Permanent" -> accountRepository.resetSettings()
            else -> ResultState.EmptyState
        }
        // Loading is cleared on both outcomes, before either event is sent.
        updateState { copy(isLoading = false) }
        if (resultState.isSuccess) {
            close.send(Unit)
        } else {
            errors.send(resultState.message)
        }
    }

    fun onAccountDeactivated() = viewModelScope.launch {
        delay(500)
        accountManager.fetchDefaults()
        mainStore.call()
    }

    fun onUiEvent(event: DeactivateAccountUiEvent) = viewModelScope.launch {
        when (event) {
            is ReasonSelectedEvent -> updateState {
                // The new reason is passed explicitly because state() still holds the old one
                // here, while hasUserComment falls back to the stored comment: choosing
                // "Temporary" with comment "x" enables confirm.
                copy(
                    selectedRadioButtonId = event.selectedRadioButtonId,
                    isConfirmButtonEnabled = isResendAllowed(
                        event.selectedRadioButtonId
                    )
                )
            }
            is TextChangedEvent -> updateState {
                // The mirror case: the reason comes from state, and clearing the text under
                // "Temporary" disables confirm.
                copy(
                    userComment = event.text,
                    isConfirmButtonEnabled = isResendAllowed(
                        hasUserComment = event.text.isNotEmpty()
                    )
                )
            }
            ConfirmClicked -> checkAccountStatus()
            CloseClicked -> mainStore.call()
        }
    }
}
