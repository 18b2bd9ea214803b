/*
 * Sealed base type whose subclasses must share this package and module.
 */
package app.pribelia

sealed class ScreenBase
