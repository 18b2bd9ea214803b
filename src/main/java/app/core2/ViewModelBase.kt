/*
 * Sealed class with an empty body and no subclasses shown.
 */
package app.core2

sealed class ViewModelBase
