/*
 * Helpers over OkHttp requests and responses: count a response's chain of prior responses, stop
 * after three, and detect user login URLs.
 */
package app.network2

import okhttp3.Request
import okhttp3.Response

fun Response.getRetryCount(): Int = generateSequence(this) { it.priorResponse }.count()

fun Response.hasExceededRetries(): Boolean = getRetryCount() >= 3

fun Request.isLoginRequest(): Boolean = url.toString().contains("/users/login")
