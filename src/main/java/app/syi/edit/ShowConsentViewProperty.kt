/*
 * Property reference that reads showConsentView from a SyiEditState, named showUpdateConsentView.
 */
package app.syi.edit

internal val showUpdateConsentView = SyiEditState::showConsentView
