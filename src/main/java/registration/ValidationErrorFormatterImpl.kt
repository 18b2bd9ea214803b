/*
 * Turns a registration ValidationError into display text, using the error's own message if it is
 * non-empty, otherwise a generic resource string tagged with the error code.
 */
package registration

import app.text.TextResources
import app.resources2.R
import com.valdadex.valdadex.data.entities.valdadex.registration.ValidationError

class ValidationErrorFormatterImpl(
    private val resourceProvider: TextResources,
) : ValidationErrorMapper {
    override fun toMessage(error: ValidationError?): String = error?.message?.takeIf { it.isNotEmpty() } ?: buildDefaultMessage(error?.errorCode)

    private fun buildDefaultMessage(errorCode: String?): String {
        val base = resourceProvider.getString(R.string.am_global_registration_errorCode_12)
        // For example, code "E5" gives "base (E5)", while a null or empty code gives base alone.
        return if (!errorCode.isNullOrEmpty()) {
            "$base ($errorCode)"
        } else {
            base
        }
    }
}
