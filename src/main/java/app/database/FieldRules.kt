package app.database

import app.text.TextResources
import java.util.regex.Pattern

/**
 * A bound on the length of a field's value. The error is [errorMessage] when given, otherwise the
 * string [errorRes].
 */
class LengthRule(val length: Int, val errorRes: Int = 0, val errorMessage: String? = null)

/** The whole value must match [pattern]; the error is the string [errorMessage]. */
class PatternRule(val pattern: Pattern, val errorMessage: Int = 0)

/**
 * The rules of one form field, checked in this order: [minLength], [maxLength], [pattern], then
 * [validator]. [asyncValidator] is for the checks that ask the server; the form runs it itself.
 * Every check gives "" when the value passes, or the error text.
 */
class FieldRule<S>(
    val fieldName: Int,
    val minLength: LengthRule? = null,
    val maxLength: LengthRule? = null,
    val pattern: PatternRule? = null,
    val validator: ((String, S) -> String)? = null,
    val asyncValidator: (suspend (String, S) -> String)? = null,
)

/** Checks values against [FieldRule]s, with the error texts from [resourceProvider]. */
abstract class BaseValidator(private val resourceProvider: TextResources) {

    fun <S> validateRules(rule: FieldRule<S>, value: String, state: S): ValidationResult {
        val min = rule.minLength
        val max = rule.maxLength
        val pattern = rule.pattern
        val error = when {
            min != null && value.length < min.length -> errorOf(min)
            max != null && value.length > max.length -> errorOf(max)
            pattern != null && !pattern.pattern.matcher(value).matches() -> text(pattern.errorMessage)
            else -> rule.validator?.invoke(value, state) ?: ""
        }
        return ValidationResult(error)
    }

    private fun errorOf(rule: LengthRule): String = rule.errorMessage ?: text(rule.errorRes)

    private fun text(res: Int): String = if (res == 0) "" else resourceProvider.getString(res)
}
