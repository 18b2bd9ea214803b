/*
 * Declares Utils2, a sealed class with no members.
 */
package app.util

sealed class Utils2
