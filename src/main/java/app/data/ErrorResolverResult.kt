/*
 * Bundles an error-resolution outcome: the verification answer, its purpose, returned JSON data, a
 * message and a code.
 */
package app.data

import app.core2.VerificationFail
import app.core2.VerificationResult
import app.core2.VerificationSuccess
import com.google.gson.JsonObject

data class ErrorResolverResult(
    val verificationResult: VerificationResult? = null,
    val purpose: String = "",
    val data: JsonObject? = null,
    val message: String = "",
    val code: String = ""
) {

    /**
     * True only for a successful verification whose purpose is not "login"; the all-default
     * instance has a null answer, so this and both flags below are false.
     */
    val isRetryable: Boolean
        get() = hasVerificationToken && purpose != "login"

    val isVerificationRejected: Boolean
        get() = verificationResult is VerificationFail

    val hasVerificationToken: Boolean
        get() = verificationResult is VerificationSuccess
}
