/*
 * Suspend action that passes the captured item id, draft id and size type id to the listing
 * service's updateShippingPackage, ignoring its result.
 */
package app.shipping3

internal class DeleteDraftCoroutine(
    private val vm: ShippingBottomSheetViewModel,
    private val itemId: String?,
    private val draftId: String,
    private val shippingGroupSizeTypeId: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        vm.listingService.updateShippingPackage(
            itemId = itemId,
            draftId = draftId,
            shippingGroupSizeTypeId = shippingGroupSizeTypeId
        )
    }
}
