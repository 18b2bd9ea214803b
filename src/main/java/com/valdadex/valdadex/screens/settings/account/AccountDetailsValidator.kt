/*
 * Checks the account settings form fields in a fixed order and reports the first problem as a
 * string resource id. It returns -1 when every field passes, so callers must tell -1 apart from a
 * real resource id.
 */
package com.valdadex.valdadex.screens.settings.account

import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FragmentAccountSettingsBinding
import com.valdadex.valdadex.util.RegexPatterns

object AccountDetailsValidator {


    /**
     * Reads the current text of each input straight from the binding and checks first name, last
     * name, street, zip, city, phone, then email. Only the first failing field's message is
     * returned, so a form with both first name and phone empty yields the first name message.
     */
    fun validate(binding: FragmentAccountSettingsBinding): Int {

        val matcher = RegexPatterns.EMAIL_REGEX.matcher(binding.email.getText())
        // find() succeeds when the pattern matches anywhere in the email text, not only when it
        // matches the whole text.
        val validEmail = matcher.find()
        // This starting value is replaced in every branch of the when below.
        var message: Int = R.string.settings_account_email_required

        when {
            binding.firstname.getText().isEmpty() -> {
                message = R.string.settings_account_firstname_required
            }
            binding.lastname.getText().isEmpty() -> {
                message = R.string.settings_account_lastname_required
            }
            binding.street.getText().isEmpty() -> {
                message = R.string.settings_account_street_required
            }
            binding.zip.getText().isEmpty() -> {
                message = R.string.settings_account_zip_required
            }
            binding.city.getText().isEmpty() -> {
                message = R.string.settings_account_city_required
            }
            binding.phone.getText().isEmpty() -> {
                message = R.string.settings_account_phone_required
            }
            // An empty email is rejected on its own here, whatever the regex would report for
            // empty text.
            binding.email.getText().isEmpty() || !validEmail -> {
                message = R.string.settings_account_email_required
            }
            else -> message = -1
        }

        return message
    }

}
