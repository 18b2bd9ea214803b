package app.syi.edit

/**
 * Forwards the chosen edit type to the view model.
 */
class EditTypeSwitcher(
    private val receiver: SyiViewModel
) : (SyiEditType) -> Unit {
    override fun invoke(editType: SyiEditType) {
        // No validation happens here; every chosen type reaches switchSyiEditType.
        receiver.switchSyiEditType(editType)
    }
}
