/*
 * Handles sign-in SDK callbacks. Errors are logged by name and reach the onError callback only
 * when fatal, while the token event is validated and turned into a KlarnaUser for signInSuccess. A
 * token event must carry a KlarnaSignInToken with both idToken and accessToken, and the idToken
 * must decode to a payload with a non-null sub. The first failed check sends one
 * KlarnaErrorException to onError and stops, so each callback ends in at most one of the two
 * lambdas.
 */
package app.core

import android.util.Base64
import app.log.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.selviren.mobile.sdk.KlarnaMobileSDKError
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaProductEvent
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.api.signin.model.KlarnaSignInToken
import com.valdadex.valdadex.models.klarna.KlarnaIDTokenPayload

class KlarnaSignInEventHandler(
    private val signInSuccess: (KlarnaUser) -> Unit,
    private val onError: (Any?) -> Unit
) : KlarnaEventHandler {
    /**
     * All missing-token failures share the MissingTokensError type and differ only in their
     * message.
     */
    private fun missingKlarnaTokenError(
        message: String
    ): KlarnaErrorException = KlarnaErrorException("MissingTokensError", message)

    private fun parseIdToken(
        idToken: String
    ): Result<KlarnaIDTokenPayload?> {
        // The second dot-separated segment holds the base64url JSON payload. A token with fewer
        // than two segments fails before any decoding.
        val parts = idToken.split(".")
        if (parts.size < 2) {
            return Result.failure(Exception("Missing idToken components, not enough components"))
        }

        var base64 = parts[1]
        // Restores the '=' padding stripped from the segment: a 10-character segment has remainder
        // 2 and gets '==' to reach 12.
        val mod4 = base64.length % 4
        if (mod4 != 0) {
            base64 += "=".repeat(4 - mod4)
        }
        val bytes = Base64.decode(base64, Base64.URL_SAFE)
        val json = String(bytes, Charsets.UTF_8)
        // A Gson parse error becomes a failure Result. A null payload is still a success and is
        // checked by the caller.
        return try {
            val payload = Gson().fromJson(json, KlarnaIDTokenPayload::class.java)
            Result.success(payload)
        } catch (e: Exception) {
            Result.failure(Exception("Missing idToken components"))
        }
    }

    override fun onError(
        klarnaComponent: KlarnaComponent,
        error: KlarnaMobileSDKError
    ) {
        val message = error.message
        val isFatal = error.isFatal
        // Names not listed here are not logged, but they still reach onError when fatal.
        when (error.name) {
            "KlarnaSignInErrorInvalidScope" -> {
                AppLogger.debug("KlarnaSignInError.InvalidScope")
            }

            "KlarnaSignInErrorInvalidClientID" -> {
                AppLogger.debug("KlarnaSignInError.InvalidClientID")
            }

            "KlarnaSignInErrorAlreadyInProgress" -> {
                AppLogger.debug("KlarnaSignInError.AlreadyInProgress")
            }

            "KlarnaSignInErrorInvalidMarket" -> {
                AppLogger.debug("KlarnaSignInError.InvalidMarket")
            }

            "KlarnaSignInErrorSignInFailed" -> {
                // Only this case records the SDK's error details and sends them to Crashlytics.
                val signInError = error.params["error"]
                val errorDescription = error.params["errorDescription"]
                AppLogger.error("KlarnaSignInError.SignInFailed $signInError $errorDescription")
                FirebaseCrashlytics.getInstance()
                    .log("KlarnaSignInError $errorDescription")
            }

            "KlarnaSignInErrorRenderButtonFailed" -> {
                AppLogger.debug("KlarnaSignInError.RenderButtonFailed")
            }

            "KlarnaSignInErrorInvalidCustomTabsReturnUrl" -> {
                AppLogger.debug("KlarnaSignInError.InvalidCustomTabsReturnUrl")
            }
        }
        if (isFatal) {
            // With one argument this call resolves to the onError constructor lambda, not to this
            // override. Non-fatal errors stop after logging.
            onError(error)
        }
    }

    override fun onEvent(
        klarnaComponent: KlarnaComponent,
        event: KlarnaProductEvent
    ) {
        // Only the token branch does work beyond logging; any other value of a() is ignored.
        when (event.a()) {
            "KlarnaSignInUserTappedButton" -> {
                AppLogger.debug("KlarnaSignInEvent.USER_TAPPED_BUTTON")
            }

            "KlarnaSignInUserCancelled" -> {
                AppLogger.debug("KlarnaSignInEvent.USER_CANCELLED")
            }

            "KlarnaSignInUserAuth" -> {
                AppLogger.debug("KlarnaSignInEvent.USER_AUTH")
            }

            "KlarnaSignInToken" -> {
                AppLogger.debug("KlarnaSignInEvent.SIGN_IN_TOKEN")
                // The checks run in a fixed order, and the first failure returns, so later fields
                // are never inspected after an error.
                val token =
                    (event.b()["KlarnaSignInToken"] as? KlarnaSignInToken) ?: run {
                        onError(missingKlarnaTokenError("Missing klarnaToken from event klarnaSignInToken."))
                        return
                    }
                val idToken = token.idToken ?: run {
                    onError(missingKlarnaTokenError("Missing idToken from event klarnaSignInToken."))
                    return
                }
                if (token.accessToken == null) {
                    onError(missingKlarnaTokenError("Missing accessToken from event klarnaSignInToken."))
                    return
                }
                val userDataResult = parseIdToken(idToken)
                val error = userDataResult.exceptionOrNull()
                if (error != null) {
                    onError(
                        KlarnaErrorException(
                            "FailedParseKlarnaUserData",
                            error.message ?: "Failed to parse user data"
                        )
                    )
                    return
                }
                // A successful Result can still hold null when the payload JSON decodes to
                // nothing.
                val userData = userDataResult.getOrNull() ?: run {
                    onError(missingKlarnaTokenError("Missing userData from event klarnaSignInToken."))
                    return
                }
                // sub is the only payload field required before success.
                if (userData.sub == null) {
                    onError(missingKlarnaTokenError("Missing userData sub from event klarnaSignInToken."))
                    return
                }
                signInSuccess(
                    KlarnaUser(
                        token = token,
                        userData = userData
                    )
                )
            }
        }
    }
}
