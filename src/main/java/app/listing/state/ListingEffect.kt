/*
 * Sealed base for listing effects; no members or subclasses appear here.
 */
package app.listing.state

sealed class ListingEffect
