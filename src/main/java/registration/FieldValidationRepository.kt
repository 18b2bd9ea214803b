package registration

import app.database.ValidationResult

interface FieldValidationRepository {
    /** The checks that need no server: length, pattern and the field's own rule. */
    fun observeValidation(field: RegistrationField, value: String, state: RegistrationState): ValidationResult

    /**
     * The same checks, followed, when they pass, by the field's server check.
     */
    suspend fun validate(field: RegistrationField, value: String, state: RegistrationState): ValidationResult
}
