/*
 * Pairs a validation-failure flag with an optional list of errors.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

data class VerifyResponse(
    val hasValidationErrors: Boolean,
    val validationErrors: List<ValidationError>?
)
