/*
 * Renders the login screen in Compose and turns the view model's one-shot effects into Android
 * actions: bottom sheets, web screens, a dialog-hosted WebView for Apple sign-in, the Facebook SDK
 * flow and the Klarna helper. LoginScreen collects the state flow for Content, whose clicks go
 * back through viewModel.onEvent, and collects eventsFlow in a LaunchedEffect, passing each effect
 * to handleSideEffect. A provider flow starts from an Open*Login effect and reports to the view
 * model as a LoginEvent. It returns as a *LoginResultEffect whose connect state chooses
 * completeLogin, the ConnectSocialBottomSheet via startLogin, or an error dropdown. The top-level
 * loginDialog is shared state guarding the Apple dialog.
 */
package app.login2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valdadex.valdadex.screens.ValdadexActivity as BaseActivity
import app.compose.util.isLandscape
import app.compose.util.isTablet
import com.valdadex.valdadex.util.Constants
import app.core.DisplayUtils
import app.core.KlarnaSignInHelper
import app.core.KlarnaUser
import app.data.CountryRepositoryImpl
import app.extensions.findActivity
import app.extensions.findMainActivity
import app.extensions.setOrientationSafely
import app.log.AppLogger
import app.navigation.MainTab
import app.resources2.R
import app.login.AppleLoginWebViewClient
import app.login.SocialLoginListener
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.evdelix.toolkit.util.ActionBlocker
import com.google.gson.Gson
import com.valdadex.valdadex.models.fbuser.FbUser
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.login.LoginCredentials
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.AppText
import valdadex.components.compose.CountryDropDown
import valdadex.components.compose.LoadingIndicator
import valdadex.components.compose.ValdadexVideoView
import valdadex.components.compose.appColors
import valdadex.components.compose.multipleEventsCutter
import countrypicker.CountryPickerBottomSheet
import java.net.HttpURLConnection
import java.util.UUID
import kotlinx.coroutines.launch
import push.AnalyticsTracker2
import push.AppConfig.WebLink
import registration.RegistrationBottomSheet
import com.valdadex.valdadex.screens.settings.app.AppSettingsBottomSheet
import app.login.sheet.LoginButtons
import app.login.viewmodel.ConnectSocialBottomSheet
import ui.dropdown.NotificationDropdown
import app.validation.EmailLoginBottomSheet

/**
 * Holds the Apple sign-in dialog while it is open. startAppleLogin returns early while this is
 * non-null, and only the dialog's dismiss listener sets it back to null. Being top-level, it is
 * not tied to any one activity instance.
 */
private var loginDialog: Dialog? = null

// Random value sent as the OAuth "state" parameter of the Apple sign-in request.
private val appleLoginState: String = UUID.randomUUID().toString()

/**
 * Built once, when this file's top-level properties are first initialized, so every Apple sign-in
 * in the process sends the same state value. The %20 is an encoded space, which makes
 * response_type "code id_token". The constants are concatenated as they are, with no URL encoding
 * applied here.
 */
private val appleLoginUrl: String =
    Constants.Api.appleAuthUrl +
        "?response_type=code%20id_token&v=1.1.6&response_mode=form_post&client_id=" +
        Constants.Api.appleClientId +
        "&scope=" + Constants.Api.appleScope +
        "&state=" + appleLoginState +
        "&redirect_uri=" + Constants.Api.appleRedirectUri

/**
 * Stateless layout that draws from LoginScreenState and sends every user action out as a
 * LoginEvent through onEvent. It does no navigation itself; that happens in handleSideEffect.
 */
