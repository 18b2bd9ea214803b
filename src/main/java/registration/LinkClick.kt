package registration

/**
 * As a data class, clicks on equal links compare equal.
 */
internal data class LinkClick(val link: Link) : RegistrationEvent
