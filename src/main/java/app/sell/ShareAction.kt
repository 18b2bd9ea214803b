/*
 * Sealed base for share actions; ShareActionClick extends it.
 */
package app.sell

sealed class ShareAction {
}
