/*
 * Passes each piece of picker data straight to the fragment's openCategoryPicker.
 */
package app.syi.edit

class CategoryPickerOpener(
    private val receiver: SyiEditFragment
) : (OpenCategoryPickerData) -> Unit {
    override fun invoke(param: OpenCategoryPickerData) {
        receiver.openCategoryPicker(param)
    }
}
