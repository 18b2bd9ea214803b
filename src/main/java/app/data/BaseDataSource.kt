/*
 * Wraps network calls for subclasses and turns each outcome into a ResultState. A request first
 * goes through fetchClientToken. That method obtains a client access token under a shared mutex,
 * but only when no access or refresh token is stored. The request then goes through
 * executeRequest, which runs safeApiCall and lets the object from getTokenRefresher decide whether
 * to fail, substitute a result or run the call again. safeApiCall maps successful bodies, HTTP
 * error bodies and thrown exceptions to states with messages from resources. callWithRetry repeats
 * one call on IO or non-429 HTTP exceptions, and getResultByPollingForStatus repeats whole
 * requests until a poll reports completion.
 */
package app.data

import android.util.Log
import app.core.ResultState
import app.log.recordTagged
import app.network.ApiCall
import app.network.ApiService
import app.network3.ConnectivityHelper
import app.prefs2.PrefStore
import app.resources2.ResourceIds2
import app.text.TextResources
import api.GsonObjectWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginBody
import com.valdadex.valdadex.data.entities.valdadex.authenticatioin.ClientLoginData
import com.valdadex.valdadex.data.entities.valdadex.core.PollResponse
import com.valdadex.valdadex.data.entities.valdadex.core.PollStatus
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Every collaborator is read through dependencies on each access rather than kept in fields, so a
 * subclass only supplies a BaseDataSourceInject.
 */
abstract class BaseDataSource(private val dependencies: BaseDataSourceInject) {
    private val api: ApiService get() = dependencies.getAuthenticationService()

    /**
     * Returns [text] when it is not empty, otherwise the general error message.
     */
    protected fun getGeneralErrorMessage(text: String? = ""): String {
        // For example, null or "" yields the general_error string, while "Timeout" is returned
        // unchanged.
        return if (text.isNullOrEmpty()) resources.getString(ResourceIds2.general_error) else text
    }

    /**
     * Maps HTTP status codes to user-friendly messages.
     * Returns null if no specific message exists for the status code.
     */
    protected fun defaultErrorMessage(): String = getGeneralErrorMessage()

    /**
     * Passes no text, so this always yields the general_error string, the same as
     * defaultErrorMessage.
     */
    protected fun unknownErrorMessage(): String = getGeneralErrorMessage()

    protected fun getMessageOrDefault(text: String? = ""): String = getGeneralErrorMessage(text)

    /**
     * Only 429 and the four listed 5xx codes have a message, so callers must supply their own
     * fallback for any other code; 501 or 404, for example, returns null.
     */
    protected fun getHttpErrorMessage(httpStatusCode: Int): String? = when (httpStatusCode) {
        429 -> resources.getString(ResourceIds2.api_rate_limit_error)
        500, 502, 503, 504 -> resources.getString(ResourceIds2.server_issue_error)
        else -> null
    }

        /**
         * Supplies the object whose saveShippingOption judges each result inside executeRequest.
         */
        fun getTokenRefresher(): ShippingRepository {
            return dependencies.getErrorResolver()
        }

