/*
 * DraftEvent with a title and description; equality compares both strings.
 */
package app.core2

data class ApplyAutofillEvent(val title: String, val description: String) : DraftEvent
