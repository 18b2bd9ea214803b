/*
 * Declares an empty sealed base type that item list events can extend.
 */
package app.bids

sealed class ItemListEvent
