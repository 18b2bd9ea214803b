/*
 * Sealed marker type with no members or subclasses here.
 */
package app.core2

sealed class FragmentBase
