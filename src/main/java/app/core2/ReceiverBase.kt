/*
 * Bodyless sealed class; subclasses must live in this package and module.
 */
package app.core2

sealed class ReceiverBase
