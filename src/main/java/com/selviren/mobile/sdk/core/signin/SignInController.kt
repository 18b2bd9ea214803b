/*
 * Runs an OAuth 2.0 authorization-code sign-in with PKCE for a merchant component and reports the
 * outcome to that component's event handler. authorize moves the controller from Idle to Auth,
 * fetches the configuration, stores a fresh code verifier in the session data and opens the
 * authorization URL in a browser. The redirect comes back through onActivityResult and is checked
 * by handleRedirect; when it passes, exchangeToken moves to TokenExchange and asks the config
 * manager to trade the code for a token. Success, cancellation and failure all end in
 * sendEventToMerchant or sendErrorToMerchant, which can reset the state to Idle and deliver the
 * callback on the main dispatcher. The one state value in stateLiveData is the guard that rejects
 * a second flow while one is running.
 */
package com.selviren.mobile.sdk.core.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.selviren.mobile.sdk.activity.KlarnaRedirectReceiverActivity
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.signin.KlarnaSignInError
import com.selviren.mobile.sdk.api.signin.model.KlarnaSignInToken
import com.selviren.mobile.sdk.core.CommonSDKController
import com.selviren.mobile.sdk.core.Integration
import com.selviren.mobile.sdk.core.analytics.AnalyticLogger
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsManager
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.ReturnUrlPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.signin.SignInPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.signin.SignInRedirectPayload
import com.selviren.mobile.sdk.core.analytics.model.payload.signin.SignInTokenExchangeResponsePayload
import com.selviren.mobile.sdk.core.di.Dispatchers
import com.selviren.mobile.sdk.core.di.RootComponent
import com.selviren.mobile.sdk.core.di.createErrorEvent
import com.selviren.mobile.sdk.core.di.logEvent
import com.selviren.mobile.sdk.core.io.assets.controller.AssetsController
import com.selviren.mobile.sdk.core.io.assets.controller.KlarnaSignInAssetsController
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.signin.SignInConfigManager
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.log.logInfo
import com.selviren.mobile.sdk.core.natives.apifeatures.ApiFeaturesManager
import com.selviren.mobile.sdk.core.natives.browser.SandboxBrowserController
import com.selviren.mobile.sdk.core.natives.delegates.ActivityResultFragment
import com.selviren.mobile.sdk.core.natives.experiments.ExperimentsManager
import com.selviren.mobile.sdk.core.natives.network.NetworkManager
import com.selviren.mobile.sdk.core.natives.options.OptionsController
import com.selviren.mobile.sdk.core.natives.permissions.PermissionsController
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.IntentUtils
import com.selviren.mobile.sdk.core.util.platform.getQueryParam
import com.selviren.mobile.sdk.core.util.platform.toBase64String
import com.selviren.mobile.sdk.core.util.removeTrailing
import debug.DebugManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import kotlin.coroutines.CoroutineContext

/**
 * Acts as the root component for the sign-in flow: it builds and owns the managers that take it as
 * their owner, serves as its own coroutine scope, and listens for results of the redirect
 * activity. The merchant component and the context are held weakly, so either can become null at
 * any point. Every use of them is null-checked, and a missing component simply means no callback
 * is delivered.
 */
