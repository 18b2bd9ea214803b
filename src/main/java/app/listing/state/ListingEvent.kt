/*
 * Sealed base for listing events; subclasses extend it elsewhere.
 */
package app.listing.state

sealed class ListingEvent
