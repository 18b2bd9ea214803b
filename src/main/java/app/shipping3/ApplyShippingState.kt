/*
 * Builds a reducer that merges loaded weights, measurements, purchase and package size into the
 * bottom-sheet state, then picks how the package weight is set. Shared values come through Ref
 * holders, so they are read when the reducer runs, not when it is built.
 */
package app.shipping3

import com.valdadex.valdadex.models.drafts.shippingv3.ShippingWeightV3
import com.valdadex.valdadex.models.item.PurchaseV2
import app.packaging.PackagingMeasurement
import kotlin.jvm.internal.Ref

internal class ApplyShippingState(
    private val weights: List<ShippingWeightV3>,
    private val vm: ShippingBottomSheetViewModel,
    private val updatedMeasurement: Ref.ObjectRef<PackagingMeasurement?>,
    private val loadedMeasurements: Ref.ObjectRef<List<PackagingMeasurement>?>,
    private val purchase: Ref.ObjectRef<PurchaseV2?>,
    private val packageSizeId: Ref.ObjectRef<Int?>,
    private val savedState: ShippingBottomSheetState.SaveState?,
    private val coveredWeight: Ref.ObjectRef<List<Int>>,
    private val derivedWeight: Int?
) : (ShippingBottomSheetState) -> ShippingBottomSheetState {
    override fun invoke(setState: ShippingBottomSheetState): ShippingBottomSheetState {
        // The recommended weight wins; otherwise the weight is computed from all options.
        val totalWeight = weights.firstOrNull { it.isRecommended }?.weight
            ?: vm.calculateTotalWeight(weights)
        val measurement = updatedMeasurement.element
        // A pending measurement is used once: clearing the holder stops a later run from passing
        // it to triggerWithPackagingFee again.
        if (measurement != null) {
            updatedMeasurement.element = null
        }
        val baseState = setState.copy(
            weights = weights,
            measurements = loadedMeasurements.element,
            purchase = purchase.element,
            packageSizeId = packageSizeId.element
        )

        // Precedence: a saved state goes to restoreState, then a selected purchase, then non-empty
        // covered weights, else only the total weight.
        val newState = when {
            savedState != null -> baseState.restoreState(savedState)
            else -> {
                val selectedPurchase = purchase.element
                when {
                    selectedPurchase != null -> baseState.withPurchase(selectedPurchase, totalWeight)
                    coveredWeight.element.isNotEmpty() -> vm.triggerWithPackagingFee(baseState, coveredWeight.element, measurement, derivedWeight)
                    else -> baseState.copy(packageWeight = totalWeight)
                }
            }
        }

        // Confirm is enabled only when the resulting state has displayable options.
        return newState.copy(isConfirmEnabled = newState.hasDisplayableOptions())
    }
}
