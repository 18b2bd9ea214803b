/*
 * Marks an item, of any type or null, for which more should be shown.
 */
package app.itemactions

data class ShowMore(val item: Any?): FetchAction
