/*
 * Reports whether validation failed, along with a list of validation errors that may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

data class RegistrationErrorDto(
    val hasValidationErrors: Boolean,
    val validationErrors: List<ValidationError>?
)
