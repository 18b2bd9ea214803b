/*
 * Runs the email login screen by turning FormField events from onEvent into changes to
 * EmailLoginScreenState, email validation, a login call and one-off effects on sharedEvents. The
 * login path sets loading, waits on AccountManager's callback on the main thread, posts a dropdown
 * on failure and then emits EmailLoginResultEffect. That effect carries the outcome, the login
 * status, the creation time and any return data read from SavedStateHandle. Alongside this, the
 * shared account event flow is collected for the life of viewModelScope, and a notice dropdown is
 * shown when AccountNoticeEvent arrives.
 */
package app.validation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.AccountEvent
import app.core2.AccountNoticeEvent
import app.database.ValidationResult
import app.resources2.R
import app.text.TextResources
import com.valdadex.valdadex.managers.AccountManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ViewModel responsible for managing the login screen state, input validation,
 * and authentication logic.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val resourceProvider: TextResources,
    private val accountEvents: MutableSharedFlow<AccountEvent>,
    private val emailValidator: EmailAddressValidator,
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
     * These four values are read once at construction and are only passed back through
     * getReturnData.
     */
    private val resultAction: Int? = savedStateHandle["resultAction"]
    private val resultIdentifier: Int? = savedStateHandle["resultIdentifier"]
    private val resultMeta: String? = savedStateHandle["resultMeta"]
    private val resultState: Boolean? = savedStateHandle["resultState"]

    /**
     * Taken when the view model is created and sent unchanged with every login result effect.
     */
    private val startTimeMillis = System.currentTimeMillis()

    init {
        // Collection runs in viewModelScope, so it stops when that scope is cancelled.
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
            // Runs after every event, not only notices, so a later collector of this shared flow
            // is not replayed events that were already handled.
            accountEvents.resetReplayCache()
        }
        .launchIn(viewModelScope)

    private fun getReturnData(): EmailLoginScreenReturnData? {
        // A missing resultAction yields no return data, even if the other three keys are present.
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
        // isLoading is reset only on failure, so after a successful login it stays true.
        launchSetState(this) {
            copy(isLoading = true)
        }
        val result = loginWithEmail(
            email,
            password
        )
        // On failure the error dropdown shows the server message, or an empty text when the
        // callback gave null.
        if (!result.isSuccess) {
            launchSetState(this) {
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
        // The result effect is emitted for both success and failure, and login status is read
        // after the callback has completed.
        withContext(Dispatchers.Main) {
            // The user counts as logged in when AccountManager holds a current user.
            val isUserLoggedIn = accountManager.isLoggedIn
            mutableUiEvents.emit(
                EmailLoginSideEffect.EmailLoginResultEffect(
                    result.isSuccess,
                    isUserLoggedIn,
                    result.message,
                    startTimeMillis,
                    getReturnData()
                )
            )
        }
    }

    /** The outcome of a log-in: whether it succeeded, and the server's message when it did not. */
    private class LoginOutcome(val isSuccess: Boolean, val message: String)

    /**
     * Logs in through AccountManager (users/login, then the profile), on the main thread where it
     * writes the current user, and waits for its callback.
     */
    private suspend fun loginWithEmail(email: String, password: String): LoginOutcome =
        withContext(Dispatchers.Main) {
            /**
             * The coroutine suspends until AccountManager calls back. If it was cancelled first,
             * the isActive check drops the late result instead of resuming.
             */
            suspendCancellableCoroutine { continuation ->
                accountManager.loginWithEmail(email, password) { success, _, message, _ ->
                    if (continuation.isActive) continuation.resume(LoginOutcome(success, message ?: ""))
                }
            }
        }

    /**
     * Performs revalidation on current email input.
     */
    private fun revalidateEmail(email: Boolean) = viewModelScope.launch {
        // Revalidation happens only when the toggle value is false, and it passes isRevalidation =
        // true so that any validator error is shown.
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
        launchSetState(viewModelScope) {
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
        // This check reads the state as it is when the call is made, and an empty email clears the
        // error hint.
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
            "email",
            email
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
            FormField.CloseClicked,
            FormField.BackPressed -> {
                // Closing and pressing back both end in onStop.
                onStop()
            }

            FormField.SaveRequested -> {
                // The current state values are submitted as they are, with no validation step in
                // this path.
                loginWithCredentials(
                    state.email,
                    state.password
                )
            }

            FormField.ResetRequested -> {
                emitNavigationEvent()
            }

            is FormField.EmailSwitchToggled -> {
                updateEmail(
                    event.email
                )
            }

            is FormField.PasswordChanged -> {
                // The password is stored as typed, without the trimming applied to the email.
                launchSetState(viewModelScope) {
                    copy(
                        password = event.password
                    )
                }
            }

            is FormField.NotificationSwitchToggled -> {
                // The checked value decides revalidation: false revalidates the email, and true
                // does nothing.
                revalidateEmail(
                    event.isChecked
                )
            }
        }
    }
}
