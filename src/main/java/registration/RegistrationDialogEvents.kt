package registration

/** Opens the "check your e-mail" sheet once a private registration is done. */
data class FieldEmail(val email: String) : DialogEvent

/** Opens the country list for the phone number's dialling code. */
data class CountryCodeEvent(val countryCode: String) : DialogEvent

/** Opens the country list for the member's country. */
data class CountryPickerEvent(val countryCode: String) : DialogEvent

/** Drops the focus from the form, e.g. after a suggested alias or a date was picked. */
data object ClearFocus

/** A suggested alias was tapped. */
data class AliasSuggestionClick(val alias: String) : RegistrationEvent
