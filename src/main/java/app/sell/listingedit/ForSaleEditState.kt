/*
 * Immutable form state; by default, confirm is disabled and no regions are listed.
 */
package app.sell.listingedit

data class ForSaleEditState(
	val isConfirmEnabled: Boolean = false,
	val expandableRegionNames: List<String> = listOf(),
	val selectedRegionName: String = "",
)
