/*
 * Validates an email value through the SuspendStore put call by building one field rule with a
 * pattern check and passing it to the inherited validateRules.
 */
package app.validation

import androidx.core.util.PatternsCompat
import app.database.BaseValidator
import app.database.FieldRule
import app.database.PatternRule
import app.database.ValidationResult
import app.resources2.ResourceIds2
import app.text.TextResources
import javax.inject.Inject

class EmailAddressValidator @Inject constructor(
    resourceProvider: TextResources
) : BaseValidator(resourceProvider), SuspendStore {

    /**
     * Checks the value against PatternsCompat.EMAIL_ADDRESS; a mismatch reports
     * invalidEmailError under the email field name.
     */
    override suspend fun put (userId: String, value: Any?): ValidationResult {
        // A null value becomes an empty string and any other value its toString text; userId is
        // passed along as the rule's state.
        return validateRules(
            rule = FieldRule<Any?> (
                fieldName = ResourceIds2.emailFieldName,
                pattern = PatternRule(PatternsCompat.EMAIL_ADDRESS, errorMessage = ResourceIds2.invalidEmailError)
            ), value = value?.toString() ?: "", state = userId
        )
    }
}
