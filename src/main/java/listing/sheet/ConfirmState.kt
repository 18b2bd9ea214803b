/*
 * Title and message for the sheet; either may be null.
 */
package listing.sheet

data class ConfirmState(val title: String?, val message: String?)
