package app.data

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import app.core.KlarnaUser
import app.core.JalvafenSessionManager
import app.core.ResultState
import app.core2.PasswordChanged
import app.device.ScreenMetrics
import app.network.ValdadexApi
import app.realm.util.safeWrite
import app.resources2.R
import app.events.EventChannel
import com.facebook.AccessToken
import io.realm.kotlin.Realm
import push.RecaptchaManager
import push.UserSessionStore
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.valdadex.valdadex.models.user.removeAllMes
import com.valdadex.valdadex.screens.login.LoginCredentials
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for social login (Google, Apple, Facebook, Klarna) and password login.
 */
class SocialLoginRepository @Inject constructor(
    private val remote: ValdadexApi,
    private val deviceInfo: ScreenMetrics.DeviceInfo,
    private val recaptchaManager: RecaptchaManager,
    private val userDataRepository: ReviewRepository,
    private val valdadexEvents: EventChannel<Any?>,
    private val valdadexAnalytics: UserSessionStore,
    private val credentialManager: CredentialManager,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), AuthRepository {

    /**
     * Routes to the appropriate auth method based on provider type.
     */
    override suspend fun loginWithCredentials(credentials: LoginCredentials): ResultState<*> {
        // The when has no else branch, so a new AuthProvider value fails to compile until it gets
        // a branch here. For Klarna, credentials.token holds the access token.
        return when (credentials.socialType) {
            LoginCredentials.AuthProvider.GOOGLE -> {
                requestAuthCode(credentials.token)
            }
            LoginCredentials.AuthProvider.APPLE -> {
                resetPassword(credentials.token, credentials.idToken)
            }
            LoginCredentials.AuthProvider.FACEBOOK -> {
                authenticateWithProvider(AccessToken.getCurrentAccessToken())
            }
            LoginCredentials.AuthProvider.KLARNA -> {
                loginWithKlarna(credentials.idToken, credentials.userId, credentials.token, credentials.refreshToken)
            }
        }
    }

    /**
     * Logs in with a username and password.
     */
    override suspend fun loginWithPassword(username: String?, password: String?): ResultState<*> {
        // Null and empty are both rejected. The username is checked first, so only one error is
        // returned and nothing reaches the network.
        if (username.isNullOrEmpty()) {
            return ResultState.ErrorState(
                errorMessage = resources.getString(R.string.error_username_required)
            )
        }
        if (password.isNullOrEmpty()) {
            return ResultState.ErrorState(
                errorMessage = resources.getString(R.string.error_password_required)
            )
        }

        // Stored users are cleared only after both fields pass validation, so a rejected form
        // keeps the current user. Clearing finishes before the request starts.
        clearMessagesSafely()

        val result = callWithAuth {
            remote.login(
                username,
                password,
                deviceInfo.androidId,
                JalvafenSessionManager.sessionId.orEmpty(),
                recaptchaManager.execute().orEmpty()
            )
        }

        // The event reflects the API result only, so it is recorded as "login" even if saving the
        // user later fails.
        trackLoginEvent(result.isSuccess, "Password")
        return persistResult(result)
    }

    /**
     * Logs in with Facebook credentials.
     */
    override suspend fun authenticateWithProvider(credentials: AccessToken?): ResultState<*> {
        // A null credential returns before anything is cleared, so existing stored users stay in
        // place.
        when (credentials) {
            null -> return ResultState.ErrorState(
                errorMessage = resources.getString(R.string.error_missing_login_token)
            )
            else -> {}
        }

        clearMessagesSafely()

        val result = callWithAuth {
            remote.loginWithFacebook(
                credentials.token,
                credentials.userId,
                deviceInfo.androidId,
                JalvafenSessionManager.sessionId.orEmpty(),
                recaptchaManager.execute().orEmpty()
            )
        }

        trackLoginEvent(result.isSuccess, "Logged in with Facebook")
        return persistResult(result)
    }

    /**
     * Logs in with an Apple id token and authorization code.
     */
    override suspend fun resetPassword(idToken: String?, authorizationCode: String?): ResultState<*> {
        when (idToken) {
            null -> return ResultState.ErrorState(
                errorMessage = resources.getString(R.string.error_missing_login_token)
            )
            else -> {}
        }

        clearMessagesSafely()

        val result = callWithAuth {
            remote.loginWithApple(
                idToken,
                authorizationCode.orEmpty(),
                deviceInfo.androidId,
                JalvafenSessionManager.sessionId.orEmpty(),
                recaptchaManager.execute().orEmpty()
            )
        }

        trackLoginEvent(result.isSuccess, "Logged in with Apple")
        return persistResult(result)
    }

    /**
     * Logs in with a Google token.
     */
    override suspend fun requestAuthCode(token: String?): ResultState<*> {
        when (token) {
            null -> return ResultState.ErrorState(
                errorMessage = resources.getString(R.string.error_missing_login_token)
            )
            else -> {}
        }

        clearMessagesSafely()

        val result = callWithAuth {
            remote.loginWithGoogle(
                token,
                deviceInfo.androidId,
                JalvafenSessionManager.sessionId.orEmpty(),
                recaptchaManager.execute().orEmpty()
            )
        }

        trackLoginEvent(result.isSuccess, "Logged in with Google")
        return persistResult(result)
    }

    /**
     * Changes the password and notifies listeners.
     */
    override suspend fun changePassword(oldPassword: String, newPassword: String): ResultState<*> {
        // Any result is handed to persistResult before PasswordChanged is posted on success, so
        // listeners run after the outcome is settled.
        val result = callWithAuth { remote.resetPassword(oldPassword, newPassword) }
        val persisted = persistResult(result)
        if (result.isSuccess) valdadexEvents.post(PasswordChanged)
        return persisted
    }

    /**
     * Initiates Google Sign-In via Credential Manager.
     * Returns the Google ID token credential on success.
     */
    override suspend fun initAuthSession(context: Context): ResultState<*> {
        val googleIdOption = GetSignInWithGoogleOption.Builder("<GOOGLE_SERVER_CLIENT_ID>")
            .build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        return try {
            val response = credentialManager.getCredential(
                context = context,
                request = request
            )
            toLoginResult(response)
        } catch (e: GetCredentialException) {
            errorResult(e)
        }
    }

    /**
     * Checks an email with the API; a success carries no data.
     */
    override suspend fun checkEmailAvailable(email: String): ResultState<*> {
        // Any data in a success is dropped, so callers get an empty SuccessState.
        val response = callWithAuth { remote.validateResetPassword(email) }
        return when (response) {
            is ResultState.SuccessState -> ResultState.SuccessState<Any>()
            else -> response as ResultState.ErrorState
        }
    }

    /**
     * Logs in with Klarna tokens and saves the user on success.
     */
    suspend fun loginWithKlarna(
        idToken: String?,
        sub: String?,
        accessToken: String?,
        refreshToken: String?
    ): ResultState<*> {
        // Stored users are removed before the request, so a failed Klarna login still leaves no
        // earlier user behind.
        clearMessagesSafely()
        val result = callWithAuth {
            // The API takes refreshToken before accessToken, the reverse of this method's
            // parameters, so the arguments are deliberately swapped here.
            remote.loginWithKlarna(
                idToken.orEmpty(),
                sub.orEmpty(),
                refreshToken.orEmpty(),
                accessToken.orEmpty(),
                deviceInfo.androidId,
                JalvafenSessionManager.sessionId.orEmpty(),
                recaptchaManager.execute().orEmpty()
            )
        }
        trackLoginEvent(result.isSuccess, "Logged in with Klarna")
        when (result) {
            // Any result that is not SuccessState must be a ResultState.ErrorState; another ResultState
            // subtype would throw ClassCastException here.
            !is ResultState.SuccessState -> return result as ResultState.ErrorState
            else -> {}
        }
        return userDataRepository.submitReview(ResponseMappers.toDomainError(result))
    }

    override suspend fun verifyAuthCode(user: KlarnaUser): ResultState<*> {
        return loginWithKlarna(
            idToken = user.token.idToken,
            sub = user.userData.sub,
            accessToken = user.token.accessToken,
            refreshToken = user.token.refreshToken
        )
    }

    // --- Internal helpers ---

    /**
     * Removes the stored users on the main thread before a new login.
     */
    private suspend fun clearMessagesSafely() {
        // The realm write runs on Dispatchers.Main whatever the caller's dispatcher is, and this
        // function returns only after it completes.
        withContext(Dispatchers.Main) {
            realm.safeWrite {
                removeAllMes()
            }
        }
    }

    /**
     * Converts a CredentialManager response to a Resource.
     * Extracts the Google ID token credential.
     */
    private fun toLoginResult(response: GetCredentialResponse): ResultState<*> {
        val credential = response.credential
        val googleToken = when {
            // Only a CustomCredential with exactly this type string is parsed. Any other
            // credential gives the generic Google sign-in error.
            credential is CustomCredential && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" ->
                try {
                    GoogleIdTokenCredential.createFrom(credential.data)
                } catch (e: GoogleIdTokenParsingException) {
                    // A token that cannot be parsed surfaces the parser's own message, which may
                    // be null.
                    return ResultState.ErrorState(errorMessage = e.message)
                }
            else -> return ResultState.ErrorState(errorMessage = resources.getString(R.string.error_google_sign_in_failed))
        }
        return ResultState.SuccessState(googleToken)
    }

    /**
     * Extracts the user-facing error message from a GetCredentialException.
     */
    private fun errorResult(e: GetCredentialException): ResultState<*> {
        return ResultState.ErrorState(errorMessage = e.message)
    }

    /**
     * Saves the logged-in user on success; otherwise returns the error.
     */
    private suspend fun persistResult(result: ResultState<*>): ResultState<*> {
        // Only a success is saved through submitReview, and its result becomes the login result.
        // Every other result must be a ResultState.ErrorState.
        return when (result) {
            is ResultState.SuccessState -> userDataRepository.submitReview(ResponseMappers.toDomainError(result))
            else -> result as ResultState.ErrorState
        }
    }

    private suspend fun trackLoginEvent(success: Boolean, method: String) {
        // Events are always sent from the main thread. The name is "login" or "login_fail", and
        // the method is a free-text label.
        withContext(Dispatchers.Main) {
            valdadexAnalytics.trackEvent(
                if (success) "login" else "login_fail",
                "method" to method
            )
        }
    }
}