@Composable
private fun Content(
    state: LoginScreenState,
    onEvent: (LoginEvent) -> Unit,
) {
    // The lock from multipleEventsCutter is shared by the settings button and by LoginButtons, so
    // both sets of clicks go through the same clickLock.
    multipleEventsCutter { clickLock ->
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // LocalInspectionMode is true in previews and layout inspection. The video view is
            // skipped there, so previews render without it.
            if (!LocalInspectionMode.current) {
                ValdadexVideoView(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    assetFileName = "login_video_2.mp4",
                )
            }
            // This box is declared after the video, so it draws on top of it in the Box. startY is
            // in pixels, so at 0.8f the gradient starts at the very top edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.appColors.gradientStart,
                                MaterialTheme.appColors.gradientEnd,
                            ),
                            startY = 0.8f,
                        ),
                    ),
            )
            // Scrolls when the content is taller than the screen. The padding comes after
            // verticalScroll, so it is part of the scrolled content rather than a fixed frame.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
            ) {
                IconButton(
                    onClick = {
                        clickLock.setCallback {
                            // Goes through clickLock.setCallback rather than calling onEvent
                            // directly, so it is subject to the same lock as the login buttons.
                            onEvent(LoginEvent.OpenSettingsClick)
                        }
                    },
                    modifier = Modifier.align(Alignment.End),
                ) {
                    Icon(
                        imageVector = Icons.Default.Settings,
                        contentDescription = null,
                    )
                }
                // On a phone in landscape, the block fills its size instead of taking the
                // remaining height with weight(1f). In every other case, weight makes
                // Arrangement.Center center the logo and buttons in the space below the settings
                // icon.
                Column(
                    modifier = if (isLandscape() && !isTablet()) {
                        Modifier.fillMaxSize()
                    } else {
                        Modifier.weight(1f)
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.login_logo),
                            contentDescription = null,
                            tint = MaterialTheme.appColors.iconPrimary,
                        )
                        AppText(
                            text = stringResource(id = R.string.login_header),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall,
                            color = MaterialTheme.appColors.textPrimary,
                        )
                        // Phone-landscape-only gap below the header. Because the column uses
                        // spacedBy(16.dp), the spacer adds its own 16dp after the 16dp arrangement
                        // gap, giving 32dp below the header.
                        if (isLandscape() && !isTablet()) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }

                    // While loading, the whole control block, including the country dropdown and
                    // every login button, is replaced by a spinner, so no login action can be
                    // started mid-request.
                    if (state.isLoading) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            LoadingIndicator()
                        }
                    } else {
                        // Caps the controls at 360dp so they do not stretch across wide screens.
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .widthIn(max = 360.dp),
                        ) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 8.dp),
                                color = MaterialTheme.appColors.textPrimary,
                            )
                            Spacer(modifier = Modifier.height(8.dp))

                            // The display name is looked up from the selected country code on
                            // every recomposition. A click only emits CountryDropDownClick; the
                            // picker sheet opens in handleSideEffect when an
                            // OpenCountryDropDownEffect arrives.
                            CountryDropDown(
                                modifier = Modifier.padding(horizontal = 8.dp),
                                countryData = state.selectedCountry,
                                countryDisplayName = CountryRepositoryImpl.getCountryDisplayName(
                                    state.selectedCountry.countryCode,
                                ),
                                onDropDownClick = {
                                    onEvent(LoginEvent.CountryDropDownClick)
                                },
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            // Receives the whole state and the shared clickLock, so its clicks are
                            // locked together with the settings button.
                            LoginButtons(
                                state = state,
                                color = MaterialTheme.appColors.textPrimary,
                                onEvent = onEvent,
                                clickableLock = clickLock,
                            )

                            // Bottom spacing so the last button is not flush with the scroll end
                            // on a phone in landscape.
                            if (isLandscape() && !isTablet()) {
                                Spacer(modifier = Modifier.height(40.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry point that wires the view model to Content and to the effect handler. The
 * facebookCallbackManager is passed through to startFacebookLogin, so SDK results reach the login
 * callback only through this manager.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, facebookCallbackManager: CallbackManager) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value afterwards.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current.findActivity()?.findMainActivity

    // Fails with IllegalArgumentException when the screen is not hosted in an activity that
    // findMainActivity resolves. The effect handlers need that activity for fragment managers,
    // lifecycle and orientation.
    requireNotNull(context)

    // Keyed on the Klarna client id and environment, so a new helper is built whenever either one
    // changes. While either is empty, the helper is null. In that case OpenLoginKlarna does
    // nothing, because runKlarnaCallback uses a safe call.
    val klarnaHelper =
        remember(
            key1 = state.klarnaClientId,
            key2 = state.klarnaEnvironment,
        ) {
            if (state.klarnaClientId.isNotEmpty() && state.klarnaEnvironment.isNotEmpty()) {
                // Errors are shown as a dropdown using the Throwable's message. A non-Throwable
                // error produces a null message. A successful sign-in is fed back as
                // KlarnaSignInEvent, which later returns as KlarnaLoginResultEffect.
                KlarnaSignInHelper(
                    activity = context,
                    environment = state.klarnaEnvironment,
                    clientId = state.klarnaClientId,
                    accountManager = viewModel.accountManager,
                    onError = { error ->
                        NotificationDropdown.createError().showText(
                            (error as? Throwable)?.message, context,
                        )
                    },
                    signInSuccess = { user ->
                        viewModel.onEvent(
                            LoginEvent.KlarnaSignInEvent(
                                klarnaUser = user,
                            ),
                        )
                    },
                )
            } else {
                null
            }
        }

    // Keyed on the helper as well as the view model. When the Klarna helper is rebuilt, the
    // collector is cancelled and restarted, so handleSideEffect always receives the current
    // helper. The inner launch is a child of the effect's scope and is cancelled with it.
    LaunchedEffect(key1 = viewModel, key2 = klarnaHelper) {
        launch {
            viewModel.eventsFlow.collect { event ->
                handleSideEffect(
                    context,
                    facebookCallbackManager,
                    event,
                    viewModel,
                    klarnaHelper,
                )
            }
        }
    }

    // Passes onEvent as a method reference, so Content never holds the view model itself.
    Content(
        state = state,
        onEvent = viewModel::onEvent,
    )
}

/**
 * Maps each LoginEffect to one action. Result effects carry the provider's connect state, the
 * start time for analytics and optional returnData. Open* effects show sheets, web screens or a
 * provider flow. Any effect not listed falls into else and is ignored.
 */
fun handleSideEffect(
    activity: BaseActivity,
    facebookCallbackManager: CallbackManager,
    sideEffect: LoginEffect,
    viewModel: LoginViewModel,
    klarnaHelper: KlarnaSignInHelper?,
) {
    when (sideEffect) {
        is LoginEffect.GoogleLoginResultEffect -> handleGoogleLoginResult(
            context = activity,
            socialLoginConnectionState = sideEffect.socialLoginConnectionState,
            googleIdTokenCredential = sideEffect.googleIdTokenCredential,
            startingTime = sideEffect.startingTime,
            message = sideEffect.message,
            returnData = sideEffect.returnData,
            viewModel = viewModel,
        )

        is LoginEffect.AppleLoginResultEffect -> handleAppleLoginResult(
            context = activity,
            socialLoginConnectionState = sideEffect.socialLoginConnectionState,
            session = sideEffect.session,
            message = sideEffect.message,
            returnData = sideEffect.returnData,
            viewModel = viewModel,
        )

        is LoginEffect.FacebookLoginResultEffect -> handleFacebookLoginResult(
            context = activity,
            socialLoginConnectionState = sideEffect.socialLoginConnectionState,
            message = sideEffect.message,
            startingTime = sideEffect.startingTime,
            returnData = sideEffect.returnData,
            viewModel = viewModel,
        )

        is LoginEffect.KlarnaLoginResultEffect -> handleKlarnaLoginResult(
            context = activity,
            socialLoginConnectionState = sideEffect.socialLoginConnectionState,
            message = sideEffect.message,
            klarnaUser = sideEffect.klarnaUser,
            startingTime = sideEffect.startingTime,
            returnData = sideEffect.returnData,
            viewModel = viewModel,
        )

        is LoginEffect.OpenNativeRegisterEmail -> showRegistrationSheet(
            activity = activity,
            countryCode = sideEffect.countryCode,
        )

        // Singleton effects are matched by equality rather than with is, because they carry no
        // data.
        LoginEffect.OpenCreateBusinessAccount -> openRegisterCompany(
            context = activity,
        )

        is LoginEffect.OpenLoginEmail -> showEmailLoginSheet(
            context = activity,
            returnData = sideEffect.returnData,
            viewModel = viewModel,
        )

        // The Int? returned by getForgotCredentialsResult is not used here.
        LoginEffect.OpenForgotPassword -> getForgotCredentialsResult(
            context = activity,
        )

        // Every Apple sign-in loads the same URL, and with it the same state value, built once at
        // file level.
        LoginEffect.OpenLoginApple -> startAppleLogin(
            context = activity,
            viewModel = viewModel,
            url = appleLoginUrl,
        )

        LoginEffect.OpenLoginFacebook -> startFacebookLogin(
            context = activity,
            viewModel = viewModel,
            facebookCallbackManager = facebookCallbackManager,
        )

        // With a null helper, this evaluates to null and no sign-in starts.
        LoginEffect.OpenLoginKlarna -> runKlarnaCallback(
            klarnaHelper = klarnaHelper,
            context = activity,
        )

        LoginEffect.OpenSettings -> showAppSettings(
            context = activity,
        )

        is LoginEffect.OpenCountryDropDownEffect -> showCountrySheet(
            activity = activity,
            countryCode = sideEffect.countryCode,
        )

        is LoginEffect.ShowErrorDropDown -> NotificationDropdown.createError().showTitleText(
            sideEffect.title,
            sideEffect.message,
            activity,
        )

        else -> Unit
    }
}

/**
 * Asks the Graph API "me" endpoint for profile fields using the current Facebook token, then opens
 * the connect sheet with the result. The request runs asynchronously, and the callback only acts
 * when the response's connection reports Constants.Api.httpOk. Otherwise it does nothing, and
 * onClose is not called. Any exception in the callback, such as a failing responseCode read or a
 * Gson parse error, is logged and shown as an error dropdown.
 */
private fun fetchFacebookProfile(context: BaseActivity, onClose: () -> Unit) {
    val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { jsonObject, response ->
        if (response != null) {
            try {
                val connection = response.connection
                if (connection != null && connection.responseCode == Constants.Api.httpOk) {
                    val user = Gson().fromJson(jsonObject.toString(), FbUser::class.java)
                    // The token and user id come from the current access token, not from the JSON,
                    // so both are null if the SDK has no current token by then.
                    val accessToken = AccessToken.getCurrentAccessToken()
                    startLogin(
                        context = context,
                        credentials = LoginCredentials(
                            socialType = LoginCredentials.AuthProvider.FACEBOOK,
                            token = accessToken?.token,
                            email = user.email,
                            userId = accessToken?.userId,
                            firstName = user.firstName,
                            lastName = user.lastName,
                            profileImageUrl = user.picture?.data?.url,
                        ),
                        onContinue = onClose,
                    )
                }
            } catch (e: Exception) {
                AppLogger.error("onCompleted: ", e)
                NotificationDropdown.createError().showText(e.message, context)
            }
        }
    }
    // The same value is used for width and height. If DisplayUtils.dpToPx(65) returns 195, the
    // field requested is picture.width(195).height(195).
    val pictureSize = DisplayUtils.dpToPx(65)
    val parameters = Bundle()
    parameters.putString(
        "fields",
        "id,first_name,last_name,email,picture.width($pictureSize).height($pictureSize)",
    )
    request.parameters = parameters
    request.executeAsync()
}

/**
 * Finishes a login that has connected. With returnData and a non-zero resultAction, it forwards
 * those values to setLoginResult and sends OnLoginFinished. For example, action 3 with null
 * identifier, meta and state becomes setLoginResult(3, 4124, "", false). Otherwise it sets a fixed
 * result. If the account manager then reports a logged-in user, it switches a HomeActivity host to
 * the profile tab; this branch sends no OnLoginFinished.
 */
private fun completeLogin(
    context: BaseActivity,
    returnData: LoginScreenReturnData?,
    viewModel: LoginViewModel,
) {
    if (returnData != null && returnData.resultAction != 0) {
        context.setLoginResult(
            returnData.resultAction,
            returnData.resultIdentifier ?: 4124,
            returnData.resultMeta ?: "",
            returnData.resultState ?: false,
        )
        viewModel.onEvent(LoginEvent.OnLoginFinished)
    } else {
        val intent = Intent()
        intent.putExtra("login_action", 15)
        intent.putExtra("login_index", 44)
        intent.putExtra("login_state", "")
        intent.putExtra("login_meta", false)
        // Fixed result used when no caller-specific returnData applies.
        context.setLoginResult(15, 4124, "", false)
        if (viewModel.accountManager.isLoggedIn()) {
            (context as? HomeActivity)?.selectTab(MainTab.PROFILE)
        }
    }
}

/**
 * Shared tail for the Facebook, Google and Klarna result effects. ActionBlocker is released and
 * tabs are re-enabled on every outcome, undoing what the Facebook onSuccess callback blocks.
 * Analytics and completeLogin run only when connected is true. For example, a startingTime of
 * 10_000 and a current time of 12_500 report a duration of 2_500.
 */
private fun onSocialLoginFinished(
    context: BaseActivity,
    connected: Boolean,
    label: String,
    startingTime: Long,
    returnData: LoginScreenReturnData?,
    viewModel: LoginViewModel,
) {
    ActionBlocker.release()
    (context as? HomeActivity)?.setTabsTouchEnabled(enable = true)
    if (connected) {
        val duration = System.currentTimeMillis() - startingTime
        AnalyticsTracker2.trackLogin(label, duration)
        completeLogin(context, returnData, viewModel)
    }
}

/**
 * Logs out of the Facebook SDK first, so each attempt starts without the previously cached token.
 * The callback is registered on the caller's CallbackManager before the login starts, so the
 * result can reach it.
 */
private fun startFacebookLogin(
    context: BaseActivity,
    viewModel: LoginViewModel,
    facebookCallbackManager: CallbackManager,
) {
    LoginManager.getInstance().logOut()
    LoginManager.getInstance().run {
        this.registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {
                    // Cancellation is only logged; the user sees nothing.
                    AppLogger.error("Facebook login cancelled!")
                }

                override fun onError(error: FacebookException) {
                    AppLogger.error(
                        error.localizedMessage,
                        error.fillInStackTrace(),
                    )
                    // Shows the generic login error title with the SDK's message.
                    NotificationDropdown.createError().showResWithText(
                        R.string.login_error,
                        error.localizedMessage,
                        context,
                    )
                }

                override fun onSuccess(result: LoginResult) {
                    // Blocks ActionBlocker and disables the tabs until the
                    // FacebookLoginResultEffect comes back and onSocialLoginFinished releases
                    // them. The event carries the SDK's current access token.
                    ActionBlocker.block()
                    context.hideKeyboard()
                    (context as? HomeActivity)?.setTabsTouchEnabled(enable = false)
                    viewModel.onEvent(
                        LoginEvent.FacebookLoginEvent(AccessToken.getCurrentAccessToken()),
                    )
                }
            },
        )

        // The email permission is needed for the email field that fetchFacebookProfile later
        // requests.
        this.logInWithReadPermissions(
            context,
            facebookCallbackManager,
            listOf("public_profile", "email"),
        )
    }
}

