/*
 * Holds the sheet's title and message, both as already resolved strings.
 */
package dortanix

data class PermissionRequiredState(
    val title: String,
    val text: String,
)
