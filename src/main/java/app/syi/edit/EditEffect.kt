/*
 * Lists the one-off results the edit screen can emit, such as navigation, sheets and scrolling.
 * The interface is sealed, so a when over it can cover every case.
 */
package app.syi.edit

sealed interface EditEffect {
	data object GoBack: EditEffect
	data object ShowHelp: EditEffect
	data class ShowMoreActions(val isEdit: Boolean): EditEffect
	data object ScrollToShipping: EditEffect
	/**
	 * Carries the title and description text for the autofill sheet.
	 */
	data class ShowAutofillSheet(val title: String, val description: String): EditEffect
	data object ShowFetchTemplate: EditEffect
	data object ShowSaveTemplate: EditEffect
	data object ShowSellerSettings: EditEffect
	data object ShowResellOnboarding: EditEffect
}
