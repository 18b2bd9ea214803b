/*
 * A DialogEvent asking to show the given TermsSection link.
 */
package registration

data class ShowLink(val link: TermsSection) : DialogEvent
