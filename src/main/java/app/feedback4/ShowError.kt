/*
 * Error event that carries a title and a message for display.
 */
package app.feedback4

data class ShowError(val title: String, val message: String) : ErrorEvent