/**
 * Handles the Apple result. It does not go through onSocialLoginFinished, so no ActionBlocker
 * release or timing analytics happen on this path.
 */
private fun handleAppleLoginResult(
    context: BaseActivity,
    socialLoginConnectionState: SocialConnectState,
    session: LoginCredentials,
    message: String?,
    returnData: LoginScreenReturnData?,
    viewModel: LoginViewModel,
) {
    // Unconnected opens the connect sheet with the session credentials, Connected finishes the
    // login, and any other state shows the error with the given message.
    when (socialLoginConnectionState) {
        SocialConnectState.Unconnected -> startLogin(context, session) {
            viewModel.onEvent(LoginEvent.OnLoginFinished)
        }

        SocialConnectState.Connected -> completeLogin(context, returnData, viewModel)

        else -> NotificationDropdown.createError().showResWithText(
            R.string.login_error,
            message,
            context,
        )
    }
}

/**
 * onSocialLoginFinished runs first for every state, so the Connected case is fully handled there.
 * This when statement only covers the states that still need work.
 */
private fun handleFacebookLoginResult(
    context: BaseActivity,
    socialLoginConnectionState: SocialConnectState,
    message: String?,
    startingTime: Long,
    returnData: LoginScreenReturnData?,
    viewModel: LoginViewModel,
) {
    onSocialLoginFinished(
        context,
        socialLoginConnectionState == SocialConnectState.Connected,
        "Logged in with Facebook",
        startingTime,
        returnData,
        viewModel,
    )
    when (socialLoginConnectionState) {
        // Unconnected needs the profile before the connect sheet can be filled, so a Graph request
        // is made first. OnLoginFinished is sent only if that request succeeds.
        SocialConnectState.Unconnected -> fetchFacebookProfile(context) {
            viewModel.onEvent(LoginEvent.OnLoginFinished)
        }

        SocialConnectState.SocialLoginError -> NotificationDropdown.createError().showResWithText(
            R.string.login_error,
            message,
            context,
        )

        else -> Unit
    }
}

