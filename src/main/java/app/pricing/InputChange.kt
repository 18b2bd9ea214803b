/*
 * Empty sealed base for input changes; TextInputChange extends it.
 */
package app.pricing

sealed class InputChange {
}
