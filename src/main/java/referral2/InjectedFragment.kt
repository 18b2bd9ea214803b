/*
 * The sheet renders ReferralState in BaseHiltFragment's header, body and footer slots. Taps become
 * DialogAction events sent to ReferralViewModel. The one-shot ReferralEvent effects it emits back
 * are handled in onViewCreated, which copies the code or opens the share chooser.
 */
package referral2

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.util2.ContextActions
import com.valdadex.valdadex.R
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader
import valdadex.components.compose.ProgressIndicator

/** The referral sheet: the user's referral code (tap to copy), its conditions, and a share button. */
internal class InjectedFragment : BaseHiltFragment<ReferralState>() {

    /**
     * viewModels() scopes the view model to this fragment, so it lives as long as the fragment
     * rather than the activity.
     */
    override val viewModel: ReferralViewModel by viewModels()

    @Composable
    override fun renderHeader(state: ReferralState) {
        // The close button dismisses the sheet directly, without going through the view model.
        valdadexBottomSheetHeader(showCloseButton = true, onClose = { dismiss() })
    }

    @Composable
    override fun renderBody(state: ReferralState) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            val referral = state.referral
            // Until the referral loads, only a spinner shows. return@Column leaves the column's
            // lambda, not renderBody, so nothing below it is drawn.
            if (referral == null) {
                ProgressIndicator()
                return@Column
            }
            // A tap only asks the view model to copy; the copy itself happens when its
            // CopyToClipboard effect arrives in onViewCreated.
            Text(
                text = referral.referralCode,
                style = MaterialTheme.typography.headlineSmall,
                modifier = Modifier.clickable { viewModel.onEvent(DialogAction.CopyCodeClick.INSTANCE) }
            )
            Text(
                text = stringResource(R.string.terms_and_conditions),
                modifier = Modifier.padding(top = 16.dp).clickable { viewModel.onEvent(DialogAction.ConditionsClick.INSTANCE) }
            )
            // The conditions show only while the state flag is set; the terms link above sends
            // ConditionsClick, and the view model owns the flag.
            if (state.isConditionsExpanded) {
                Text(text = referral.conditions, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }

    @Composable
    override fun renderFooter(state: ReferralState) {
        // Share stays disabled until a referral has loaded, matching the spinner in the body.
        ValdadexBottomSheetFooter(
            primaryButtonText = stringResource(R.string.share),
            primaryButtonEnabled = state.referral != null,
            onPrimaryButtonClicked = { viewModel.onEvent(DialogAction.ShareClick.INSTANCE) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops the observer when the view is destroyed, even if
        // the fragment lives on.
        viewModel.effects.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ReferralEvent.CopyToClipboard -> {
                    ContextActions.copyToClipboard(event.code, context)
                    showSuccess(message = getString(R.string.copiedToClipboard))
                }
                is ReferralEvent.ShowShareSheet -> {
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, event.referral.referralCode)
                    // The chooser lets the user pick the target app each time, under the
                    // shareTitle heading.
                    startActivity(Intent.createChooser(intent, getString(R.string.shareTitle)))
                }
            }
        }
    }

    companion object {
        fun newInstance(): InjectedFragment = InjectedFragment()
    }
}
