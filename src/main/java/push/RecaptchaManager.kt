/*
 * Wraps a reCAPTCHA client that `initialize` creates and `execute` uses to get a token. Until
 * `initialize` succeeds the client stays null and `execute` returns null. Failures on both paths
 * go to Crashlytics rather than being thrown to the caller.
 */
package push

import android.app.Application
import android.content.Context
import app.log.AppLogger
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.google.android.recaptcha.RecaptchaErrorCode
import com.google.android.recaptcha.RecaptchaException
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RecaptchaManager(private val context: Context) {

    private var client: RecaptchaClient? = null

    suspend fun execute(
        action: RecaptchaAction = RecaptchaAction.LOGIN
    ): String? {
        // Copied to a local so the null check smart-casts despite the field being mutable.
        val client = client
        if (client == null) {
            FirebaseCrashlytics.getInstance().log("reCAPTCHA client is null")
            return null
        }

        val result = client.execute(action)

        if (result.isFailure) {
            result.exceptionOrNull()
                ?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        }
        // The token on success; null after a failed execution.
        return result.getOrNull()
    }

    suspend fun initialize() {
        // The context must be an Application instance, or this cast throws.
        val result = Recaptcha.getClient(context as Application, "YOUR_RECAPTCHA_SITE_KEY")

        if (result.isSuccess) {
            client = result.getOrNull()
        }

        val exception = result.exceptionOrNull()
        if (exception != null) {
            AppLogger.error("RecaptchaManager initialize failed", exception)
            // Every failure is logged, but internal reCAPTCHA errors are kept out of the crash
            // reports.
            if (exception !is RecaptchaException || exception.errorCode != RecaptchaErrorCode.INTERNAL_ERROR) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    companion object
}
