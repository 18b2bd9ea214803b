package app.validation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.AccountEvent
import app.core2.AccountNoticeEvent
import app.data.AuthRepository
import app.data.UserListingsRepository
import app.database.ValidationResult
import app.resources2.R
import app.text.TextResources
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel responsible for managing the login screen state, input validation,
 * and authentication logic.
 */
class LoginViewModel(
    private val loginRepository: AuthRepository,
    private val resourceProvider: TextResources,
    private val accountEvents: MutableSharedFlow<AccountEvent>,
    private val emailValidator: AccountManager,
    private val userDataSource: UserListingsRepository,
    savedStateHandle: SavedStateHandle
) : ScreenPresenter<EmailLoginScreenState>(EmailLoginScreenState()) {

    /**
     * Internal mutable source for one-off UI side effects.
     */
    private val mutableUiEvents = MutableSharedFlow<EmailLoginSideEffect>()

    /**
     * Publicly observable shared flow for side effect listeners.
     */
    val sharedEvents = mutableUiEvents.asSharedFlow()

    /**
     * Optional navigation arguments; a missing key gives null.
     */
    private val resultAction: Int? = savedStateHandle["resultAction"]
    private val resultIdentifier: Int? = savedStateHandle["resultIdentifier"]
    private val resultMeta: String? = savedStateHandle["resultMeta"]
    private val resultState: Boolean? = savedStateHandle["resultState"]

    /**
     * Taken once at construction and sent with every result effect.
     */
    private val startTimeMillis = System.currentTimeMillis()

    init {
        observeAccountEvents()
    }

    /**
     * Observes account-related system events and displays corresponding messages.
     */
    private fun observeAccountEvents() = accountEvents
        .onEach { event ->
            if (event == AccountNoticeEvent) {
                eventsOne.post(
                    DropdownData(
                        resourceProvider.getString(R.ResourceIds2.accountNoticeTitle),
                        resourceProvider.getString(R.ResourceIds2.accountNoticeMessage)
                    )
                )
            }
            // Clears replayed events after each one is handled, so a later collector does not show
            // the same account notice again.
            accountEvents.resetReplayCache()
        }
        .launchIn(viewModelScope)

    private fun getReturnData(): EmailLoginScreenReturnData? {
        // Return data exists only when resultAction was supplied; the other fields may still be
        // null.
        if (resultAction == null) return null
        return EmailLoginScreenReturnData(
            resultAction,
            resultIdentifier,
            resultMeta,
            resultState
        )
    }

    /**
     * Submits the provided credentials and emits the result.
     */
    private fun loginWithCredentials(
        email: String,
        password: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        dispatch(this) {
            copy(isLoading = true)
        }
        val result = loginRepository.registerWithEmail(
            email,
            password
        )
        // On success, loading stays true and no error is posted; only a failure clears loading and
        // shows the message.
        if (!result.isSuccess) {
            dispatch(this) {
                copy(isLoading = false)
            }
        }
        if (!result.isSuccess) {
            eventsOne.post(
                DropdownData(
                    resourceProvider.getString(R.ResourceIds2.loginErrorTitle),
                    result.message
                )
            )
        }
        withContext(Dispatchers.Main) {
            // The user counts as logged in when the first value the user flow emits is not null.
            val isUserLoggedIn = userDataSource.observeUser().firstOrNull() != null
            mutableUiEvents.emit(
                EmailLoginSideEffect.ResultEffect(
                    result.isSuccess,
                    isUserLoggedIn,
                    result.message,
                    startTimeMillis,
                    getReturnData()
                )
            )
        }
    }

    /**
     * Performs revalidation on current email input.
     */
    private fun revalidateEmail(email: Boolean) = viewModelScope.launch {
        // Revalidation runs only when the switch is turned off. It passes true, so a failing
        // email's error is shown.
        if (!email) {
            validateEmail(
                state.email,
                true
            )
        }
    }

    /**
     * Emits a navigation event (e.g. to the "forgot password" screen).
     */
    private fun emitNavigationEvent() = viewModelScope.launch {
        mutableUiEvents.emit(
            EmailLoginSideEffect.OpenForgotPassword
        )
    }

    /**
     * Clears the email field's error hint.
     */
    private fun clearLoadingState() {
        dispatch(viewModelScope) {
            copy(
                emailFieldErrorHint = null
            )
        }
    }

    /**
     * Updates the email field and validates it as the user types.
     */
    private fun updateEmail(email: String) {
        viewModelScope.launch {
            // The email is trimmed before it is stored, so validation sees the trimmed value.
            updateState {
                copy(
                    email = email.trim()
                )
            }
            validateEmail(
                state.email,
                false
            )
        }
        // This reads the state value directly, not the result of the update launched above.
        if (stateFlow.value.email.isEmpty()) {
            clearLoadingState()
        }
    }

    /**
     * Validates the provided email string and updates the UI state.
     */
    private suspend fun validateEmail(
        email: String,
        isRevalidation: Boolean
    ): ValidationResult {
        val result = emailValidator.put(
            email,
            state
        )
        updateState {
            copy(
                emailFieldErrorHint =
                    if (isRevalidation || result.error == "") {
                        result.error
                    } else {
                        null
                    }
            )
        }
        return result
    }

    fun onEvent(event: FormField) {
        when (event) {
            // Both events navigate back.
            FormField.DevToggle,
            FormField.BackPressed -> {
                mainStore.navigateBack()
            }

            FormField.ResetRequested -> {
                // Submits the email and password currently held in state.
                loginWithCredentials(
                    state.email,
                    state.password
                )
            }

            FormField.SaveRequested -> {
                emitNavigationEvent()
            }

            is FormField.EmailSwitchToggled -> {
                updateEmail(
                    event.email
                )
            }

            is FormField.PasswordChanged -> {
                dispatch(viewModelScope) {
                    copy(
                        password = event.password
                    )
                }
            }

            is FormField.NotificationSwitchToggled -> {
                revalidateEmail(
                    event.isChecked
                )
            }
        }
    }
}
