/*
 * Passes each message it receives to the activity's showErrorMessage.
 */
package com.valdadex.valdadex.screens.listing

// Referencia a showErrorMessage: (String) -> Unit
internal class ShowErrorMessageReference(
    private val activity: ItemListingActivity
) : (String) -> Unit {

    override fun invoke(message: String) {
        activity.showErrorMessage(message)
    }
}
