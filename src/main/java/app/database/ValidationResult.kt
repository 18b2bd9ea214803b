/*
 * Carries an error message; an empty message means valid.
 */
package app.database

data class ValidationResult(
    val error: String = ""
) {
    val valid: Boolean = error.isEmpty()
}
