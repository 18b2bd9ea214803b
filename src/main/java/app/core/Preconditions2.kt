/*
 * Soft assertions: a failed check logs an AssertionError through recordTagged instead of throwing,
 * and builds its message only on failure.
 */
package app.core

import app.log.recordTagged

fun check(condition: Boolean, message: () -> String) {
    if (!condition) fail(message())
}

fun fail(message: String, e: Throwable? = null) = failSoftly(AssertionError(message, e))

fun failSoftly(error: Throwable) {
    recordTagged("failSoftly", error = error)
}
