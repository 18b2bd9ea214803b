/*
 * Suspend block that submits a listing report for the chosen shipping item, with
 * showApplyConfirmations raised while the call runs.
 */
package app.shipping3

import kotlinx.coroutines.CoroutineScope

internal class SubmitListingCoroutine(
    private val vm: ShippingBottomSheetViewModel,
    private val listingId: String,
    private val item: ShippingItemState
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        vm.setState(ClearFlagsState)
        val result = vm.changeShippingRepository.submitListingReport(listingId, item.providerId, item.providerName, item.effectivePrice.toInt(), item.providerSizeId)
        vm.setState(ResetFlagsState)
        // Every result is posted to shared events; only a successful one also triggers result
        // events.
        vm.sharedEvents.post(result)
        if (result.isSuccess) {
            vm.resultEvents.trigger()
        }
    }
}
