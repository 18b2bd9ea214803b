/*
 * Drives a sheet that links a social sign-in session, read from the saved-state argument, either
 * to an existing account or to a new one. UI input enters through handleEvent, which either
 * updates the form state held by ScreenPresenter or starts coroutines in viewModelScope. A
 * successful password login chains into launchSocialLogin, whose result is handled by
 * showErrorMessage. One-shot effects go out through the events flow, and error dialogs are posted
 * as DropdownData. Collectors started in init keep title and bodyText derived from the state and
 * mirror the state into SavedStateHandle, so the form survives process recreation.
 */
package app.login.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.AttributeValues
import app.core.ResultState
import app.core2.ConnectedState
import app.core2.ConnectionState
import app.data.AccountRepository
import app.data.AuthRepository
import app.data.TokenRepository
import app.database.ValidationResult
import app.device.ScreenMetrics
import app.resources2.R
import app.text.TextResources
import app.validation.EmailAddressValidator
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.facebook.AccessToken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.RegistrationService
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData

/**
 * The initial state wraps the "arg_connect_social" argument. When the argument is absent, the
 * session is null: every provider-dependent text falls back to its general string, and
 * launchSocialLogin calls nothing.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val loginRepository : AuthRepository,
    private val accountManager : RegistrationService,
    private val deviceInfo: ScreenMetrics.DeviceInfo,
    private val registrationRepository : AccountRepository,
    private val countryRepository : TokenRepository,
    private val registrationResultEvents: MutableSharedFlow<ConnectionState>,
    private val resourceProvider: TextResources,
    private val emailValidator: EmailAddressValidator,
) : ScreenPresenter<ConnectSocialState>(
    when (val connectSocialSession = savedStateHandle.get<LoginCredentials>("arg_connect_social")) {
        else -> ConnectSocialState(connectSocialSession = connectSocialSession)
    }
) {

    /* Event */
    private val eventChannel = MutableSharedFlow<ConnectSocialEffect>()
    // The underlying MutableSharedFlow has no replay or buffer, so an effect emitted while nothing
    // collects events is dropped rather than delivered later.
    val events: SharedFlow<ConnectSocialEffect> = eventChannel.asSharedFlow()

    companion object {
        // Key under which the result of toSaveState is stored in SavedStateHandle.
        private const val KEY_SAVE_STATE = "key-save-state"
    }

    init {
        viewModelScope.launch {
            // Each state emitted by stateFlow has its header and button texts recomputed, so the
            // other methods only change the inputs (session, form visibility) and never set these
            // texts directly.
            collectAndSetState(stateFlow) { state ->
                copy(
                    title = buildHeaderText(state),
                    bodyText = buildButtonText(state),
                )
            }
        }

        observeAuthEvents()
        restoreSavedState()
    }

    // Marks loading, then makes one accountManager call chosen by the session's provider and
    // passes that call's success, code and message to showErrorMessage, which clears loading. With
    // a null session or an unmatched provider, no call is made and isLoading stays true.
    private fun launchSocialLogin() {
        viewModelScope.launch {
            setState { copy(isLoading = true) }

            stateFlow.value.connectSocialSession?.let {
                when (it.socialType) {
                    LoginCredentials.AuthProvider.APPLE -> {
                        accountManager.verifyCredentials(
                            it.token,
                            it.userId
                        ).let { result -> showErrorMessage(result.success, result.code, result.message) }
                    }

                    LoginCredentials.AuthProvider.FACEBOOK -> {
                        // This branch ignores the session's token fields and sends the SDK's
                        // current access token instead.
                        accountManager.submitForm(AccessToken.getCurrentAccessToken())
                            .let { result -> showErrorMessage(result.success, result.code, result.message) }
                    }

                    LoginCredentials.AuthProvider.GOOGLE -> {
                        accountManager.checkAvailability(
                            it.token,
                            it.userId
                        ).let { result -> showErrorMessage(result.success, result.code, result.message) }
                    }

                    // Unlike the other branches, this one also sends the refresh token, the id
                    // token and the device's androidId.
                    LoginCredentials.AuthProvider.KLARNA -> {
                        accountManager.registerUser(
                            it.refreshToken,
                            it.token,
                            it.idToken,
                            it.userId,
                            deviceInfo.androidId
                        ).let { result -> showErrorMessage(result.success, result.code, result.message) }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun buildButtonText(state: ConnectSocialState): String {

        // Uses the provider's label when the session has one, otherwise the general connect-social
        // string. For example, a null session still yields a complete button text built from that
        // fallback.
        val providerName = state.connectSocialSession?.socialType?.nameResource
            ?.let { labelRes ->
                resourceProvider.getString(labelRes)
            } ?: resourceProvider.getString(R.string.f7_tr_connect_social)

        // The same provider name feeds two templates: the link-existing-account text while that
        // form is visible, and the account-setup text otherwise.
        return if (state.connectExistingAccountFormIsVisible) {
            resourceProvider.getFormattedString(R.string.f7_tr_social_connect_user_connect_account, providerName)
        } else {
            resourceProvider.getFormattedString(R.string.f7_tr_social_connect_account_setup_button, providerName)
        }
    }

    private fun buildHeaderText(
        state: ConnectSocialState
    ): String {
        val accountName = state.connectSocialSession?.fullName
        // The `?.not() == true` chain makes a null fullName behave like a blank one, so both cases
        // use the default title.
        val headerCreateAcc = if (accountName?.isNullOrBlank()?.not() == true) {
            resourceProvider.getFormattedString(R.string.f7_sl_social_connect_account_name_template, accountName)
        } else {
            resourceProvider.getString(R.string.f7_sl_social_connect_account_default_title)
        }
        // This is plain `let`, not `?.let`, so a missing label reaches the block as null and
        // isNullOrBlank routes it to the general heading.
        val connectProvider = state.connectSocialSession?.socialType?.nameResource?.run { resourceProvider.getString(this) }.let { providerName ->
            if (!providerName.isNullOrBlank()) {
                resourceProvider.getFormattedString(R.string.f7_tr_social_connect_account_heading_connect, providerName)
            } else {
                resourceProvider.getString(R.string.f7_tr_social_connect_account_heading_connect_general)
            }
        }
        // Both headings are built every time, but only one is shown: the connect heading while the
        // existing-account form is open, and the create-account title otherwise.
        return when (state.connectExistingAccountFormIsVisible) {
            true -> connectProvider
            else -> headerCreateAcc
        }
    }

    // Handles both outcomes of a link attempt. The code check comes before the success flag, so a
    // result whose code equals the configured value always shows the already-exists dialog, even
    // if success is true.
    private fun showErrorMessage(success: Boolean, code: Int, message: String?) {
        viewModelScope.launch {
            val snackBarError = stateFlow.value.connectSocialSession?.socialType?.nameResource?.run { resourceProvider.getString(this) }
            when (code) {
                AttributeValues.AppleSignInConfig.INSTANCE.maxResults -> {
                    setState { copy(isLoading = false) }
                    // Both failure paths call fetchDefaults on accountManager before posting the
                    // dialog.
                    accountManager.fetchDefaults()
                    eventsOne.post(
                        DropdownData(
                            title = resourceProvider.getString(R.string.f7_sr_tr_connect_social_login_error_title),
                            message = resourceProvider.getFormattedString(R.string.f7_sr_tr_error_msg_already_exist, snackBarError.orEmpty())
                        )
                    )

                }

                else -> {
                    when (success) {
                        true -> {
                            // On success, FinishConnectSocialEffect carries the provider label, or
                            // the general connect-social string when the session has none.
                            setState { copy(isLoading = false, isSuccess = true) }
                            emitEvent(
                                ConnectSocialEffect.FinishConnectSocialEffect(
                                    snackBarError ?: resourceProvider.getString(R.string.f7_tr_connect_social)
                                )
                            )
                        }

                        else -> {
                            setState { copy(isLoading = false) }
                            accountManager.fetchDefaults()
                            eventsOne.post(
                                DropdownData(
                                    title = resourceProvider.getString(R.string.f7_sr_tr_connect_social_login_error_title),
                                    message = message.orEmpty()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // LoginToConnectAccountClick runs a password login followed by the social link.
    // CreateNewAccountClick hands off to native registration. ConnectExistingAccountClick and
    // BackClick only toggle which form is visible.
    fun handleEvent(event: LoginEvent) {
        when (event) {
            LoginEvent.CloseSheet -> onStop()
            LoginEvent.LoginToConnectAccountClick -> {
                startRegistration()
            }

            LoginEvent.CreateNewAccountClick -> {
                sendCurrentCountry()
            }

            LoginEvent.ForgotPasswordClick -> emitDismiss()
            is LoginEvent.EmailChanged -> updateEmail(event.email)
            is LoginEvent.PasswordChanged -> updateErrorMessage(event.password)
            LoginEvent.ConnectExistingAccountClick -> {
                showSpinner()
            }

            LoginEvent.BackClick -> {
                hideSpinner()
            }

            is LoginEvent.FieldFocusChanged -> startEmailValidation(event.hasFocus)
        }
    }

    /**
     * Validates the email once its field loses focus.
     */
    private fun startEmailValidation(hasFocus: Boolean) =
        viewModelScope.launch {
            // Errors are shown only when the field loses focus; while typing, updateEmail
            // validates with showError set to false.
            if (!hasFocus) {
                validateEmail(input = state.email, showError = true)
            }
        }

    private fun emitDismiss() {
        emitEvent(ConnectSocialEffect.ForgotPasswordEffect)
    }

    // Sets loading and logs in with the email and password currently in state. On SuccessState,
    // loading is left on for launchSocialLogin to finish. Any other result clears loading and
    // shows the result's message in a dialog.
    private fun startRegistration() =
        viewModelScope.launch {
            viewModelScope.launch {
                setState { copy(isLoading = true) }

                    val resultState = loginRepository.loginWithPassword(stateFlow.value.email, stateFlow.value.password)
                    if (resultState is ResultState.SuccessState) {
                        launchSocialLogin()
                    } else {
                        setState { copy(isLoading = false) }
                        eventsOne.post(
                            DropdownData(
                                title = resourceProvider.getString(R.string.f7_sr_tr_connect_social_login_error_title),
                                message = resultState.resultMessage
                            )
                        )
                    }

            }
        }

    private fun sendCurrentCountry() =
        viewModelScope.launch {
            // first() takes only the token's current value, whose countryCode goes into
            // NewAccountNativeEffect together with the social session.
            val token = countryRepository.loadToken().first()
            val countryCode = token.countryCode
            val socialSession = stateFlow.value.connectSocialSession
            countryCode.run {
                emitEvent(ConnectSocialEffect.NewAccountNativeEffect(this, socialSession))
            }
        }

    // registrationResultEvents is injected, so states published elsewhere reach this collector.
    // Only ConnectedState produces FinishRegistrationEffect; every other state is ignored.
    private fun observeAuthEvents() = registrationResultEvents.onEach {
        when (it) {
            ConnectedState -> {
                emitEvent(ConnectSocialEffect.FinishRegistrationEffect)
            }

            else -> {}
        }
    }.launchIn(viewModelScope)

    // Removes the email error hint.
    private fun clearLoading() = launchSetState(viewModelScope) { copy(emailFieldErrorHint = null) }

    /* Restores the form from the saved state and keeps the saved copy up to date. */
    private fun restoreSavedState() {
        // Restores the form only when an earlier copy exists under KEY_SAVE_STATE.
        savedStateHandle.get<ConnectSocialState.SaveState>(KEY_SAVE_STATE)?.let { saveState -> launchSetState(viewModelScope) { restoreFromSaveState(saveState) } }
        // Overwrites the saved copy on every state change.
        viewModelScope.launch { stateFlow.collect { savedStateHandle[KEY_SAVE_STATE] = it.toSaveState() } }
    }

    private fun updateEmail(text: String) {
        viewModelScope.launch {
            // Trimming means input made only of whitespace is stored as an empty email.
            setState { copy(email = text.trim()) }
            validateEmail(input = state.email, showError = false)
        }
        if (stateFlow.value.email.length == 0) {
            clearLoading()
        }
    }

    private fun updateErrorMessage(text: String) {
        // Unlike the email, the password is stored exactly as typed, with no trimming.
        launchSetState(viewModelScope) { copy(password = text) }
    }

    // Flipping connectExistingAccountFormIsVisible also switches the title and button text through
    // the collector started in init.
    private fun showSpinner() = launchSetState(viewModelScope) { copy(connectExistingAccountFormIsVisible = true) }
    private fun hideSpinner() = launchSetState(viewModelScope) { copy(connectExistingAccountFormIsVisible = false) }

    // Validates the input under the key "email", writes the resulting hint into state and returns
    // the result. For example, on blur with an invalid address, showError is true, so result.error
    // becomes the hint.
    private suspend fun validateEmail(input: String, showError: Boolean): ValidationResult {
        return emailValidator.put("email", input).also { result ->
            setState {
                copy(
                    // While typing a non-empty error stays hidden, an empty one still clears the hint.
                    emailFieldErrorHint = when {
                        showError.not() && result.error != "" -> {
                            null
                        }

                        else -> {
                            result.error
                        }
                    }
                )
            }
        }
    }

    // Launches the emit so that non-suspending callers such as handleEvent branches can send
    // effects.
    private fun emitEvent(event: ConnectSocialEffect) = viewModelScope.launch {
        eventChannel.emit(event)
    }
}
