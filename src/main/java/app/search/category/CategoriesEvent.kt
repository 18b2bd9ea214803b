/*
 * Sealed root type for the events that category rows pass to their action callback.
 */
package app.search.category

sealed class CategoriesEvent
