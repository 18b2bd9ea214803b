/*
 * Runs the verification flow in a bottom sheet whose header and body are built by Compose from
 * VerificationState, while VerificationViewModel decides what happens next. Effects from the view
 * model become navigation here: child sheets for card verification, one-time password and
 * single-choice selection, a custom tab, a support or BankID link, and the Ixsafen document and
 * face capture. Capture results come back through onActivityResult, and list picks come back from
 * the selection sheet; both go to the view model as events. Info, error and success texts arrive
 * on three separate streams and are shown as messages.
 */
package app.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.cardverification.CardVerificationFragment
import app.core.BankIdLauncher
import app.data.VerificationSession
import app.singlechoice.SingleChoiceListBottomSheet
import app.syi.edit.TriggerVerification
import app.util2.ContextActions
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.upload.Captures
import com.valdadex.valdadex.screens.verification.customtab.ValdadexCustomTabActivity
import push.AppConfig
import ui.bottomsheet.valdadexBottomSheetHeader
import verification.onetimepassword.OneTimePasswordBottomSheet

class VerificationBottomSheet : SupportBaseFragment<VerificationState>() {

    companion object {
        /**
         * Puts the trigger in the fragment arguments, which the fragment manager keeps when it
         * recreates the sheet.
         */
        fun newInstance(triggerVerification: TriggerVerification) = VerificationBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("arg_trigger_verification", triggerVerification)
            }
        }
    }

    override val viewModel: VerificationViewModel by viewModels()
    /**
     * Assigned when a capture starts, but it can still be unset when the result arrives, for
     * example after the fragment has been recreated.
     */
    private lateinit var ixsafen: Ixsafen

    private fun showVerificationDialog(verificationSession: VerificationSession) {
        CardVerificationFragment
            .newInstance(verificationSession)
            .show(childFragmentManager, null)
    }

    private fun openVerificationInCustomTab(verificationSession: VerificationSession) {
        ValdadexCustomTabActivity.start(requireActivity(), verificationSession.webpageURL)
    }

    /**
     * The first value holds the choices and the second holds the preselected one. The picked item
     * goes back to the view model wrapped in a MessageEvent.
     */
    private fun showSelectionSheet(data: Pair<List<String>, String>) {
        SingleChoiceListBottomSheet
            .newInstance(items = ArrayList(data.first), selectedItem = data.second)
            .withListener { viewModel.onEvent(MessageEvent(it)) }
            .show(childFragmentManager, null)
    }

    private fun startIxsafenCapture(documentScanningToken: String) {
        // The flow shows its steps in the array's order: welcome, document, face, final. Only the
        // three listed document types are offered, and NFC reading is turned off.
        val config = IxsafenConfig.builder(requireContext())
            .withCustomFlow(arrayOf(FlowStep.WELCOME, FlowStep.CAPTURE_DOCUMENT, FlowStep.CAPTURE_FACE, FlowStep.FINAL))
            .withSDKToken(documentScanningToken)
            .withAllowedDocumentTypes(
                listOf(
                    DocumentType.PASSPORT,
                    DocumentType.DRIVING_LICENCE,
                    DocumentType.NATIONAL_IDENTITY_CARD
                )
            )
            .disableNFC()
            .build()

        ixsafen = IxsafenFactory.create(requireContext()).client
        // 5541 is the request code of the Ixsafen capture flow
        ixsafen.startActivityForResult(this, 5541, config)
    }

    private fun showVerificationSummary(verificationSession: VerificationSession) {
        OneTimePasswordBottomSheet.newInstance(verificationSession).show(
            childFragmentManager, null
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Must match the request code passed in startIxsafenCapture, otherwise Ixsafen results are
        // never handled. The ixsafen client set there is the one reused here.
        if (requestCode == 5541) {
            // Completion and exit go to the view model as events, but Ixsafen errors are shown
            // straight away as an error sheet.
            val responseListener = object : Ixsafen.IxsafenResultListener {
                override fun userCompleted(captures: Captures) {
                    viewModel.onEvent(DocumentScanningUserComplete.INSTANCE)
                }

                override fun userExited(exitCode: ExitCode) {
                    viewModel.onEvent(UserExitedEvent)
                }

                override fun onError(exception: IxsafenException) {
                    showError(message = exception.message)
                }
            }

            // Reading an unset lateinit property throws, so a fresh client is made here before the
            // result is handed over.
            if (!::ixsafen.isInitialized) ixsafen = IxsafenFactory.create(requireContext()).client
            ixsafen.handleActivityResult(resultCode, data, responseListener)
        }
    }

    /**
     * Cancelling the sheet tells the view model to retry, just as the header's back button does.
     */
    override fun onSheetCanceled() {
        super.onSheetCanceled()
        viewModel.emitRetry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each effect type is sent to one handler. Because the when has no else branch, effects
        // that are not listed are ignored. ShowSupport is matched by equality with its single
        // instance, not by type.
        viewModel.effects.observe(viewLifecycleOwner) {
            when (it) {
                is OpenSessionEvent -> showVerificationSummary(it.verificationSession)
                ShowSupport.INSTANCE -> ContextActions.openUrl(AppConfig.WebLink.CONTACT.url, requireContext())
                is OpenUrlEvent -> BankIdLauncher.launchUrl(it.url, activity)
                is ShowSelectionEvent -> showSelectionSheet(it.selection)
                is OpenCustomTabEvent -> showVerificationDialog(it.verificationSession)
                is StartIxsafenEvent -> startIxsafenCapture(it.token)
                is ShowSummaryEvent -> openVerificationInCustomTab(it.verificationSession)
            }
        }

        // Empty strings are skipped on all three message streams, so an empty value means there is
        // nothing to show.
        viewModel.bankIdMessages.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) showInfo(message = it)
        }

        viewModel.errorMessages.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) showError(message = it)
        }

        viewModel.statusMessages.observe(viewLifecycleOwner) {
            // The sheet closes on a success, so its message is shown on the activity.
            if (it.isNotEmpty()) showSuccess(message = it, showOnActivity = true)
        }
    }

    /**
     * The back button notifies the view model with emitRetry before it dismisses the sheet.
     */
    @Composable
    override fun Header(state: VerificationState) = valdadexBottomSheetHeader(
        showBackButton = true,
        onBackClick = {
            viewModel.emitRetry()
            dismiss()
        }
    )

    /**
     * The sheet has no footer.
     */
    @Composable
    override fun Footer(state: VerificationState) = Unit

    /**
     * The state is passed straight into the view, and every UI event goes to the view model's
     * onEvent.
     */
    @Composable
    override fun Body(state: VerificationState) = VerificationView(
        state = state,
        onEvent = viewModel::onEvent
    )
}