        val gson: Gson get() = dependencies.getGson()
    val resources: TextResources get() = dependencies.getResourceProvider()

/**
 * Ensures a client token is fetched before executing the request.
 */
protected suspend fun callWithAuth(call: suspend () -> Response<*>): ResultState<*> {
    // The token step runs before the request so that the request can use a stored token. A failed
    // token fetch is only logged, and the request still runs.
    fetchClientToken()
    return executeRequest(call)
}

// Polls until the response reports a completed status, doubling the delay between attempts up to maxDelay.
suspend fun getResultByPollingForStatus(
    attempts: Int = 10,
    initialDelay: Duration = 100.milliseconds,
    maxDelay: Duration = 5.seconds,
    call: suspend () -> Response<*>
): ResultState<*> {
    // The delay doubles after each unfinished attempt, capped at maxDelay. With the defaults the
    // waits are 100, 200, 400, 800, 1600 and 3200 ms, then 5 s three times: nine waits for ten
    // attempts.
    var currentDelay = initialDelay

    // Each attempt is a full callWithAuth, so the token check and resolver handling run every
    // time. An error result does not end polling early.
    repeat(attempts) { attempt ->
        val result = callWithAuth(call)

        // A result counts as done only when the body's data is a PollResponse whose status is
        // Completed. Any other status, or a null body or data, moves on to the next attempt.
        if (result is ResultState.SuccessState) {
            val body = result.successData as ValdadexBaseResponse<*>?
            val pollData = body?.data as PollResponse?
            val status = pollData?.getPollStatus()

            if (status == PollStatus.Completed) {
                // The returned success is built from the inner data alone, not from the whole
                // response wrapper.
                return ResultState.SuccessState((result.successData as ValdadexBaseResponse<*>).data)
            }
        }

        // No wait follows the last attempt, so running out of attempts returns at once.
        if (attempt < attempts - 1) {
            delay(currentDelay)
            currentDelay = (currentDelay * 2).coerceAtMost(maxDelay)
        }
    }

    return ResultState.ErrorState()
}

