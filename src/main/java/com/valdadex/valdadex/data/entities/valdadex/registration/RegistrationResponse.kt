/*
 * Wraps a single user object, which may be null.
 */
package com.valdadex.valdadex.data.entities.valdadex.registration

data class RegistrationResponse(
    val user: UserDto?
)
