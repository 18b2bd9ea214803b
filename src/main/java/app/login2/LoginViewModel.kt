/*
 * Backs a login screen: it holds a LoginScreenState and turns each LoginEvent passed to onEvent
 * into either a one-off LoginEffect on eventsFlow or a repository call. Those repository calls
 * cover Google, Facebook, Apple and Klarna sign-in, and each call's outcome goes out as a result
 * effect. Construction starts three long-lived collectors and a one-shot account load. The
 * collectors watch the listing-flow config (feature toggles and Klarna client fields), the stored
 * country and country-picker events. Optional return data from SavedStateHandle and the
 * construction timestamp are attached to the sign-in result effects.
 */
package app.login2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.KlarnaUser
import app.core.ResultState
import app.core2.AccountLinkEvent
import app.data.AccountRepository
import app.data.AuthRepository
import app.data.Countries
import app.data.ListingFlowRepository
import app.data.TokenRepository
import app.resources2.ResourceIds2
import app.text.TextResources
import com.valdadex.valdadex.models.config.Config
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.facebook.AccessToken
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import push.AccountManager
import push.FeatureToggleService
import push.FeatureToggleService.FeatureToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

/**
 * The screen starts with the default country until the stored country arrives from loadCountries.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: AuthRepository,
    private val registrationRepository: AccountRepository,
    repository: ListingFlowRepository,
    private val configuration: FeatureToggleService,
    savedStateHandle: SavedStateHandle,
    private val countryPickerEvents: MutableSharedFlow<AccountLinkEvent>,
    private val countryRepository: TokenRepository,
    private val resourceProvider: TextResources,
    val accountManager: AccountManager
) : ScreenPresenter<LoginScreenState>(LoginScreenState(selectedCountry = Countries.getDefaultCountry())) {
    /**
     * Created with no replay and no buffer, so an effect emitted while nothing collects eventsFlow
     * is dropped, and emit suspends until every active collector has taken it.
     */
    private val eventFlow = MutableSharedFlow<LoginEffect>()
    val eventsFlow = eventFlow.asSharedFlow()

    /**
     * The four navigation arguments are read once; createResultState only uses the last three when
     * resultAction is present.
     */
    private val resultAction: Int? = savedStateHandle["resultAction"]
    private val resultIdentifier: Int? = savedStateHandle["resultIdentifier"]
    private val resultMeta: String? = savedStateHandle["resultMeta"]
    private val resultState: Boolean? = savedStateHandle["resultState"]
    /**
     * Wall-clock time at ViewModel creation, passed unchanged to the Google, Facebook and Klarna
     * result effects but not to the Apple one.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Each call launches its own coroutine in viewModelScope, so the collectors run concurrently
     * and their first updates may land in any order.
     */
    init {
        observeSessionRepository(repository)
        loadCountries()
        observeCountryPicker()

        viewModelScope.launch {
            registrationRepository.loadAccount()
        }
    }

    private fun observeSessionRepository(repository: ListingFlowRepository) {
        viewModelScope.launch {
            // distinctUntilChanged skips repeated equal emissions. onEach refreshes the feature
            // toggles for every distinct emission, including ones without config data. mapNotNull
            // then drops emissions whose data or integrations is null.
            val integrations = repository.observeListingFlow()
                .distinctUntilChanged()
                .onEach { updateSocialLoginOptions() }
                .mapNotNull { (it.data as Config?)?.integrations }

            // Missing Klarna client ID or environment becomes an empty string in state rather than
            // null.
            integrations.collectAndSetState {
                copy(
                    klarnaClientId = it.klarnaClientID ?: "",
                    klarnaEnvironment = it.klarnaClientEnvironment ?: ""
                )
            }
        }
    }

    private fun loadCountries() = viewModelScope.launch {
        // Each token the repository emits replaces selectedCountry, so a later emission overrides
        // one set by the picker.
        countryRepository.loadToken().collectAndSetState {
            copy(selectedCountry = it)
        }
    }

    private fun observeCountryPicker() = viewModelScope.launch {
        countryPickerEvents.filterIsInstance<AccountLinkEvent>()
            .onEach { event ->
                countryRepository.storeToken(event.country.countryCode)
            }.collectAndSetState {
                // Clears the shared flow's replay cache after each pick, so a later collector does
                // not receive the same pick again.
                countryPickerEvents.resetReplayCache()

                copy(selectedCountry = it.country)
            }
    }

    /**
     * Example: resultAction 3 with the other keys absent yields data holding 3 and three nulls;
     * with resultAction absent the result is null.
     */
    private fun createResultState(): LoginScreenReturnData? {
        return resultAction?.let {
            LoginScreenReturnData(
                resultAction = it,
                resultIdentifier = resultIdentifier,
                resultMeta = resultMeta,
                resultState = resultState
            )
        }
    }

    /**
     * SuccessState maps to Connected. Only an error code equal to SocialAccountNotConnected's code
     * maps to Unconnected. Every other error code, and any other ResultState, maps to
     * SocialLoginError.
     */
    private fun mapSocialLoginResult(result: ResultState<*>): SocialConnectState {
        return when (result) {
            is ResultState.SuccessState -> SocialConnectState.Connected
            is ResultState.ErrorState -> when (result.errorCode) {
                SocialLoginErrorCode.SocialAccountNotConnected.code -> SocialConnectState.Unconnected
                SocialLoginErrorCode.UnknownSocialLoginError.code -> SocialConnectState.SocialLoginError
                else -> SocialConnectState.SocialLoginError
            }

            else -> SocialConnectState.SocialLoginError
        }
    }

    /**
     * Starts an auth session with the activity context. Only on success does it show loading,
     * exchange the Google ID token for an auth code and emit the result. On error it shows a
     * drop-down, and any other result is ignored without touching state.
     */
    private fun startSocialLogin(context: Context) = viewModelScope.launch {
        when (val result = restoreSession(context)) {
            is ResultState.SuccessState -> {
                setState { copy(isLoading = true) }

                // A null credential gives a null idToken, which is still passed to
                // requestAuthCode.
                val idToken = (result.successData as GoogleIdTokenCredential?)?.idToken
                val authCode = loginRepository.requestAuthCode(idToken)

                eventFlow.emit(
                    LoginEffect.GoogleLoginResultEffect(
                        socialLoginConnectionState = mapSocialLoginResult(authCode),
                        googleIdTokenCredential = result.successData as GoogleIdTokenCredential?,
                        message = authCode.resultMessage,
                        startingTime = startTime,
                        returnData = createResultState()
                    )
                )
                // Loading stays true after a successful exchange and is cleared only when it
                // failed.
                setState { copy(isLoading = authCode.isSuccess) }
            }

            is ResultState.ErrorState -> {
                // Falls back to the app's default error title when the result carries none.
                val title = result.errorTitle ?: resourceProvider.getString(ResourceIds2.default_error_title)

                eventFlow.emit(LoginEffect.ShowErrorDropDown(title = title))
            }

            else -> {}
        }
    }

    /**
     * Runs on the IO dispatcher, sends the credentials' token and idToken through resetPassword,
     * and reports the outcome as an Apple result effect without changing loading state.
     */
    private fun loginWithEmail(credentials: LoginCredentials) = viewModelScope.launch(Dispatchers.IO) {
        val signUpResult = loginRepository.resetPassword(credentials.token, credentials.idToken)

        eventFlow.emit(
            LoginEffect.AppleLoginResultEffect(
                mapSocialLoginResult(signUpResult),
                credentials,
                signUpResult.resultMessage,
                createResultState()
            )
        )
    }

    private fun loginWithSocialToken(credentials: AccessToken?) = viewModelScope.launch(Dispatchers.IO) {
        // The Facebook token may be null and is passed through as is.
        val signUpResult = loginRepository.authenticateWithProvider(credentials)
        eventFlow.emit(
            LoginEffect.FacebookLoginResultEffect(
                mapSocialLoginResult(signUpResult),
                signUpResult.resultMessage,
                startTime,
                createResultState()
            )
        )
    }

    private fun loginWithToken(klarnaUser: KlarnaUser) = viewModelScope.launch(Dispatchers.IO) {
        // The Klarna user is both sent for verification and echoed back in the effect.
        val signUpResult = loginRepository.verifyAuthCode(klarnaUser)

        eventFlow.emit(
            LoginEffect.KlarnaLoginResultEffect(
                mapSocialLoginResult(signUpResult),
                signUpResult.resultMessage,
                klarnaUser,
                startTime,
                createResultState()
            )
        )
    }

    private fun emitNavigationEvent() = viewModelScope.launch {
        eventFlow.emit(LoginEffect.OpenLoginApple)
    }

    private fun emitCountryPicker() {
        viewModelScope.launch(Dispatchers.IO) {
            // The country code is read from state when the coroutine runs, not when the click
            // happened.
            eventFlow.emit(LoginEffect.OpenCountryDropDownEffect(state.selectedCountry.countryCode))
        }
    }

    private fun emitPasswordRecovery() = viewModelScope.launch {
        eventFlow.emit(LoginEffect.OpenCreateBusinessAccount)
    }

    private fun emitResultState() = viewModelScope.launch {
        eventFlow.emit(LoginEffect.OpenLoginEmail(createResultState()))
    }

    private fun emitConnectedAccount() = viewModelScope.launch {
        // onStop runs only after emit returns, that is, after every current collector has received
        // the effect.
        eventFlow.emit(LoginEffect.OpenNativeRegisterEmail(state.selectedCountry.countryCode))
        onStop()
    }

    private fun emitLoginSuccess() = viewModelScope.launch {
        eventFlow.emit(LoginEffect.OpenLoginFacebook)
    }

    private fun emitCloseScreen() = viewModelScope.launch {
        eventFlow.emit(LoginEffect.OpenLoginKlarna)
    }

    private fun emitDismissAlert() = viewModelScope.launch {
        eventFlow.emit(LoginEffect.OpenSettings)
    }

    /**
     * Delegates to the repository. startSocialLogin branches on the ResultState it returns.
     */
    private suspend fun restoreSession(context: Context) = loginRepository.initAuthSession(context)

    private fun updateSocialLoginOptions() {
        // Re-reads all four feature toggles each time the config flow emits a distinct value.
        viewModelScope.launchSetState {
            val appleLogin = configuration.isEnabled(FeatureToggle.AppleLogin)

            copy(
                facebookLoginEnabled = configuration.isEnabled(FeatureToggle.FacebookLogin),
                appleLoginEnabled = appleLogin,
                googleLoginEnabled = configuration.isEnabled(FeatureToggle.GoogleLogin),
                klarnaLoginRemoteFlagEnabled = configuration.isEnabled(FeatureToggle.KlarnaLogin)
            )
        }
    }

    /**
     * Single entry point from the UI. The click events emit navigation effects, the four sign-in
     * events start the matching login coroutine, and CloseClick and OnLoginFinished both call
     * onStop directly.
     */
    fun onEvent(event: LoginEvent) {
        when (event) {
            // LoginFacebookClick emits OpenLoginFacebook through emitLoginSuccess.
            LoginEvent.LoginFacebookClick -> emitLoginSuccess()
            // LoginAppleClick emits OpenLoginApple through emitNavigationEvent.
            LoginEvent.LoginAppleClick -> emitNavigationEvent()
            is LoginEvent.LoginGoogleClick -> startSocialLogin(event.activityContext)
            // LoginEmailClick emits OpenLoginEmail through emitResultState, carrying the saved
            // return data.
            LoginEvent.LoginEmailClick -> emitResultState()
            // SignUpEmailClick emits OpenNativeRegisterEmail with the selected country through
            // emitConnectedAccount, which then calls onStop.
            LoginEvent.SignUpEmailClick -> emitConnectedAccount()
            // OpenSettingsClick emits OpenSettings through emitDismissAlert.
            LoginEvent.OpenSettingsClick -> emitDismissAlert()
            is LoginEvent.FacebookLoginEvent -> loginWithSocialToken(event.facebookToken)
            is LoginEvent.AppleLoginEvent -> loginWithEmail(event.session)
            // CreateBusinessAccountClick emits OpenCreateBusinessAccount through
            // emitPasswordRecovery.
            LoginEvent.CreateBusinessAccountClick -> emitPasswordRecovery()
            // LoginKlarnaClick emits OpenLoginKlarna through emitCloseScreen.
            LoginEvent.LoginKlarnaClick -> emitCloseScreen()
            is LoginEvent.KlarnaSignInEvent -> loginWithToken(event.klarnaUser)
            // CountryDropDownClick emits OpenCountryDropDownEffect with the current country code.
            LoginEvent.CountryDropDownClick -> emitCountryPicker()
            LoginEvent.CloseClick -> onStop()
            LoginEvent.OnLoginFinished -> onStop()
        }
    }
}