/**
 * Same shape as the Facebook handler. The blocker is released and Connected is completed in
 * onSocialLoginFinished, before this when statement runs.
 */
private fun handleGoogleLoginResult(
    context: BaseActivity,
    socialLoginConnectionState: SocialConnectState,
    googleIdTokenCredential: GoogleIdTokenCredential?,
    startingTime: Long,
    message: String?,
    returnData: LoginScreenReturnData?,
    viewModel: LoginViewModel,
) {
    onSocialLoginFinished(
        context,
        socialLoginConnectionState == SocialConnectState.Connected,
        "Logged in with Google",
        startingTime,
        returnData,
        viewModel,
    )
    when (socialLoginConnectionState) {
        SocialConnectState.Unconnected -> {
            // With no credential there is nothing to fill the sheet with, so an Unconnected result
            // without one ends here after the release above.
            if (googleIdTokenCredential == null) {
                return
            }
            // The credential's id is used as the email, and the picture URI is converted to a
            // String, or null when absent.
            startLogin(
                context,
                LoginCredentials(
                    socialType = LoginCredentials.AuthProvider.GOOGLE,
                    token = googleIdTokenCredential.idToken,
                    email = googleIdTokenCredential.id,
                    firstName = googleIdTokenCredential.givenName,
                    lastName = googleIdTokenCredential.familyName,
                    profileImageUrl = googleIdTokenCredential.profilePictureUri?.toString(),
                ),
            ) {
                viewModel.onEvent(LoginEvent.OnLoginFinished)
            }
        }

        SocialConnectState.SocialLoginError -> NotificationDropdown.createError().showResWithText(
            R.string.login_error,
            message,
            context,
        )

        else -> Unit
    }
}

