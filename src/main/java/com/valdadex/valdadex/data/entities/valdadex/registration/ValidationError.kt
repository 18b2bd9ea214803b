/*
 * Describes one failed validation check by error code, property, and message.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

data class ValidationError(
    val errorCode: String?,
    val propertyName: String?,
    val message: String? = ""
)
