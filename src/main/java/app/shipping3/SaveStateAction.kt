/*
 * Action that writes the state's toSaveState result into the saved state handle under
 * key-save-state.
 */
package app.shipping3

internal class SaveStateAction(
    private val vm: ShippingBottomSheetViewModel
) : (ShippingBottomSheetState) -> Unit {
    override fun invoke(state: ShippingBottomSheetState) {
        vm.savedStateHandle["key-save-state"] = state.toSaveState()
    }
}
