/*
 * Reducer that stores all purchases and the liquid flag, setting showDortaRex to its inverse, so
 * DortaRex shows only without liquid purchases.
 */
package app.shipping3

internal class SetPurchasesState(
    private val hasLiquidPurchases: Boolean,
    private val allPurchases: kotlinx.collections.immutable.PersistentList<PackagingPurchase>
) : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState) = setState.copy(allPurchases = allPurchases, hasLiquidPurchases = hasLiquidPurchases, showDortaRex = !hasLiquidPurchases)
}
