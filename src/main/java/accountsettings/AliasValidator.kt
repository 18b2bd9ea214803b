/*
 * Checks the account settings form fields in a SettingsAccountBinding and returns the string
 * resource id of the first failing check, or -1 when all pass.
 */
package accountsettings

import app.core.HtmlPatterns
import app.resources2.R
import app.ui.binding.SettingsAccountBinding

object AliasValidator {

    /**
     * Returns the first failing field's string resource if invalid, else -1.
     */
    fun validationError(binding: SettingsAccountBinding): Int {
        // find() accepts a match anywhere in the fourth cell's text.
        val matches = HtmlPatterns.pattern.matcher(binding.fourthCell.text).find()

        return when {
            binding.fifthCell.text.isEmpty() -> R.ResourceIds2.FIFTH_CELL_EMPTY
            binding.sixthCell.text.isEmpty() -> R.ResourceIds2.SIXTH_CELL_EMPTY
            binding.eighthCell.text.isEmpty() -> R.ResourceIds2.EIGHTH_CELL_EMPTY
            binding.ninthCell.text.isEmpty() -> R.ResourceIds2.NINTH_CELL_EMPTY
            binding.secondCell.text.isEmpty() -> R.ResourceIds2.SECOND_CELL_EMPTY
            binding.seventhCell.text.isEmpty() -> R.ResourceIds2.SEVENTH_CELL_EMPTY
            binding.fourthCell.text.isEmpty() -> R.ResourceIds2.FOURTH_CELL_EMPTY
            // This is only reached for non-empty fourth cell text, and text with no match yields
            // the same id as empty text.
            !matches -> R.ResourceIds2.FOURTH_CELL_EMPTY
            else -> -1
        }
    }
}
