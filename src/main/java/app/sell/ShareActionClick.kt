/*
 * Share action carrying a type string and item id, with data-class value equality.
 */
package app.sell

data class ShareActionClick(
    val type: String,
    val itemId: String
) : ShareAction()
