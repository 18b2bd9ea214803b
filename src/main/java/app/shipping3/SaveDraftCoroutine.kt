/*
 * Suspend action that saves the package size for a draft through updateShippingPackage.
 */
package app.shipping3

import com.valdadex.valdadex.models.drafts.ListingDraft
import kotlin.jvm.internal.Ref

internal class SaveDraftCoroutine(
    private val vm: ShippingBottomSheetViewModel,
    private val sizeId: Ref.ObjectRef<Int>,
    private val draftId: String,
    private val draft: ListingDraft
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The size id is read from its holder at call time; linkedItemId is sent only for edit
        // requests, otherwise null.
        vm.listingService.updateShippingPackage(
            sizeId = sizeId.element,
            draftId = draftId,
            linkedItemId = if (draft.isEditRequest) draft.linkedItemId else null
        )
    }
}
