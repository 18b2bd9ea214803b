/*
 * Runs the login screen: an email and password check through AuthRepository on the IO dispatcher,
 * followed on success by a provider-specific login through AccountManager using the credentials
 * stored by selectLogin. Each outcome is turned into an Actions value or a flag pushed on the
 * public EventChannel and DisposableBag fields that the UI observes. selectLogin must run before
 * loginWithEmail, because without a stored loginInput the provider step posts only ShowLoading. A
 * collector started in init also watches the injected shared flow of connection states and posts
 * FinishRegistration whenever ConnectedState arrives.
 */
package com.valdadex.valdadex.screens.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import app.core2.ConnectedState
import app.core2.ConnectionState
import app.core.AttributeValues
import app.core.ResultState
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.data.AuthRepository
import app.data.TokenRepository
import app.device.ScreenMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.events.DisposableBag
import app.events.EventChannel
import push.AccountManager

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: AuthRepository,
    private val accountManager: AccountManager,
    private val deviceInfo: ScreenMetrics.DeviceInfo,
    private val credentialManager: CredentialManager,
    private val countryRepository: TokenRepository,
    private val registrationResultEvents: MutableSharedFlow<ConnectionState>
) : ViewModel() {

    /**
     * The UI sets email and password; they are read only when loginWithEmail runs, and nulls are
     * handed to the repository unchanged.
     */
    var email: String? = null
    var password: String? = null
    /**
     * Only selectLogin assigns this; loginWithSelectedProvider and prepareGoogleSignIn read it.
     */
    var loginInput: LoginCredentials? = null
        private set

    // Selected provider UI state
    val selectedProviderName = EventChannel<String>()
    val rememberMe = EventChannel<Boolean>()
    val loginMissing = EventChannel<Boolean>()
    /**
     * Receives the picked login's profileImageUrl, or an empty string when that is null.
     */
    val displayName = EventChannel<String>()

    // Error messages
    val errorMessage = EventChannel<String>()

    // The action to perform on the UI
    val actions = EventChannel<Actions>()
    /**
     * Set to true only by submitLogin, when the result code equals the configured
     * AppleSignInConfig value.
     */
    val registrationFinished: DisposableBag<Boolean> =
        DisposableBag<Boolean>()

    /**
     * ShowLoading is posted before collection starts, so it is the first action the UI can see.
     */
    init {
        actions.value = Actions(action = ShowLoading)
        observeRegistrationState()
    }

    /**
     * Collects in viewModelScope until the view model is cleared; each ConnectedState emission
     * posts FinishRegistration again, and other states are ignored.
     */
    private fun observeRegistrationState(): Job {
        return registrationResultEvents.onEach {
            if (it== ConnectedState) {
                actions.value = Actions(action = FinishRegistration)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The code is checked before the success flag. For example, success=true with a code equal to
     * the configured value still takes the registration branch: fetchDefaults, then
     * registrationFinished=true, and no ShowSuccess is posted.
     */
    private fun submitLogin(success: Boolean, code: Int, message: String?) {
        viewModelScope.launch {
            if (code == AttributeValues.AppleSignInConfig.INSTANCE.maxResults) {
                accountManager.fetchDefaults()
                registrationFinished.value = true
            } else {
                if (success) {
                    actions.value = Actions(action = ShowSuccess)
                } else {
                    accountManager.fetchDefaults()
                    actions.value = Actions(action = ShowFailed, message = message)
                }
            }
        }
    }

    /**
     * Posts ShowLoading first. If loginInput is null, or its provider falls into the else branch,
     * nothing further is posted.
     */
    private fun loginWithSelectedProvider() {
        actions.value = Actions(action = ShowLoading)
        loginInput?.let { input ->
            viewModelScope.launch {
                when (input.socialType) {
                    LoginCredentials.AuthProvider.GOOGLE -> {
                        accountManager.checkAvailability(input.token, input.userId)
                            .also {
                                submitLogin(it.success, it.code, it.message)
                            }
                    }
                    LoginCredentials.AuthProvider.APPLE -> {
                        accountManager.verifyCredentials(input.token, input.userId)
                            .also {
                                submitLogin(it.success, it.code, it.message)
                            }
                    }
                    LoginCredentials.AuthProvider.FACEBOOK -> {
                        // Facebook login sends the SDK's current credentials, not the token stored in
                        // loginInput.
                        accountManager.submitForm(AccessToken.getCurrentAccessToken())
                            .also {
                                submitLogin(it.success, it.code, it.message)
                            }
                    }
                    // This provider alone sends the refresh token, the id token and the device
                    // androidId as well as the token and user id.
                    LoginCredentials.AuthProvider.KLARNA -> {
                        accountManager.registerUser(
                            input.refreshToken,
                            input.token,
                            input.idToken,
                            input.userId,
                            deviceInfo.androidId
                        ).also {
                            submitLogin(it.success, it.code, it.message)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The repository call runs on IO, and the result is handled back on viewModelScope's
     * dispatcher. A SuccessState continues to the provider login; any other result posts
     * ShowConnecting together with the result's message.
     */
    fun loginWithEmail() = viewModelScope.launch {
        actions.value = Actions(action = ShowLoading)
        val result = withContext(Dispatchers.IO) {
            loginRepository.loginWithPassword(email, password)
        }
        when (result) {
            is ResultState.SuccessState -> {
                loginWithSelectedProvider()
            }
            else -> {
                actions.value = Actions(action = ShowConnecting)
                errorMessage.value = result.resultMessage
            }
        }
    }

    fun openForgotPassword() {
        actions.value = Actions(action = ForgotPassword)
    }

    fun openNewAccount() = viewModelScope.launch {
        // Suspends until the token flow emits once and takes the countryCode of that first value
        // only.
        val country = countryRepository.loadToken().first().countryCode
        actions.value = Actions(action = NewAccountNative(countryCode = country))
    }

    /**
     * The credential clear and the fetchDefaults/loginMissing work run in separate coroutines, so
     * their relative order is not guaranteed.
     */
    fun prepareGoogleSignIn() {
        if (loginInput?.socialType == LoginCredentials.AuthProvider.GOOGLE) {
            viewModelScope.launch {
                credentialManager.clearCredentialState(ClearCredentialStateRequest())
            }
        }
        viewModelScope.launch {
            accountManager.fetchDefaults()
            loginMissing.value = true
        }
    }

    /**
     * Stores the picked login and updates the UI state.
     * Null marks the login as missing.
     */
    fun selectLogin(loginCredentials: LoginCredentials?, remember: Boolean) {
        // A null selection sets only loginMissing and leaves any earlier loginInput in place.
        if (loginCredentials == null) {
            loginMissing.value = true
        } else {
            loginInput = loginCredentials
            selectedProviderName.value = loginCredentials.fullName
            rememberMe.value = remember
            displayName.value = loginCredentials.profileImageUrl ?: ""
            actions.value = Actions(action = ShowConnecting)
        }
    }

    /**
     * Because Action is sealed, a when over an Action can cover every case without an else branch.
     */
    sealed interface Action
    data object ShowLoading : Action
    data object ShowConnecting : Action
    data object ShowFailed : Action
    data object ShowSuccess : Action
    data object FinishRegistration : Action
    data object ForgotPassword : Action
    data class NewAccountNative(val countryCode: String) : Action

    /**
     * Here, only ShowFailed is created with a message; every other action keeps the null default.
     */
    data class Actions(val action: Action, val message: String? = null)
}