/**
 * Same shape as the Google handler. The Unconnected case maps the Klarna token set (access,
 * refresh and id token) and the user data, including ssn and phone, into the credentials for the
 * connect sheet.
 */
private fun handleKlarnaLoginResult(
    context: BaseActivity,
    socialLoginConnectionState: SocialConnectState,
    message: String?,
    klarnaUser: KlarnaUser,
    startingTime: Long,
    returnData: LoginScreenReturnData?,
    viewModel: LoginViewModel,
) {
    onSocialLoginFinished(
        context,
        socialLoginConnectionState == SocialConnectState.Connected,
        "Logged in with klarna",
        startingTime,
        returnData,
        viewModel,
    )
    when (socialLoginConnectionState) {
        SocialConnectState.Unconnected -> startLogin(
            context,
            LoginCredentials(
                socialType = LoginCredentials.AuthProvider.KLARNA,
                token = klarnaUser.token.accessToken,
                email = klarnaUser.userData.email,
                userId = klarnaUser.userData.sub,
                firstName = klarnaUser.userData.givenName,
                lastName = klarnaUser.userData.familyName,
                refreshToken = klarnaUser.token.refreshToken,
                idToken = klarnaUser.token.idToken,
                ssn = klarnaUser.userData.ssn,
                phone = klarnaUser.userData.phone,
            ),
        ) {
            viewModel.onEvent(LoginEvent.OnLoginFinished)
        }

        SocialConnectState.SocialLoginError -> NotificationDropdown.createError().showResWithText(
            R.string.login_error,
            message,
            context,
        )

        else -> Unit
    }
}

