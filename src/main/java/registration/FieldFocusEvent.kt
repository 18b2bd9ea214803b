/*
 * Event reporting that a registration field gained focus (true) or lost it (false).
 */
package registration

data class FieldFocusEvent(val field: RegistrationField, val focus: Boolean) : RegistrationEvent
