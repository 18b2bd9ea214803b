/*
 * Validates registration form fields. Each RegistrationField maps to a FieldRule that combines
 * length, pattern and custom checks, with error texts looked up through the injected
 * TextResources. observeValidation runs only the synchronous rules through the inherited
 * validateRules. The suspending validate reuses that result and calls the field's asyncValidator
 * only when those rules return no error. An empty error string means the field passed, and a field
 * with no entry in the map yields a default ValidationResult.
 */
package registration

import androidx.core.util.PatternsCompat
import app.core.PreferenceStore
import app.data.AccountRepository
import app.database.BaseValidator
import app.database.FieldRule
import app.database.LengthRule
import app.database.PatternRule
import app.database.ValidationResult
import app.extensions.parseDate
import app.pnr.PersonalNumber
import app.resources2.R
import app.text.TextResources
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Implements FieldValidationRepository on top of BaseValidator; the repository backs the
 * asynchronous e-mail and alias checks, and the store backs the phone check.
 */
class RegistrationFormValidator @Inject constructor(
    private val resourceProvider: TextResources,
    private val registrationRepository: AccountRepository,
    private val valdadexPhoneNumberUtil: PreferenceStore
) :
    BaseValidator(resourceProvider), FieldValidationRepository {

    /**
     * Built once per instance, so the formatted maximum-length messages are fixed at construction;
     * for example, the first-name text is formatted with 30. DateOfBirth and Ssn have no
     * LengthRule and rely only on their validator lambda. The Phone validator passes only when
     * toLongOrNull succeeds and the store's check against state.phoneLength returns true. An empty
     * value, or one beyond Long range, therefore fails. Leading zeros are lost before that check,
     * so "0701" reaches it as 701.
     */
    private val fieldRules: Map<RegistrationField, FieldRule<RegistrationState>> = mapOf(
        RegistrationField.First to FieldRule(
            R.string.registration_prompt_first_name,
            LengthRule(FIRST_NAME_MIN, R.string.registration_field_first_name_min),
            LengthRule(
                FIRST_NAME_MAX,
                errorMessage = resourceProvider.getFormattedString(
                    R.string.registration_field_first_name_max,
                    FIRST_NAME_MAX
                )
            )
        ),
        RegistrationField.Last to FieldRule(
            R.string.registration_prompt_last_name,
            LengthRule(LAST_NAME_MIN, R.string.registration_field_last_name_min),
            LengthRule(
                LAST_NAME_MAX,
                errorMessage = resourceProvider.getFormattedString(
                    R.string.registration_field_last_name_max,
                    LAST_NAME_MAX
                )
            )
        ),
        RegistrationField.AddressStreet to FieldRule(
            R.string.registration_prompt_street,
            LengthRule(STREET_MIN, R.string.registration_field_street_min),
            LengthRule(
                STREET_MAX,
                errorMessage = resourceProvider.getFormattedString(
                    R.string.registration_field_street_max,
                    STREET_MAX
                )
            )
        ),
        RegistrationField.AddressZip to FieldRule(
            R.string.registration_prompt_zip,
            LengthRule(POST_CODE_MIN, R.string.registration_field_invalid_length),
            LengthRule(POST_CODE_MAX, R.string.registration_field_invalid_length)
        ),
        RegistrationField.AddressCity to FieldRule(
            R.string.registration_prompt_city,
            LengthRule(CITY_MIN, R.string.registration_field_city_min),
            LengthRule(
                CITY_MAX,
                errorMessage = resourceProvider.getFormattedString(
                    R.string.registration_field_city_max,
                    CITY_MAX
                )
            )
        ),
        RegistrationField.DateOfBirth to FieldRule(
            R.string.registration_prompt_date_of_birth,
            validator = { value, _ ->
                if (value.parseDate() == null) {
                    // Any value that parseDate cannot turn into a date gets this message; a
                    // parsable one returns an empty string, meaning no error.
                    resourceProvider.getString(R.string.registration_field_date_of_birth_error)
                } else ""
            }
        ),
        RegistrationField.Ssn to FieldRule(
            R.string.registration_prompt_ssn,
            validator = { value, _ ->
                if (PersonalNumber.computeChecksum(value)) {
                    ""
                } else resourceProvider.getString(R.string.registration_field_social_security_number_error)
            }
        ),
        RegistrationField.Email to FieldRule(
            R.string.registration_prompt_email,
            LengthRule(EMAIL_MIN, R.string.registration_field_email_min),
            LengthRule(
                EMAIL_MAX,
                errorMessage = resourceProvider.getFormattedString(
                    R.string.registration_field_email_max,
                    EMAIL_MAX
                )
            ),
            PatternRule(PatternsCompat.EMAIL_ADDRESS, errorMessage = R.string.registration_field_invalid_email),
            asyncValidator = { email, _ ->
                registrationRepository.updateAccountEmail(email)
            }
        ),
        RegistrationField.Phone to FieldRule(
            R.string.registration_prompt_mobile_number,
            pattern = PatternRule(
                Pattern.compile("[0-9]*")
            ),
            validator = { value, state ->
                if (value.toLongOrNull()?.let { valdadexPhoneNumberUtil.isExpired(it, state.phoneLength) } == true) ""
                else resourceProvider.getString(R.string.registration_field_invalid_mobile_number_error)
            }
        ),
        RegistrationField.Alias to FieldRule(
            R.string.registration_prompt_nick_name,
            LengthRule(ALIAS_MIN, R.string.registration_field_nick_name_min),
            LengthRule(
                ALIAS_MAX,
                errorMessage = resourceProvider.getFormattedString(R.string.registration_field_nick_name_max, ALIAS_MAX)
            ),
            PatternRule(
                Pattern.compile("[a-ɏA-Ɏ0-9\\-_]*"),
                errorMessage = R.string.registration_field_invalid_nickname
            ),
            asyncValidator = { alias, _ -> registrationRepository.updateAccountPhone(alias) }
        )
    )

    override fun observeValidation(field: RegistrationField, value: String, state: RegistrationState): ValidationResult {
        // A field missing from fieldRules passes with a default result instead of throwing.
        val fieldRule = fieldRules[field] ?: return ValidationResult()
        // Only the synchronous rules run here; no suspend or repository call is made.
        return validateRules(fieldRule, value, state)
    }

    override suspend fun validate(field: RegistrationField, value: String, state: RegistrationState): ValidationResult {
        val fieldRule = fieldRules[field] ?: return ValidationResult()
        // The synchronous rules run first, so a value they reject never reaches the asynchronous
        // check; an e-mail rejected by its LengthRule or PatternRule never triggers
        // updateAccountEmail.
        val ruleResult = observeValidation(field, value, state)
        val asyncValidator = fieldRule.asyncValidator
        // A synchronous error takes priority, and a field without an asyncValidator passes once
        // its rules do.
        val validationResult = if (ruleResult.error.isNotEmpty()) {
            ruleResult.error
        } else if (asyncValidator == null) {
            ""
        } else {
            // The string returned by the repository call becomes the error text as is, so it has
            // to be empty for the field to pass.
            asyncValidator(value, state)
        }
        return ValidationResult(validationResult)
    }

    /**
     * These are the limits handed to the LengthRule entries; the max messages are formatted from
     * the same constants, so changing a limit also changes the number shown.
     */
    private companion object {
        const val FIRST_NAME_MIN = 2
        const val FIRST_NAME_MAX = 30
        const val LAST_NAME_MIN = 2
        const val LAST_NAME_MAX = 30
        const val STREET_MIN = 5
        const val STREET_MAX = 50
        const val POST_CODE_MIN = 4
        /**
         * The zip field uses one invalid-length message for both limits, so that text carries no
         * number.
         */
        const val POST_CODE_MAX = 9
        const val CITY_MIN = 2
        const val CITY_MAX = 36
        const val EMAIL_MIN = 5
        const val EMAIL_MAX = 255
        const val ALIAS_MIN = 2
        const val ALIAS_MAX = 50
    }
}