fun showRegistrationSheet(
    activity: BaseActivity,
    countryCode: String,
) {
    // Shown without a fragment tag, so repeated calls can stack more than one sheet.
    RegistrationBottomSheet.newInstance(countryCode).run {
        this.show(activity.supportFragmentManager, null)
    }
}

fun showCountrySheet(activity: BaseActivity, countryCode: String) {
    CountryPickerBottomSheet.newInstance(countryCode).run {
        this.show(activity.supportFragmentManager, null)
    }
}

/**
 * Sends OnLoginFinished before showing the sheet. It then forwards the optional returnData fields,
 * with null fields passed as null and state defaulting to false, so the sheet can finish the login
 * the same way completeLogin would.
 */
private fun showEmailLoginSheet(
    context: BaseActivity,
    returnData: LoginScreenReturnData?,
    viewModel: LoginViewModel,
) {
    viewModel.onEvent(LoginEvent.OnLoginFinished)

    EmailLoginBottomSheet.newInstance(
        returnData?.resultAction,
        returnData?.resultIdentifier,
        returnData?.resultMeta,
        returnData?.resultState ?: false,
    ).run {
        // Uses a fixed tag, unlike the registration and country sheets.
        this.show(context.supportFragmentManager, "EmailLoginBottomSheet")
    }
}