internal class SignInController(
    klarnaComponent: KlarnaComponent,
    context: Context,
    integration: Integration
) : RootComponent,
    CoroutineScope,
    ActivityResultFragment.ActivityResultFragmentListener {

    /**
     * A reference to the merchant implemented [KlarnaComponent], by which the Sign in flow of [SignInController]
     * is initiated.
     */
    override val klarnaComponent: KlarnaComponent? by WeakReferenceDelegate(klarnaComponent)

    /**
     * Manager for the analytics data.
     */
    override val analyticsManager = AnalyticsManager(this, AnalyticLogger.getInstance(this))

    /**
     * Manager for the configuration values.
     */
    override val configManager: ConfigManager = ConfigManager.getInstance(this)

    /**
     * Manager for network requests.
     */
    override val networkManager = NetworkManager(this)

    /**
     * Controller for the assets managers that are specific to [SignInController].
     */
    override val assetsController: AssetsController = KlarnaSignInAssetsController(this)

    /**
     * The debug manager.
     */
    override val debugManager = DebugManager(this)

    /**
     * The manager which handles the options for [SignInController].
     */
    override val optionsController: OptionsController = OptionsController(integration)

    /**
     * The controller to handle the permissions to be used.
     */
    override val permissionsController = PermissionsController(this)

    /**
     * Manager for the experiments.
     */
    override val experimentsManager = ExperimentsManager(this)

    /**
     * Manager for the API features.
     */
    override val apiFeaturesManager = ApiFeaturesManager(this)

    /**
     * The controller used to open the authorization URL in the browser.
     */
    override val sandboxBrowserController = SandboxBrowserController(this, this)

    /**
     * Read when loading assets, when checking redirect support and when opening the browser. Each
     * of those handles a null value as a case of its own rather than failing on it.
     */
    val context: Context? by WeakReferenceDelegate(context)

    /**
     * Used only by validateRedirectUri, to run the shared return URL validation before the sign-in
     * specific manifest check.
     */
    private val commonSdkController = CommonSDKController(this)

    /**
     * Performs the remote-facing steps of the flow: fetching the configuration that supplies the
     * authorization endpoint, exchanging the authorization code, and validating the returned token
     * against the session data.
     */
    private val signInConfigManager: SignInConfigManager = SignInConfigManager(this)

    /**
     * Holds the one current SignInControllerState, which the state getter reads back. Apart from
     * the initial Idle set here, changes go through setState. Idle is the only state authorize
     * accepts.
     */
    private val stateLiveData = MutableLiveData<SignInControllerState>().also {
        it.p(SignInControllerState.Idle)
    }

    /**
     * Handle of the latest configuration request started by fetchConfiguration. Keeping it lets a
     * later fetchConfiguration or authorize cancel a request still in flight.
     */
    private var configJob: Job? = null

    /**
     * Appended as the prompt query parameter by buildAuthorizationUrl, but only when debug mode is
     * enabled and this is non-null; otherwise it has no effect.
     */
    private var prompt: String? = null

    init {
        // Preemptive call assets controller
        try {
            // Starts loading sign-in assets as soon as the controller exists. A missing context is
            // turned into an exception so that the catch below logs it like any other asset
            // failure, so construction never fails because of assets.
            context?.let {
                assetsController.loadAssets()
            } ?: throw NullPointerException("Failed to retrieve context")
        } catch (e: Throwable) {
            logError("Failed to initialize assets, error: ${e.message}")
        }

        // Logged after the asset attempt whether it succeeded or not, so the initialization event
        // is emitted once per constructed controller.
        logEvent(createAnalyticsEvent(Analytics.Event.SIGN_IN_CONTROLLER_INITIALIZED))
    }

    /**
     * Tries to handle the given redirect [Uri].
     *
     * It will check whether the redirect matches with the initiated session of the current active state.
     * If the redirect matches the session data, then it will continue to the token exchange flow.
     * Else will report an error state with [KlarnaSignInError].
     *
     * @param given The [Uri] that caught the redirect for the current active session.
     */
    private fun handleRedirect(given: Uri?) {
        // Logged for every redirect, including a null one, before any checks run.
        logEvent(createAnalyticsEvent(Analytics.Event.SIGN_IN_REDIRECTED))

        // Each branch inside this block returns true, so consumed is false only when given is
        // null. That case is reported after the block as a missing authorization response.
        val consumed = given?.let handle@{
            // Captured once so all error payloads in this method describe the same session, even
            // though each report resets the state to Idle.
            val activeSession = state?.sessionData
            // Any exception from parsing the stored redirect URI leaves redirectUri null instead
            // of escaping this method.
            val redirectUri = try {
                Uri.parse(state?.sessionData?.redirectUri)
            } catch (error: Throwable) {
                null
            }

            if (
                given.scheme != redirectUri?.scheme ||
                (!redirectUri?.host.isNullOrEmpty() && given.host != redirectUri?.host) ||
                (
                    !redirectUri?.path.isNullOrEmpty() &&
                        given.path?.removeTrailing('/') != redirectUri?.path?.removeTrailing('/')
                    )
            ) {
                // Rebuilt from scheme, host and path only, so the query, which carries the code
                // and state, is left out of the analytics payload.
                val receivedUri = Uri.Builder()
                    .scheme(given.scheme)
                    .authority(given.host)
                    .path(given.path)
                    .build()
                val message = "Sign in failed. Received redirect URI does not match the session redirect URI value."
                reportInternalError(
                    errorName = "signInRedirectUriValidationError",
                    internalErrorMessage = message,
                    merchantError = KlarnaSignInError(
                        "KlarnaSignInErrorSignInFailed",
                        "Sign-in failed.",
                        true,
                        analyticsManager.getSessionId()
                    ),
                    resetState = true,
                    signInSession = activeSession,
                    internalErrorPayload = *arrayOf(
                        SignInPayload.fromSessionData(activeSession, state),
                        SignInRedirectPayload.fromRedirectUri(receivedUri.toString())
                    )
                )
                // The mismatch counts as handled, so consumed is true and the null-redirect report
                // below does not fire as well.
                return@handle true
            }

            // The error parameter is checked before the code, so a response carrying both is
            // reported as an authorization error and the code is never exchanged. The error and
            // its description are passed to the merchant in the error's parameter map.
            val responseError = given.getQueryParam("error")
            if (responseError != null) {
                val responseErrorDescription = given.getQueryParam("error_description")
                val message =
                    "Sign-in failed. Error: Error parameter found in the response URI with message: " +
                        "$responseError. $responseErrorDescription."
                reportInternalError(
                    errorName = "signInRedirectError",
                    internalErrorMessage = message,
                    merchantError = KlarnaSignInError(
                        "KlarnaSignInErrorSignInFailed",
                        "Sign-in failed.",
                        true,
                        analyticsManager.getSessionId(),
                        mapOf(
                            "error" to responseError,
                            "errorDescription" to responseErrorDescription
                        )
                    ),
                    resetState = true,
                    signInSession = activeSession,
                    internalErrorPayload = *arrayOf(
                        SignInPayload.fromSessionData(activeSession, state),
                        SignInRedirectPayload.fromError(responseError, responseErrorDescription)
                    )
                )
                return@handle true
            }

            // The user-auth event reaches the merchant as soon as the URI matches and has no
            // error, before the code and state are checked. A merchant can therefore receive it
            // and then still get an error for the same redirect.
            klarnaComponent?.let { component ->
                component.eventHandler?.onEvent(
                    component,
                    KlarnaProductEvent(
                        "KlarnaSignInUserAuth",
                        component.products,
                        mapOf(),
                        analyticsManager.getSessionId()
                    )
                )
            }

            // Logged at the same point, so this analytics event also comes before the code and
            // state checks.
            val event = createAnalyticsEvent(Analytics.Event.SIGN_IN_REDIRECT_SUCCESSFUL)
            logEvent(
                event.addPayload(SignInPayload.fromSessionData(activeSession, state))
            )

            // A code that is present but blank and a code that is missing are reported under
            // separate error names. In both cases the state returns to Idle and no exchange
            // starts.
            val code = given.getQueryParam("code")
            if (code != null) {
                // Covers a code that is empty or only whitespace.
                if (code.isBlank()) {
                    val message = "Sign-in failed failed. Error: Invalid code value in response."
                    reportInternalError(
                        "signInRedirectInvalidCodeError",
                        message,
                        KlarnaSignInError(
                            "KlarnaSignInErrorSignInFailed",
                            "Sign-in failed.",
                            true,
                            analyticsManager.getSessionId()
                        ),
                        resetState = true,
                        signInSession = activeSession,
                        internalErrorPayload = *arrayOf(
                            SignInPayload.fromSessionData(activeSession, state)
                        )
                    )
                    return@handle true
                }
            } else {
                val message = "Sign-in failed. Error: Missing code value in response."
                reportInternalError(
                    errorName = "signInRedirectMissingCodeError",
                    internalErrorMessage = message,
                    merchantError = KlarnaSignInError(
                        "KlarnaSignInErrorSignInFailed",
                        "Sign-in failed.",
                        true,
                        analyticsManager.getSessionId()
                    ),
                    resetState = true,
                    signInSession = activeSession,
                    internalErrorPayload = *arrayOf(
                        SignInPayload.fromSessionData(activeSession, state)
                    )
                )
                return@handle true
            }

            // activeSession is null when the controller is already Idle, so requestState is null
            // and every redirect then fails this check: a null response state is rejected first,
            // and a non-null one cannot equal null.
            val requestState = activeSession?.state
            val responseState = given.getQueryParam("state")
            // Example: request state s1 with response s1 passes. Response s2, or no state
            // parameter at all, fails, and the received value is added to the payload.
            if (responseState == null || responseState != requestState) {
                val message = "Sign-in failed. Error: State value is not equal in request and response. " +
                    "Request state: $requestState, response state: $responseState."
                reportInternalError(
                    "signInRedirectStateValidationError",
                    message,
                    KlarnaSignInError(
                        "KlarnaSignInErrorSignInFailed",
                        "Sign-in failed.",
                        true,
                        analyticsManager.getSessionId()
                    ),
                    resetState = true,
                    signInSession = activeSession,
                    internalErrorPayload = *arrayOf(
                        SignInPayload.fromSessionData(activeSession, state),
                        SignInRedirectPayload.fromResponseState(responseState)
                    )
                )
                return@handle true
            }

            // code is non-null here because the null case returned above. exchangeToken still
            // checks that the state is Auth before doing anything.
            exchangeToken(code)

            return@handle true
        } ?: false

        // Only a RESULT_OK without intent data leads here, since handleRedirect is called from
        // nowhere else in this class.
        if (!consumed) {
            val activeSession = state?.sessionData
            val errorMessage = "Sign-in failed. Error: Authorization response URI was null."
            reportInternalError(
                errorName = "signInRedirectError",
                internalErrorMessage = errorMessage,
                merchantError = KlarnaSignInError(
                    "KlarnaSignInErrorSignInFailed",
                    "Sign-in failed.",
                    true,
                    analyticsManager.getSessionId()
                ),
                resetState = true,
                signInSession = activeSession,
                internalErrorPayload = *arrayOf(
                    SignInPayload.fromSessionData(activeSession, state)
                )
            )
        }
    }

    /**
     * Tries to exchange the provided [code] for a sign-in token and sends the result to the merchant.
     *
     * If the session is not in [SignInControllerState.Auth] state,
     * reports an error state with [KlarnaSignInError].
     *
     * @param [code] The authorization code received in the redirect.
     */
    fun exchangeToken(code: String) {
        // Captured before the state changes to TokenExchange, so the analytics and error payloads
        // below keep referring to this session.
        val activeSession = state?.sessionData

        val event = createAnalyticsEvent(Analytics.Event.SIGN_IN_STARTING_TOKEN_EXCHANGE)
        logEvent(
            event.addPayload(SignInPayload.fromSessionData(activeSession, state))
        )

        // Rejects an exchange outside a running authorization, for example a second redirect after
        // the first has already moved to TokenExchange. The error keeps resetState false, so the
        // flow that owns the current state is not cut short.
        if (state !is SignInControllerState.Auth) {
            val message = "Failed to initiate the exchange authorization token flow. " +
                "Error: Current state should be auth but it was ${state?.name}."
            reportInternalError(
                errorName = "signInAlreadyInProgressError",
                internalErrorMessage = message,
                merchantError = KlarnaSignInError(
                    "KlarnaSignInErrorAlreadyInProgress",
                    "Sign-in flow is already in progress.",
                    false,
                    analyticsManager.getSessionId()
                ),
                resetState = false,
                signInSession = activeSession,
                internalErrorPayload = *arrayOf(
                    SignInPayload.fromSessionData(activeSession, state)
                )
            )
            return
        }

        // The new state carries the same session data, including the code verifier stored by
        // authorize. From here on, a second exchangeToken call fails the Auth check above.
        val tokenExchangeState = SignInControllerState.TokenExchange(state?.sessionData)
        setState(tokenExchangeState)

        // Runs the exchange off the main thread. Merchant callbacks still arrive on the main
        // dispatcher, because sendEventToMerchant and sendErrorToMerchant each launch there.
        launch(Dispatchers.background()) {
            // Validation uses state?.sessionData at callback time, which is the TokenExchange
            // session. A non-null result is an error that replaces the success path. On success,
            // the token goes to the merchant in the event's parameter map under its own key, and
            // the state resets to Idle.
            val onSuccess = { token: KlarnaSignInToken ->
                val e = signInConfigManager.validateToken(token, state?.sessionData)
                if (e != null) {
                    sendErrorToMerchant(e, resetState = true, signInSession = activeSession)
                } else {
                    val successEvent = createAnalyticsEvent(Analytics.Event.SIGN_IN_LOGIN_SUCCESSFUL)
                    logEvent(
                        successEvent
                            .addPayload(SignInPayload.fromSessionData(activeSession, state))
                            .addPayload(SignInTokenExchangeResponsePayload.fromToken(token))
                    )

                    sendEventToMerchant(
                        event = KlarnaProductEvent(
                            "KlarnaSignInToken",
                            KlarnaProduct.KLARNA_SIGN_IN.toSet(),
                            mapOf("KlarnaSignInToken" to token),
                            analyticsManager.getSessionId()
                        ),
                        resetState = true
                    )
                }
            }

            // Errors from the exchange itself are forwarded unchanged, with no internal error
            // event logged, and reset the state to Idle.
            val onError = { error: KlarnaSignInError ->
                sendErrorToMerchant(error, resetState = true, signInSession = activeSession)
            }

            // Receives the session data holding the code verifier, together with the code taken
            // from the redirect.
            signInConfigManager.exchangeToken(
                code,
                state?.sessionData,
                onSuccess,
                onError
            )
        }
    }

    /**
     * Validates the provided [clientId].
     *
     * @param [clientId] to validate.
     */
    internal fun validateClientId(clientId: String?, signInSession: SignInSessionData?): Boolean {
        // Only null counts as missing; an empty string passes. The failure is reported with
        // resetState false, so the controller state is left as it was, and the method returns
        // false.
        if (clientId == null) {
            val error = KlarnaSignInError(
                "KlarnaSignInErrorInvalidClientID",
                "Missing Client ID value.",
                true,
                analyticsManager.getSessionId()
            )
            reportInternalError(
                "signInInvalidClientIdError",
                error.message,
                error,
                resetState = false,
                signInSession = signInSession,
                internalErrorPayload = *arrayOf(
                    SignInPayload.create(
                        clientId,
                        signInSession?.scope,
                        signInSession?.market,
                        signInSession?.locale,
                        signInSession?.redirectUri,
                        signInSession?.funnelId,
                        state
                    )
                )
            )
        } else {
            return true
        }

        return false
    }

    /**
     * Validates the provided [scope].
     *
     * @param [scope] to validate.
     */
    internal fun validateScope(scope: String?, signInSession: SignInSessionData?): Boolean {
        // Same shape as validateClientId: only null fails, and the failure leaves the state
        // untouched. The payload is built from the session but uses the scope value being checked.
        if (scope == null) {
            val error = KlarnaSignInError(
                "KlarnaSignInErrorInvalidScope",
                "Missing scope value.",
                true,
                analyticsManager.getSessionId()
            )
            reportInternalError(
                "signInInvalidScopeError",
                error.message,
                error,
                resetState = false,
                signInSession = signInSession,
                internalErrorPayload = *arrayOf(
                    SignInPayload.create(
                        signInSession?.clientId,
                        scope,
                        signInSession?.market,
                        signInSession?.locale,
                        signInSession?.redirectUri,
                        signInSession?.funnelId,
                        state
                    )
                )
            )
        } else {
            return true
        }

        return false
    }

    /**
     * Validates the provided [market].
     *
     * @param [market] to validate.
     */
    internal fun validateMarket(market: String?, signInSession: SignInSessionData?): Boolean {
        // Mirrors validateScope for the market value; an empty market string is accepted.
        if (market == null) {
            val error = KlarnaSignInError(
                "KlarnaSignInErrorInvalidMarket",
                "Missing market value.",
                true,
                analyticsManager.getSessionId()
            )
            reportInternalError(
                "signInInvalidMarketError",
                error.message,
                error,
                resetState = false,
                signInSession = signInSession,
                internalErrorPayload = *arrayOf(
                    SignInPayload.create(
                        signInSession?.clientId,
                        signInSession?.scope,
                        market,
                        signInSession?.locale,
                        signInSession?.redirectUri,
                        signInSession?.funnelId,
                        state
                    )
                )
            )
        } else {
            return true
        }

        return false
    }

    /**
     * Validates the provided [redirectUri].
     *
     * @param [redirectUri] to validate.
     */
    internal fun validateRedirectUri(redirectUri: String?, signInSession: SignInSessionData?): Boolean {
        // A non-null result from the shared validation means the URL was rejected. It is sent
        // straight to the merchant without an internal error event, and the manifest check below
        // is skipped.
        val validationResult = commonSdkController.validateReturnUrl(redirectUri)
        if (validationResult != null) {
            // Falls back to a message containing the rejected value when the shared result carries
            // none.
            val message = validationResult.message ?: "Invalid returnUrl value: $redirectUri"
            sendErrorToMerchant(
                KlarnaSignInError(
                    "InvalidReturnUrlError",
                    message,
                    true,
                    analyticsManager.getSessionId()
                ),
                resetState = false,
                signInSession = signInSession
            )

            return false
        }

        // Reached only after the shared check passed. This check asks whether the app can route
        // the URL back to the redirect receiver activity, and it yields no error when there is no
        // context.
        val returnUrlError = createReturnUrlError(redirectUri)
        if (returnUrlError != null) {
            reportInternalError(
                errorName = "signInInvalidCustomTabsReturnUrl",
                internalErrorMessage = returnUrlError.message,
                merchantError = returnUrlError,
                resetState = false,
                signInSession = signInSession,
                internalErrorPayload = *arrayOf(
                    SignInPayload.create(
                        signInSession?.clientId,
                        signInSession?.scope,
                        signInSession?.market,
                        signInSession?.locale,
                        redirectUri,
                        signInSession?.funnelId,
                        state
                    ),
                    ReturnUrlPayload.fromReturnUrl(redirectUri)
                )
            )

            return false
        }

        return true
    }

    /**
     * Validates all the parameters of the provided [signInSession].
     *
     * @param [signInSession] Session data to validate.
     */
    fun validateParams(signInSession: SignInSessionData): Boolean {
        // The validating event is logged on every call. The validated event at the end is logged
        // only when all four checks pass.
        val validatingEvent = createAnalyticsEvent(Analytics.Event.SIGN_IN_VALIDATING_PARAMS)
        logEvent(
            validatingEvent.addPayload(SignInPayload.fromSessionData(signInSession, state))
        )

        // The checks run in this order and stop at the first failure, so one error at most is
        // reported per call. For example, a session missing both scope and market reports only the
        // scope error.
        if (!validateClientId(signInSession.clientId, signInSession)) return false
        if (!validateScope(signInSession.scope, signInSession)) return false
        if (!validateMarket(signInSession.market, signInSession)) return false
        if (!validateRedirectUri(signInSession.redirectUri, signInSession)) return false

        val event = createAnalyticsEvent(Analytics.Event.SIGN_IN_VALIDATED_PARAMS)
        logEvent(
            event.addPayload(SignInPayload.fromSessionData(signInSession, state))
        )

        return true
    }

    /**
     * Returns an error when [KlarnaRedirectReceiverActivity] is not set up to handle the [returnURL],
     * or null otherwise.
     */
    private fun createReturnUrlError(returnURL: String?): KlarnaSignInError? {
        // A null context yields null, so the redirect is not rejected when it cannot be checked. A
        // false from canHandleRedirect, including one caused by its own exceptions, yields the
        // error.
        context?.also { context ->
            if (!canHandleRedirect(context, returnURL)) {
                return KlarnaSignInError(
                    "KlarnaSignInErrorInvalidCustomTabsReturnUrl",
                    "${KlarnaRedirectReceiverActivity::class.java.simpleName} " +
                        "is not configured with intent-filter for returnURL.",
                    true,
                    analyticsManager.getSessionId()
                )
            }
        }

        return null
    }

    /**
     * The state attached to the observable.
     */
    val state: SignInControllerState?
        get() = stateLiveData.value

    /**
     * Initiates a Sign in flow with the provided [SignInSessionData].
     *
     * @param [signInSession] Session data to start authorization with.
     *
     * @see [SignInControllerState.Auth]
     */
    internal fun authorize(signInSession: SignInSessionData) {
        // Only Idle is accepted, so a second authorize while Auth or TokenExchange is active is
        // rejected without resetting the running flow.
        if (state != SignInControllerState.Idle) {
            val message = "Failed to initiate the authorization flow. " +
                "Error: Current state should be idle but it was ${state?.name}."
            reportInternalError(
                errorName = "signInAlreadyInProgressError",
                internalErrorMessage = message,
                merchantError = KlarnaSignInError(
                    "KlarnaSignInErrorAlreadyInProgress",
                    "Sign-in flow is already in progress.",
                    false,
                    analyticsManager.getSessionId()
                ),
                resetState = false,
                signInSession = signInSession,
                internalErrorPayload = *arrayOf(
                    SignInPayload.fromSessionData(signInSession, state)
                )
            )
            return
        }
        // Set before any suspension, so a call arriving while the configuration is being fetched
        // already sees Auth and is rejected.
        setState(SignInControllerState.Auth(signInSession))

        // Cancel any previous get configuration request.
        configJob?.cancel()
        // Runs on this scope's background context. Every failure inside resets the state to Idle,
        // so a new authorize can start afterwards.
        launch {
            // Waits for the configuration here rather than relying on an earlier
            // fetchConfiguration, whose job was just cancelled.
            val configuration = signInConfigManager.fetchConfiguration()
            if (configuration == null) {
                val message = "Sign-in failed."
                sendErrorToMerchant(
                    KlarnaSignInError("KlarnaSignInErrorSignInFailed", message, true, analyticsManager.getSessionId()),
                    resetState = true,
                    signInSession = signInSession
                )
                return@launch
            }

            // The rest runs on the main dispatcher, where the context is read and the browser is
            // opened.
            withContext(Dispatchers.main()) {
                val startingEvent = createAnalyticsEvent(Analytics.Event.SIGN_IN_STARTING_AUTH)
                logEvent(
                    startingEvent.addPayload(SignInPayload.fromSessionData(signInSession, state))
                )

                // Read once into a local, so the weak reference cannot be cleared between the null
                // check and its use in openUrl.
                val activeContext = context
                if (activeContext == null) {
                    val errorMessage = "Failed to initiate the sign-in flow. " +
                        "Error: Context is missing."
                    reportInternalError(
                        "signInMissingContextError",
                        errorMessage,
                        KlarnaSignInError(
                            "KlarnaSignInErrorSignInFailed",
                            "Sign-in failed.",
                            true,
                            analyticsManager.getSessionId()
                        ),
                        resetState = true,
                        signInSession = signInSession,
                        internalErrorPayload = *arrayOf(SignInPayload.fromSessionData(signInSession, state))
                    )
                    return@withContext
                }

                try {
                    // A new verifier is made for every authorization. It is written into the
                    // current state's session data, and the same state is set again so the change
                    // goes through setState.
                    val codeVerifier = generateCodeVerifier()
                    state?.also {
                        it.sessionData?.apply {
                            this.codeVerifier = codeVerifier
                        }
                        setState(it)
                    }

                    // Only the challenge goes into the URL; the verifier stays in the session data
                    // for the later exchange.
                    val codeChallenge = createCodeChallenge(codeVerifier = codeVerifier)

                    val authorizationUrl = configuration.authorizationEndpoint

                    var url: String? = null
                    // A missing endpoint and a failure while building the URL are reported under
                    // separate error names, and each ends the flow.
                    if (authorizationUrl != null) {
                        try {
                            url = buildAuthorizationUrl(
                                url = authorizationUrl,
                                signInSession = signInSession,
                                authorizationChallenge = codeChallenge
                            )
                        } catch (e: Throwable) {
                            val errorMessage = "Failed to initiate the sign-in flow. Error: " +
                                "Failed to build the authorization URL. URL: $authorizationUrl. Error: ${e.message}"
                            reportInternalError(
                                "signInBuildAuthorizationEndpointError",
                                errorMessage,
                                KlarnaSignInError(
                                    "KlarnaSignInErrorSignInFailed",
                                    "Sign-in failed.",
                                    true,
                                    analyticsManager.getSessionId()
                                ),
                                resetState = true,
                                signInSession = signInSession,
                                internalErrorPayload = *arrayOf(SignInPayload.fromSessionData(signInSession, state))
                            )
                            return@withContext
                        }
                    } else {
                        val message = "Failed to initiate the sign-in flow. " +
                            "Error: Failed to read authorization URL from the configuration."
                        reportInternalError(
                            "signInReadAuthorizationEndpointError",
                            message,
                            KlarnaSignInError(
                                "KlarnaSignInErrorSignInFailed",
                                "Sign-in failed.",
                                true,
                                analyticsManager.getSessionId()
                            ),
                            resetState = true,
                            signInSession = signInSession,
                            internalErrorPayload = *arrayOf(SignInPayload.fromSessionData(signInSession, state))
                        )
                        return@withContext
                    }

                    // Success is logged only when openUrl returns true. A false result, or a null
                    // url, ends the flow with a generic sign-in failure.
                    if (url != null && sandboxBrowserController.openUrl(activeContext, url, true)) {
                        val event = createAnalyticsEvent(Analytics.Event.SIGN_IN_STARTED_AUTH)
                        logEvent(
                            event.addPayload(SignInPayload.fromSessionData(signInSession, state))
                        )
                    } else {
                        val message = "Sign-in failed."
                        sendErrorToMerchant(
                            KlarnaSignInError("KlarnaSignInErrorSignInFailed", message, true, analyticsManager.getSessionId()),
                            resetState = true,
                            signInSession = signInSession
                        )
                    }
                } catch (error: Throwable) {
                    // Catches anything else thrown in this block, such as a
                    // NoSuchAlgorithmException from createCodeChallenge or an exception while
                    // generating the verifier.
                    val errorMessage = "Failed to initiate the sign-in flow. " +
                        "Error: Caught exception with message: ${error.message}."
                    reportInternalError(
                        "signInAuthorizationExceptionError",
                        errorMessage,
                        KlarnaSignInError(
                            "KlarnaSignInErrorSignInFailed",
                            "Sign-in failed.",
                            true,
                            analyticsManager.getSessionId()
                        ),
                        resetState = true,
                        signInSession = signInSession,
                        internalErrorPayload = *arrayOf(SignInPayload.fromSessionData(signInSession, state))
                    )
                }
            }
        }
    }

    /**
     * Builds the authorization URL to be loaded in the browser.
     *
     * @param [url] The authorization endpoint obtained from the configuration.
     * @param [signInSession] Session data used in the query parameters.
     * @param [authorizationChallenge] The code challenge that was computed from the verifier.
     * @return [String] URL.
     */
    fun buildAuthorizationUrl(url: String, signInSession: SignInSessionData, authorizationChallenge: String): String {
        // buildUpon keeps any query the endpoint already has, and the parameters below are
        // appended after it in this order.
        val urlBuilder = Uri.parse(url).buildUpon()

        urlBuilder.appendQueryParameter("client_id", signInSession.clientId)
        urlBuilder.appendQueryParameter("redirect_uri", signInSession.redirectUri)
        urlBuilder.appendQueryParameter("nonce", signInSession.nonce)
        urlBuilder.appendQueryParameter("state", signInSession.state)
        // response_type code requests an authorization code, which handleRedirect later reads from
        // the redirect's code parameter.
        urlBuilder.appendQueryParameter("response_type", "code")
        urlBuilder.appendQueryParameter("scope", signInSession.scope)
        urlBuilder.appendQueryParameter("market", signInSession.market)

        // ui_locales is added only when the session has a locale; every other session field here
        // is always appended.
        signInSession.locale?.also {
            urlBuilder.appendQueryParameter("ui_locales", it)
        }

        // S256 declares the challenge to be a SHA-256 hash of the verifier, matching
        // createCodeChallenge.
        urlBuilder.appendQueryParameter("code_challenge_method", "S256")
        urlBuilder.appendQueryParameter("code_challenge", authorizationChallenge)

        urlBuilder.appendQueryParameter("funnel_id", signInSession.funnelId)

        if (DebugManager.isDebugModeEnabled()) {
            prompt?.also {
                urlBuilder.appendQueryParameter("prompt", it)
            }
        }

        return urlBuilder.build().toString()
    }

    /**
     * Starts a get configuration request.
     */
    fun fetchConfiguration() {
        // Cancelling first means only the most recent request started through this method keeps
        // running.
        configJob?.cancel()
        configJob = launch {
            signInConfigManager.fetchConfiguration()
        }
    }

    private fun onUserCancelled(message: String?) {
        // Read before sendEventToMerchant resets the state, so the cancellation analytics still
        // describe the session that was cancelled.
        val signInSession = state?.sessionData
        logInfo("signInCancelled: Sign-in cancelled.")
        val event = createAnalyticsEvent(Analytics.Event.SIGN_IN_USER_CANCELLED)
            .addPayload(
                SignInPayload.fromSessionData(signInSession, state)
            )
        // The optional message from the redirect activity is attached to the analytics event only;
        // the merchant event carries an empty parameter map.
        if (message != null) {
            event.addParams("message" to message)
        }
        logEvent(event)

        sendEventToMerchant(
            event = KlarnaProductEvent(
                "KlarnaSignInUserCancelled",
                KlarnaProduct.KLARNA_SIGN_IN.toSet(),
                mapOf(), analyticsManager.getSessionId()
            ),
            resetState = true
        )
    }

    /**
     * Sends the event to the merchant, setting [SignInControllerState.Idle] back when [resetState] is true.
     *
     * @param [event] Event to send.
     */
    private fun sendEventToMerchant(event: KlarnaProductEvent, resetState: Boolean) {
        // The reset happens synchronously, before the event is delivered. When the merchant
        // handler runs, the controller is therefore already Idle and can accept a new authorize.
        if (resetState) setState(SignInControllerState.Idle)
        // The handler is called on the main dispatcher. If the weakly held component or its
        // handler is gone, the event is dropped.
        launch(Dispatchers.main()) {
            klarnaComponent?.let { component ->
                component.eventHandler?.onEvent(component, event)
            }
        }
    }

    /**
     * Sends the error to the merchant, setting [SignInControllerState.Idle] back when [resetState] is true.
     *
     * @param [error] Error occurred.
     */
    private fun sendErrorToMerchant(error: KlarnaSignInError, resetState: Boolean, signInSession: SignInSessionData?) {
        // Because the reset comes first, the state inside the login-failed payload below is
        // already Idle whenever resetState is true.
        if (resetState) setState(SignInControllerState.Idle)

        // Only fatal errors produce the login-failed analytics event, while the merchant's onError
        // is called for every error.
        if (error.isFatal) {
            logEvent(
                createAnalyticsEvent(Analytics.Event.SIGN_IN_LOGIN_FAILED)
                    .addPayload(
                        SignInPayload.fromSessionData(signInSession, state)
                    )
            )
        }

        launch(Dispatchers.main()) {
            klarnaComponent?.let { component ->
                component.eventHandler?.onError(component, error)
            }
        }
    }

    /**
     * Reports the event with a common error message but different internalErrorName and internal error message.
     */
    private fun reportFailure(errorName: String, internalErrorMessage: String) {
        // Uses whichever session is active at the time and sends no extra analytics payload. The
        // merchant always gets the generic sign-in failure, and the state resets to Idle.
        val signInSession = state?.sessionData
        reportInternalError(
            errorName,
            internalErrorMessage,
            KlarnaSignInError(
                "KlarnaSignInErrorSignInFailed",
                "Sign-in failed.",
                true,
                analyticsManager.getSessionId()
            ),
            resetState = true,
            signInSession = signInSession
        )
    }

    /**
     * Reports internal error and sends the error to the merchant.
     *
     * @param errorName Name of the error.
     * @param internalErrorMessage Message of the error.
     * @param merchantError Error to be propagate to merchant. Message can be slightly different from the internalErrorMessage.
     * @param resetState True to set the sign in controller state back to idle.
     * @param internalErrorPayload Additional data for Analytics.
     */
    private fun reportInternalError(
        errorName: String,
        internalErrorMessage: String,
        merchantError: KlarnaSignInError,
        resetState: Boolean,
        signInSession: SignInSessionData?,
        vararg internalErrorPayload: AnalyticsPayload
    ) {
        // The detailed internal message goes to the log and to analytics, while the merchant
        // receives merchantError, whose message can be shorter.
        logError("$errorName: $internalErrorMessage")
        logEvent(
            createErrorEvent(errorName, internalErrorMessage)
                .addPayloads(internalErrorPayload.toList())
        )
        // The state reset and the delivery to the merchant happen there, after analytics are
        // logged.
        sendErrorToMerchant(merchantError, resetState, signInSession)
    }

    /**
     * Provides the [CoroutineContext] which is used by the [launch] to launch a new coroutine.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.background() + Job()

    /**
     * Updates the observable state.
     */
    fun setState(state: SignInControllerState) {
        stateLiveData.n(state)
    }

    /**
     * Checks whether [KlarnaRedirectReceiverActivity] of the app is exported and can handle [redirectUri].
     *
     * @return [Boolean] When true, redirect uri can be consumed by [KlarnaRedirectReceiverActivity].
     */
    fun canHandleRedirect(context: Context, redirectUri: String?): Boolean {
        return try {
            // A VIEW intent for the redirect URI, limited to this app's package, finds the
            // activities that would receive the browser's redirect.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUri))
            intent.setPackage(context.packageName)
            // True only if one match is the redirect receiver activity itself and that activity is
            // exported. Another activity of the app handling the URI does not count.
            IntentUtils.queryIntentActivities(context, intent).any {
                it.activityInfo.name == KlarnaRedirectReceiverActivity::class.java.name &&
                        it.activityInfo.exported
            }
        } catch (error: Throwable) {
            // Any exception, whether from parsing the URI or from querying activities, is reported
            // as unable to handle.
            false
        }
    }

    /**
     * Creates the code challenge for the PKCE flow by hashing the [codeVerifier] with SHA-256 and encoding it.
     *
     * @param [codeVerifier] The code verifier that was initially created.
     *
     * @return hashed verifier as code challenge.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun createCodeChallenge(codeVerifier: String): String {
        // SHA-256 over the ASCII bytes of the verifier gives a 32-byte digest, which is then
        // encoded with toBase64String. The same verifier always gives the same challenge.
        val digest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        val messageDigest = digest.digest(codeVerifier.toByteArray(Charsets.US_ASCII))

        return messageDigest.toBase64String()
    }

    /**
     * Generates the code verifier used for the PKCE challenge from 32 secure random bytes.
     *
     * @return [String] encoded code verifier.
     */
    internal fun generateCodeVerifier(): String {
        // 32 bytes from SecureRandom, encoded with the same toBase64String used for the challenge,
        // form the verifier.
        val codeVerifierForSDK = SecureRandom().generateSeed(32)

        return codeVerifierForSDK.toBase64String()
    }

    /**
     * Handles the result of the redirect activity.
     */
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // Result codes other than the three handled here are ignored, and the state stays as it
        // was.
        when (resultCode) {
            // RESULT_OK carries the redirect URI as the intent data. A missing intent or missing
            // data reaches handleRedirect as a null redirect.
            Activity.RESULT_OK -> handleRedirect(given = intent?.data)
            // Cancellation is not reported as an error: the merchant gets a cancellation event,
            // and the state returns to Idle.
            Activity.RESULT_CANCELED -> onUserCancelled(message = intent?.getStringExtra("msdk_redirect_launcher_message"))

            // The redirect activity failed
            2 -> {
                // The failure reason is read from the same extra used on cancellation, with a
                // default when it is absent.
                val errorMessage = intent?.getStringExtra("msdk_redirect_launcher_message") ?: "Unknown error"
                reportFailure("signInActivityResultFailedError", errorMessage)
            }
        }
    }

    /**
     * Nothing to do when the activity starts; the flow waits for onActivityResult.
     */
    override fun onActivityStarted() {}

    /**
     * A failure to start the redirect activity ends the flow with the generic sign-in failure and
     * resets the state to Idle.
     */
    override fun onActivityStartFailed(errorMessage: String?) {
        val message = errorMessage ?: "Unknown error"
        reportFailure("signInActivityStartFailedError", message)
    }
}
