/*
 * Sealed class with no body; any subclasses must share its package and module.
 */
package app.core2

sealed class ActivityBase