private fun openRegisterCompany(context: BaseActivity) {
    // Opens the company registration page in the in-app web activity, titled with
    // register_company.
    ValdadexWebActivity.startWithBundle(
        context,
        context.getString(R.string.register_company),
        WebLink.REGISTER_COMPANY.url,
    )
}

/**
 * Returns whatever startForResultCode returns. The only caller here discards it.
 */
private fun getForgotCredentialsResult(context: BaseActivity): Int? =
    ValdadexWebActivity.startForResultCode(
        context,
        R.string.forgot_credentials,
        WebLink.FORGOT_CREDENTIALS.url,
    )

/**
 * The Klarna sign-in result arrives through the helper's signInSuccess callback set up in
 * LoginScreen, not through this return value.
 */
private fun runKlarnaCallback(klarnaHelper: KlarnaSignInHelper?, context: BaseActivity): Unit? =
    klarnaHelper?.signIn(context)

/**
 * Calls onContinue before showing the sheet. Every caller here passes a lambda that sends
 * OnLoginFinished, so the view model leaves its login state before the connect sheet appears.
 */
private fun startLogin(
    context: BaseActivity,
    credentials: LoginCredentials,
    onContinue: () -> Unit,
) {
    onContinue()
    ConnectSocialBottomSheet
        .newInstance(credentials)
        .run {
            this.show(context.supportFragmentManager, null)
        }
}

private fun showAppSettings(context: Context) {
    // Accepts any Context and resolves the main activity itself. If none is found, no sheet is
    // shown.
    context.findMainActivity?.supportFragmentManager?.let { fragmentManager ->
        AppSettingsBottomSheet.newInstance().show(fragmentManager, "AppSettingsBottomSheet")
    }
}

/**
 * Hosts Apple sign-in in a WebView inside a Dialog. The flow ends when the client reports success
 * or cancel, when the dialog is dismissed, or when the activity is destroyed.
 */
private fun startAppleLogin(context: BaseActivity, viewModel: LoginViewModel, url: String) {
    // Returns early while a dialog is already open, so a second tap does not open a second dialog.
    if (loginDialog != null) {
        return
    }
    // Locked to portrait for the duration of the dialog. Both the dismiss listener and the client
    // callbacks restore the unspecified orientation.
    context.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val dialog = Dialog(context)
    val webView = WebView(context)
    // Dismisses the dialog if the activity is destroyed while it is open, which then runs the same
    // cleanup as any other dismiss.
    val destroyObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            dialog.dismiss()
        }
    }
    // Every way of closing the dialog passes through here: it clears loginDialog so a new sign-in
    // can start, detaches the observer, restores orientation and destroys the WebView.
    dialog.setOnDismissListener {
        loginDialog = null
        context.lifecycle.removeObserver(destroyObserver)
        context.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        webView.destroy()
    }
    // The observer and loginDialog are set only after the dismiss listener is installed, so
    // cleanup is already in place when they take effect.
    context.lifecycle.addObserver(destroyObserver)
    loginDialog = dialog
    webView.isVerticalScrollBarEnabled = false
    webView.isHorizontalScrollBarEnabled = false
    webView.webViewClient =
        AppleLoginWebViewClient(
            resultCallback = object : SocialLoginListener {
                override fun onCancel() {
                    loginDialog?.dismiss()
                    context.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                }

                // Sends the credentials to the view model without dismissing the dialog. The
                // dialog stays open until the client calls onSuccess or onCancel, and the result
                // returns later as AppleLoginResultEffect.
                override fun onLoginComplete(
                    idToken: String,
                    email: String?,
                    firstName: String,
                    lastName: String,
                ) {
                    viewModel.onEvent(
                        LoginEvent.AppleLoginEvent(
                            LoginCredentials(
                                socialType = LoginCredentials.AuthProvider.APPLE,
                                token = idToken,
                                email = email,
                                firstName = firstName,
                                lastName = lastName,
                            ),
                        ),
                    )
                }

                override fun onSuccess() {
                    loginDialog?.dismiss()
                    context.setOrientationSafely(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                }
            },
            activity = context,
        )
    // JavaScript is enabled on this WebView before the sign-in URL is loaded.
    webView.settings.javaScriptEnabled = true
    webView.loadUrl(url)
    // Reads the dialog through loginDialog, which was set above to this same dialog, then attaches
    // the WebView and shows it.
    loginDialog?.setContentView(webView)
    loginDialog?.show()
}
