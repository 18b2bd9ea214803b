/*
 * Click handler object that sends HelpClick to the fragment's view model.
 */
package app.syi.edit

internal class HelpDismissAction(private val fragment: SyiEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onEvent(SyiEditEvent.HelpClick)
    }
}
