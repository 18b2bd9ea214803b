/*
 * Event for a tap on a link to a given terms section.
 */
package registration

data class LinkClick(val link: TermsSection) : RegistrationEvent
