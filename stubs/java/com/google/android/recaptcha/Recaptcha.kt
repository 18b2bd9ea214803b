// Stand-in for the reCAPTCHA Enterprise SDK (com.google.android.recaptcha): no verification service here;
// the client answers every action with a local, unverified token.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

/**
 * Makes tokens locally, ignoring site key and timeout; the real SDK gets them from reCAPTCHA's
 * service.
 */
object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Result.success(LocalClient)

    private object LocalClient : RecaptchaClient {
        override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
            Result.success("local-" + action.action + "-" + UUID.randomUUID())
    }
}

interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String>
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
        @JvmField val SIGNUP = RecaptchaAction("signup")
    }
}

enum class RecaptchaErrorCode { UNKNOWN_ERROR, NETWORK_ERROR, INTERNAL_ERROR }

class RecaptchaException(val errorCode: RecaptchaErrorCode, message: String? = null) : Exception(message)
