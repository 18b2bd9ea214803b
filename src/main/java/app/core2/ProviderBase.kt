/*
 * Sealed base declared without members or subclasses in this file.
 */
package app.core2

sealed class ProviderBase
