/*
 * Sealed root for category events; subclasses must share its package and module.
 */
package app.search

sealed class CategoryEvent {
}
