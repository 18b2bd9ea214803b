/*
 * Sealed base for listing-edit events, so subclasses must be in this package and module.
 */
package app.sell.listingedit

sealed class ForSaleEditEvent
