/*
 * Immutable value holding a primary flag and a selected name.
 */
package app.auth

data class OneTimePasswordState(
    val isPrimary: Boolean,
    val selectedName: String,
)
