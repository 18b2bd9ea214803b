/*
 * Hosts the one-time password entry screen in a bottom sheet and renders each part from one
 * OneTimePasswordState. The body passes user events to the view model's onEvent. The header title
 * comes from the state's purpose. When created, the sheet starts the SMS retriever and shows a
 * localized error if that start fails. Once its view exists, it dismisses itself on close events
 * and shows each error emitted by eventsOne.
 */
package verification.onetimepassword

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.auth.VerificationMapper
import app.data.VerificationSession
import app.extensions.adjustResizeForKeyboard
import app.resources2.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import ui.bottomsheet.valdadexBottomSheetHeader
import ui.bottomsheet.BaseComposeBottomSheet
import androidx.hilt.navigation.HiltViewModelFactory

class OneTimePasswordBottomSheet : BaseComposeBottomSheet<OneTimePasswordState>() {

    /**
     * The view model is scoped to this fragment and built through the Hilt factory, with the
     * fragment's default factory as fallback.
     */
    override val viewModel: VerificationViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    @Composable
    override fun renderFooter(state: OneTimePasswordState) {
    }

    @Composable
    override fun renderBody(state: OneTimePasswordState) {
        OneTimePasswordView(
            state = state,
            onEvent = viewModel::onEvent
        )
    }

    @Composable
    override fun renderHeader(state: OneTimePasswordState) {
        // Maps the purpose string to a string resource id, so the header text follows the purpose
        // stored in the state.
        val purposeStringRes = VerificationMapper.fallbackActionIdFor(state.purpose)
        valdadexBottomSheetHeader(getString(purposeStringRes), showCloseButton = true, onClose = { dismiss() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling this in onCreate rather than onViewCreated starts the retriever once per
        // fragment instance, not again each time the view is recreated.
        requestSmsRetriever()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustResizeForKeyboard()

        /**
         * Observe values
         */
        viewModel.closeEvent.observeEvent(viewLifecycleOwner) {
            dismiss()
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment lives on.
        viewModel.eventsOne.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun requestSmsRetriever() {
        // A successful start is only logged. On failure the user sees a fixed string resource, and
        // the exception's own message is not shown.
        SmsRetriever.getClient(requireActivity())
            .startSmsRetriever()
            .addOnSuccessListener(SmsSuccessHandler)
            .addOnFailureListener { exception ->
                showError(message = getString(R.string.sms_retriever_error))
            }
    }

    companion object {
        fun newInstance(verificationSession: VerificationSession): OneTimePasswordBottomSheet {
            return OneTimePasswordBottomSheet().apply {
                val bundle = Bundle().apply {
                    // The session is stored as a Parcelable in the fragment arguments, so it
                    // survives fragment recreation.
                    putParcelable("arg_verification_session", verificationSession)
                }
                arguments = bundle
            }
        }
    }
}
