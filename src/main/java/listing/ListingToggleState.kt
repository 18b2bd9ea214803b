package listing

data class ListingToggleState(
    val isEditRequest: Boolean = false,
    val listingType: Int = -1,
) {
    // Listing types an edit request may switch to from the current one
    val availableTypes: List<Int>
        get() {
            return when {
                // Non-edit requests never offer a switch, whatever the type. The default -1 also
                // yields an empty list.
                !isEditRequest -> emptyList()
                listingType == 0 ||
                        listingType == 1 -> listOf(2)

                listingType == 2 -> listOf(
                    0,
                    1
                )

                else -> emptyList()
            }

        }
}
