/*
 * Empty sealed class; nothing in this package extends it here.
 */
package app.core2

sealed class NoInstanceHolder