    /**
     * The retries here happen inside a single executeRequest pass, so the resolver sees only the
     * final outcome. An exception left over after retrying propagates to safeApiCall, which turns
     * it into an ErrorState.
     */
    protected suspend fun callWithRetry(call: () -> ApiCall<*>): ResultState<*> {
        fetchClientToken()
        return executeRequest {
            // The call is created once; once it has been executed, later attempts run a clone of
            // it.
            val currentApiCall = call()
            val currentDelayTime = 100L
            val primaryRetries = 3

            // The base wait grows with the square of the attempt index: 0 ms after the first
            // failure and 100 ms after the second. The third failure is rethrown instead of waited
            // on.
            repeat(primaryRetries) { attempt ->
                var backoffTime = currentDelayTime * attempt * attempt
                try {
                    val apiCallToExecute = if (currentApiCall.isExecuted) currentApiCall.clone() else currentApiCall
                    return@executeRequest apiCallToExecute.execute()
                } catch (e: Exception) {
                    // Retry on IO errors and on HTTP errors other than 429
                    val shouldRetry = when (e) {
                        is HttpException -> e.code() != 429
                        is IOException -> true
                        else -> false
                    }

                    // Rethrow on the last attempt, or when the error is a 429 or any exception
                    // that is neither an HttpException nor an IOException.
                    if (attempt == primaryRetries - 1 || !shouldRetry) {
                        throw e
                    }

                    // A "Retry-After" header overrides the backoff, but never below the base delay
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // delay treats the header value as milliseconds, after 10 is
                                // added. For example, "500" gives a 510 ms wait, while "0" gives
                                // 10, which is raised to 100. A non-numeric value, such as an HTTP
                                // date, keeps the squared backoff.
                                val headerTime = retryAfter.toLong()
                                backoffTime = (headerTime + 10).coerceAtLeast(currentDelayTime)
                            } catch (numEx: NumberFormatException) {
                            }
                        }
                    }

                    delay(backoffTime)
                }
            }

            // Gives the lambda a value on every path. With three attempts the last one always
            // returns or throws, so this line is not reached.
            throw IllegalStateException("Unknown exception from executeWithRetry")
        }
    }

    companion object {
        /**
         * Living in the companion, this one lock is shared by all instances and subclasses, so
         * concurrent requests fetch the client token one at a time.
         */
        private val clientTokenMutex = Mutex()

        /**
         * safeApiCall uses this to give such exceptions the general message instead of their own
         * text.
         */
        fun isNetworkError(e: Throwable): Boolean =
            e is IOException || e is TimeoutException

        /** The fallback map position when no other is known: the point LocationRefinementCell centres on. */
        fun getDefaultPosition(): GeoPoint = GeoPoint(59.329444, 18.068611)
    }

    protected suspend fun fetchClientToken() {
        // Runs on the IO dispatcher because the preference reads and the blocking execute happen
        // inside.
        withContext(Dispatchers.IO){
            // When offline, the token fetch is skipped and the request that follows runs without a
            // token.
            if (!ConnectivityHelper.isConnected()) return@withContext
            clientTokenMutex.withLock {
                val accessPref = PrefStore.StringPref("user_access")
                val refreshPref = PrefStore.StringPref("user_refresh")
                // The check runs after the lock is taken. A caller that waited while another
                // fetched a token finds it stored and returns without a second login.
                if (accessPref.value != null || refreshPref.value != null) return@withContext

                try {

                    // The retry loop below matches callWithRetry, with the same 0 and 100 ms waits
                    // and the same Retry-After handling.
                    val call = api.clientLogin(ClientLoginBody())

                    val currentApiCall = call
                    val currentDelayTime = 100L
                    val primaryRetries = 3

                    val response = run {
                        repeat(primaryRetries) { attempt ->
                            var backoffTime = currentDelayTime * attempt * attempt
                            try {
                                val apiCallToExecute = if (currentApiCall.isExecuted) currentApiCall.clone() else currentApiCall
                                return@run apiCallToExecute.execute()
                            } catch (e: Exception) {
                                val shouldRetry = when (e) {
                                    is HttpException -> e.code() != 429
                                    is IOException -> true
                                    else -> false
                                }

                                if (attempt == primaryRetries - 1 || !shouldRetry) {
                                    // Re-throw to be caught by outer catch block
                                    throw e
                                }

                                if (e is HttpException) {
                                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                                    if (!retryAfter.isNullOrEmpty()) {
                                        try {
                                            val headerTime = retryAfter.toLong()
                                            backoffTime = (headerTime + 10).coerceAtLeast(currentDelayTime)
                                        } catch (numEx: NumberFormatException) { }
                                    }
                                }

                                delay(backoffTime)
                            }
                        }

                        throw IllegalStateException("Unknown exception from executeWithRetry")
                    }

                    if (response.isSuccessful) {
                        // Only a successful response stores the access token from its body. Any
                        // other outcome stores nothing, so the next request tries the login again.
                        val body = response.body()?.data as ClientLoginData?
                        accessPref.commitValue(body?.accessToken)
                    }
                }catch (e: CancellationException){
                    // Cancellation is rethrown so the coroutine stops instead of logging it as a
                    // failure.
                    throw e
                }
                catch (e: Throwable){
                    recordTagged("BaseDataSource", "Failed fetch client token", e)
                    // Other failures are only recorded. ensureActive still throws if the coroutine
                    // was cancelled meanwhile.
                    ensureActive()
                }


            }
        }
    }

    /**
     * Extract a human-readable error message from an unsuccessful [Response].
     */
    protected fun Response<*>.getResponseErrorMessage(): String? =
        message().takeIf { !it.isNullOrEmpty() }
            ?: getHttpErrorMessage(code())

    /**
     * Safely performs a network [call] and wraps the outcome into a [ResultState].
     * - Success: parses body into [ValdadexBaseResponse] if possible.
     * - Error: extracts code/message for downstream handling.
     * - Exception: maps network errors to localized messages.
     */
    protected suspend fun safeApiCall(
        call: suspend () -> Response<*>
    ): ResultState<*> {
        return try {
            // Any exception from the call, including those that callWithRetry rethrows, ends up in
            // the outer catch blocks.
            val response = call()
            val code = response.code()
            val body = response.body()

            // A successful response with a null body takes the error branch. Its message then
            // comes from the status line or the status code.
            if (response.isSuccessful && body != null) {
                // A body that cannot be read as a ValdadexBaseResponse is still returned, with
                // empty code and message.
                val parsed: ValdadexBaseResponse<*>? = try {
                    // A JsonElement body is turned back into text and parsed to read its code and
                    // message. The original body, not the parsed copy, becomes successData.
                    when (body) {
                        is JsonElement -> gson.fromJson(body.toString(), ValdadexBaseResponse::class.java)
                        is ValdadexBaseResponse<*> -> body
                        else -> null
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Throwable) {
                    null
                }

                ResultState.SuccessState(
                    successData = body,
                    code   = parsed?.code    ?: "" ,
                    message= parsed?.message ?: "",
                    httpCode = code
                )
            } else {
                // If reading or parsing the error body throws, the exception is recorded to
                // Crashlytics. The message then falls back to the status line or the status-code
                // text.
                val err = response.errorBody()
                if (err != null) {
                    try {
                        val w   = GsonObjectWrapper.parse(err.string())
                        // The fallback given for the message is the status-code text or an empty
                        // string, for example server_issue_error for a 503 and "" for a 400.
                        val msg = w.getStringOrFallback("message", getHttpErrorMessage(code) ?: "")
                        val sc  = w.getStringOrFallback("code", "")
                        ResultState.ErrorState(msg, sc, "", w,code)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // For example, a 429 with an empty status message gets the rate-limit
                        // text, while a 404 with an empty one gets a null message.
                        ResultState.ErrorState(response.getResponseErrorMessage())
                    }
                } else {
                    ResultState.ErrorState(response.getResponseErrorMessage())
                }
            }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (throwable: Throwable) {
            when {
                isNetworkError(throwable) -> {
                    // Network failures get the general error text rather than the exception's
                    // message.
                    ResultState.ErrorState(resources.getString(ResourceIds2.general_error))
                }
                else -> {
                    val message = throwable.message ?: throwable.toString()
                    // Other exceptions are logged under the ResultState class name. Their message,
                    // or their toString when the message is null, becomes the error text.
                    Log.e(ResultState::class.java.simpleName, message, throwable)
                    ResultState.ErrorState(message)
                }
            }
        }
    }

    /**
     * Executes a [call] with optional token-resolution retry behavior.
     * - Uses [ErrorResolverResult] to decide whether to refresh and retry.
     * - Verification outcomes mapped to typed [ResultState].
     */
 protected suspend fun executeRequest(
        call: suspend () -> Response<*>
    ): ResultState<*> {

        // Holds the resolver's verdict from the previous pass; it starts as a default
        // ErrorResolverResult.
        var errorResolverResult = ErrorResolverResult()

        while (true) {

            // safeApiCall already converts exceptions other than cancellation; this catch is a
            // second guard that returns the general message.
            val result = try {
                safeApiCall(call)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (_: Throwable) {
                ResultState.ErrorState(getGeneralErrorMessage())
            }

            // After a pass whose verdict asked for a retry, the new result is returned without
            // asking the resolver again. This stops the loop after that one repeat.
            if(errorResolverResult.isRetryable) return result

            // Every result, success or error, goes to the resolver.
            errorResolverResult = getTokenRefresher().saveShippingOption(result)

            // The branches are checked in order. A deleted user without a verification token fails
            // with the resolver's message and code, and a rejected verification fails with an
            // empty error. A verification token for login replaces the result with the resolver's
            // data. A retryable verdict loops, and anything else returns the call's own result.
            when {
                !errorResolverResult.hasVerificationToken
                        && errorResolverResult.code == "UserIsDeleted" -> {
                    return ResultState.ErrorState(errorResolverResult.message, errorResolverResult.code)
                }

                errorResolverResult.isVerificationRejected -> {
                    return ResultState.ErrorState()
                }

                errorResolverResult.hasVerificationToken
                        && errorResolverResult.purpose == "login" -> {
                    return ResultState.SuccessState(errorResolverResult.data)
                }

                errorResolverResult.isRetryable -> {
                    // retry the call once more
                }

                else -> return result
            }
        }
    }
}
