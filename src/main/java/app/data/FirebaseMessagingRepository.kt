/*
 * Signs into Firebase Auth with a custom token issued by the backend, retrying a bounded number of
 * times. Each attempt in generateFirestoreAuth calls fetchFirebaseToken, which requests a token
 * through callWithAuth and passes a successful response to signInWithToken. signInWithToken parses
 * the token and awaits signInWithCustomToken on the IO dispatcher. The first successful attempt
 * returns at once. If every attempt fails, reportLoginFailure records the last failure and the
 * current user id in Crashlytics, and its message becomes the returned ErrorState.
 */
package app.data

import app.core.ResultState
import app.log.AppLogger
import app.network.RemoteApi
import push.AccountManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirebaseMessagingRepository(
    private val remote: RemoteApi,
    private val firebaseAuth: FirebaseAuth,
    private val accountManager: AccountManager,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject),
    FirestoreAuthRepository {

    /**
     * Runs maxAttempts + 1 attempts because the range is inclusive, so 2 gives attempts 0, 1 and
     * 2. A negative value runs none and reports a null failure, which yields an empty message.
     */
    override suspend fun generateFirestoreAuth(maxAttempts: Int): ResultState<*> {
        var lastFailure: ResultState<*>? = null
        for (retryCount in 0..maxAttempts) {
            // Each attempt receives the previous failure only so it can log it.
            lastFailure = fetchFirebaseToken(retryCount, lastFailure)
            if (lastFailure.isSuccess) {
                return lastFailure
            }
        }
        // Reporting runs on the main dispatcher, and the message it returns becomes the final
        // error state.
        val errorMessage = withContext(Dispatchers.Main) {
            reportLoginFailure(lastFailure)
        }
        return ResultState.ErrorState(errorMessage)
    }

    private suspend fun fetchFirebaseToken(retryCount: Int, lastFailure: ResultState<*>?): ResultState<*> {
        AppLogger.logger.log("LOGIN", "Fetching firebase token, attempt #", retryCount, "last error:", lastFailure?.message)
        val tokenResponse: ResultState<*> = callWithAuth {
            remote.createFirebaseToken("valdadex-prod-messaging")
        }
        // A non-success from callWithAuth ends this attempt without signing in, and the error
        // keeps the server code and HTTP code in its message.
        val result = tokenResponse as? ResultState.SuccessState ?: run {
            return ResultState.ErrorState(
                "FirebaseAuth Error generating JWT. Message: " + tokenResponse.message + " " +
                    "ServerCode: " + tokenResponse.code + " " +
                    "HttpCode: " + tokenResponse.httpCode
            )
        }
        return signInWithToken(result)
    }

    private suspend fun signInWithToken(tokenResponse: ResultState.SuccessState<*>): ResultState<*> {
        return withContext(Dispatchers.IO) {
            // Reads the "token" field. An empty value is treated as a parse failure and is never
            // sent to Firebase.
            val token = tokenResponse.toDomainError().getString("token")
            if (token.isEmpty()) {
                AppLogger.logger.logError(
                    "Error generating JWT. Could not parse token.",
                    tokenResponse.httpCode,
                    tokenResponse.code,
                    tokenResponse.message
                )
                return@withContext ResultState.ErrorState(tokenResponse.resultMessage)
            }
            AppLogger.logger.log("Generated JWT")
            val signInTask: Task<AuthResult> = firebaseAuth.signInWithCustomToken(token)
            try {
                // Blocks this IO thread until the sign-in task completes, so a failed or cancelled
                // task surfaces as an exception here.
                Tasks.await(signInTask)
            } catch (e: Exception) {
                val errorMessage = e.message
                FirebaseCrashlytics.getInstance().recordException(Exception("FirebaseAuth signInWithCustomToken failed: $errorMessage"))
                return@withContext ResultState.ErrorState(errorMessage)
            }
            ResultState.SuccessState()
        }
    }

    private fun reportLoginFailure(lastFailure: ResultState<*>?): String {
        val errorMessage = lastFailure?.message.orEmpty()
        // Falls back to "-1" when there is no current user or no id.
        val userId: String = this.accountManager.currentUser?.id?.toString() ?: "-1"

        FirebaseCrashlytics.getInstance().recordException(
            Exception(
                "FirebaseAuth Failed too many times to login to messaging... failing gracefully. " +
                        "FailureMessage: " + errorMessage + "UserId: " + userId
            )
        )
        AppLogger.logger.logError("Failed too many times to login to messaging... failing gracefully")
        return errorMessage
    }

}
