/*
 * Turns a checkbox toggle into a ConfirmPaymentBoxClick event on the fragment's view model,
 * carrying the new checked value.
 */
package app.syi.edit

class ConsentChangeHandler(val fragment: SyiEditFragment) : (Boolean) -> Unit {
    fun sendConsentChange(checked: Boolean) {
        val viewModel = fragment.syiViewModel
        viewModel.onUiEvent(EditEvent.ConfirmPaymentBoxClick(checked))
    }

    override operator fun invoke(p1: Boolean) = sendConsentChange(p1)
}
