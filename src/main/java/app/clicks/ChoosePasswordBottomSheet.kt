/*
 * Shows a bottom sheet for choosing a new password. newInstance packs a reset key and source into
 * the fragment arguments. Body renders ChoosePasswordView and sends its UI events to the view
 * model's handleEvent, and the header offers a close button. Once the view exists, one-shot events
 * from the view model become error or success messages, or open web pages for contact or forgotten
 * credentials. The success and forgot-credentials paths close the sheet, while the contact path
 * leaves it open.
 */
package app.clicks

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.util2.ContextActions
import push.AppConfig
import ui.bottomsheet.valdadexBottomSheetHeader

class ChoosePasswordBottomSheet : ClickFragmentBase<ChoosePasswordState>() {
    override val viewModel: ChoosePasswordViewModel by viewModels()

    companion object {

        fun newInstance(key: String, source: String): ChoosePasswordBottomSheet {
            val fragment = ChoosePasswordBottomSheet()
            val args = Bundle().apply {
                putString(ARGUMENT_KEY_RESET_PASSWORD_KEY, key)
                putString(ARGUMENT_KEY_RESET_PASSWORD_SOURCE, source)
            }

            fragment.arguments = args
            return fragment
        }

        // The argument keys are private, so newInstance is the only code shown here that writes
        // them.
        private const val ARGUMENT_KEY_RESET_PASSWORD_KEY: String = "arg_key"
        private const val ARGUMENT_KEY_RESET_PASSWORD_SOURCE: String = "arg_source"
    }


    @Composable
    override fun Body(state: ChoosePasswordState) {
        ChoosePasswordView(state, viewModel::handleEvent)
    }

    @Composable
    override fun Header(state: ChoosePasswordState) {
        valdadexBottomSheetHeader(
            showCloseButton = true,
            onCloseClick = { this@ChoosePasswordBottomSheet.dismiss() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed and does not pile up when the view is recreated.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShowMessage -> {
                    this.showError(message = event.message)
                }
                is ShowMessageAndDismiss -> {
                    this.showMessageAndDismiss(event.message)
                }
                // ShowContact is matched by equality rather than with is, so it is a single object
                // and not a class with data.
                ShowContact -> {
                    openContact()
                }
                is ShowForgotPassword -> {
                    openForgotCredentials();
                }
                else -> {}
            }
        }

    }

    @Composable
    override fun Footer(state: ChoosePasswordState) {
    }


    private fun openForgotCredentials() {
        // Unlike openContact, this path closes the sheet right after the page is launched.
        ContextActions.openUrl(AppConfig.WebLink.FORGOT_CREDENTIALS.url, context)
        this.dismiss()
    }

    private fun openContact() {
        ContextActions.openUrl(AppConfig.WebLink.CONTACT.url, context)
    }

    private fun showMessageAndDismiss(message: String) {
        // The message is shown on the activity because the sheet is dismissed immediately
        // afterwards.
        this.showSuccess(message = message, showOnActivity = true)
        this.dismiss()
    }
}
