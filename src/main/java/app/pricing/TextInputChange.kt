/*
 * Carries a possibly null text value as one kind of InputChange.
 */
package app.pricing

data class TextInputChange(val value: String?) : InputChange()
