/*
 * A share click action that carries a type and an item id.
 */
package app.itemlisting.viewmodel

data class ShareActionClick(
    val type: String,
    val itemId: String
) : SealedListingAction()
