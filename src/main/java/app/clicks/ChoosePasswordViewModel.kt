/*
 * Runs a screen where a user picks a new password, using the key and source read from saved
 * arguments, with empty text when either is missing. On start it checks the key with the
 * repository. handleEvent copies typed text into state and handles clicks. A confirm click
 * validates locally before calling changePassword. Results become state flags (loading, field
 * error, invalid link) or one-off actions sent on the event channel.
 */
package app.clicks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.AuthRepository
import app.events.EventChannel
import app.resources2.R
import app.text.TextResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChoosePasswordViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val loginRepository: AuthRepository,
    private val resourceProvider: TextResources,
) : ScreenPresenter<ChoosePasswordState>(
    ChoosePasswordState(
        key = savedStateHandle["arg_key"] ?: "",
        source = savedStateHandle["arg_source"] ?: ""
    )
) {
    private val _events = EventChannel<ClickAction>()
    val events: EventChannel<ClickAction>
        get() = _events

    /**
     * Only an ErrorState from the key check is passed on, which may mark the link invalid; loading
     * is cleared afterwards whatever the result was.
     */
    init {
        viewModelScope.launch {
            val result = loginRepository.checkEmailAvailable(state.key)
            (result as? ResultState.ErrorState)?.let { handleLoginResult(it) }
            setState { copy(isLoading = false) }
        }
    }

    fun handleEvent(event: ChoosePasswordEvent) {
        when (event) {
            is PasswordInput -> launchSetState(viewModelScope) { copy(password = event.password) }
            is PasswordRepeatInput -> launchSetState(viewModelScope) { copy(passwordRepeat = event.text) }
            is ConfirmClick -> login()
            is OrderLinkClick -> _events.send(ShowForgotPassword.INSTANCE)
            is HelpClick -> _events.send(ShowContact)
            else -> Unit
        }
    }

    private fun login() {
        val errorMessage = validate()
        // An empty string means validation passed; any other text is the message to show, and no
        // request is made.
        if (errorMessage.isEmpty()) {
            launchLogin()
        } else {
            showFieldError(errorMessage)
        }
    }

    private fun validate(): String {
        return when {
            // Length is checked before matching, so "abc12" repeated exactly still fails here,
            // with 8 formatted into the message.
            state.password.length < MIN_PASSWORD_LENGTH ->
                resourceProvider.getFormattedString(R.string.auth_error_min_length, MIN_PASSWORD_LENGTH)
            state.password != state.passwordRepeat ->
                resourceProvider.getString(R.string.auth_passwords_do_not_match)
            else -> ""
        }
    }

    private fun launchLogin(): Job =
        viewModelScope.launch {
            // Clears any earlier field error and shows loading before the request, so a stale
            // error is not shown during the submit.
            setState { copy(passwordError = "", isLoading = true) }

            val result = loginRepository.changePassword(state.key, state.password)
            // Every non-success result, not only ErrorState, goes to handleLoginResult, which
            // chooses by resultCode.
            if (result is ResultState.SuccessState) {
                emitSuccessEvent()
            } else {
                handleLoginResult(result)
            }

            setState { copy(isLoading = false) }
        }

    private suspend fun handleLoginResult(result: ResultState<*>) {
        // "InvalidKey" switches the screen to the invalid-link state without a message; any other
        // code shows the repository's own message text.
        when (result.resultCode) {
            "InvalidKey" -> {
                setState { copy(isInvalidLink = true) }
            }
            else -> _events.send(ShowMessage(result.resultMessage))
        }
    }

    private fun emitSuccessEvent() {
        val successMessage = resourceProvider.getString(
            if (state.source == "welcome") {
                R.string.auth_password_saved_success_welcome
            } else {
                R.string.auth_password_saved_success
            }
        )
        _events.send(ShowMessageAndDismiss(successMessage))
    }

    /**
     * Sets the specific message as the field error while the sent message uses the generic error
     * text.
     */
    private fun showFieldError(message: String) {
        launchSetState(viewModelScope) { copy(passwordError = message) }
        _events.send(ShowMessage(resourceProvider.getString(R.string.generic_error_message)))
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 8
    }
}
