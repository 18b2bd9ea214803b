package app.validation

import app.database.BaseValidator
import app.database.FieldRule
import app.database.PatternRule
import app.resources2.ResourceIds2
import app.text.TextResources
import app.util.ValidationPatterns

class EmailAddressValidator (
    resourceProvider: TextResources
) : BaseValidator(resourceProvider), SuspendStore {

    /**
     * Checks the value against ValidationPatterns.EMAIL_ADDRESS; a mismatch reports
     * invalidEmailError under the email field name.
     */
    override suspend fun put (userId: String, value: Any?): ValidationStateMsg {
        return validate(
            rule = FieldRule (
                fieldName = ResourceIds2.emailFieldName,
                rules = PatternRule(ValidationPatterns.EMAIL_ADDRESS, errToken = ResourceIds2.invalidEmailError)
            ), userId = userId, value = value
        )
    }
}
