/*
 * Screen state; the unblocked default shows the Block option until the user lookup sets it.
 */
package blocking

data class BlockReportState(val isUserBlocked: Boolean = false)
