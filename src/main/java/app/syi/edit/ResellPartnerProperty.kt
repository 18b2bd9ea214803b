/*
 * Property reference that reads resellPartner from a given SyiEditState.
 */
package app.syi.edit

internal val resellPartner = SyiEditState::resellPartner
