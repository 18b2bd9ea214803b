/*
 * Reducer step that writes one custom-URL section into itemSectionCustomUrlData under its section
 * index.
 */
package app.home.sections

class ListingStateUpdate(
    private val index: Int,
    private val section: ItemSectionCustomUrlSection,
) {
    fun applyListing(it: StartState) = it.copy(
      itemSectionCustomUrlData = it.itemSectionCustomUrlData.put(index, section)
    )
}
