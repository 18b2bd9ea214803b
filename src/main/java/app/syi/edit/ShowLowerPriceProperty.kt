/*
 * Property reference that reads showLowerPrice from a given SyiEditState.
 */
package app.syi.edit

internal val showLowerPrice = SyiEditState::showLowerPrice
