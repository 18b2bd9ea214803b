/*
 * Carries the outcome of a registration attempt: optional user data, an error flag and field
 * validation errors.
 */
package app.data

import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto

data class RegistrationResult(private val user: UserDto? = null,val isError: Boolean = false, val validationErrors: List<com.valdadex.valdadex.data.entities.valdadex.registration.ValidationError> = emptyList(), private val code: String = "") {
    /**
     * Only the error flag and validation errors decide success. The user and code play no part.
     */
    val isSuccess:Boolean = !isError && validationErrors.isEmpty()
}
