/*
 * Sealed root of sheet events, for example OpenDiscountSheet, so subclasses must be in this
 * package and module.
 */
package app.core2

sealed class SheetEvent
