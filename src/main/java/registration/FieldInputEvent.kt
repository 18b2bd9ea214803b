/*
 * Event carrying the latest text entered into one registration field.
 */
package registration

data class FieldInputEvent(val field: RegistrationField, val input: String) : RegistrationEvent
