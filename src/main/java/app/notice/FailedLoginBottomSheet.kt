/*
 * Renders a failed-login notice from FailedLoginState: a centered title, body text, an optional
 * suspension line and one control per action. Clicking an action never opens its link directly. It
 * sends an OpenUrl event to FailedLoginViewModel, which re-emits it as an effect.
 * renderSideEffects collects that effect and passes it to ContextActions.openUrl.
 */
package app.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.resources2.R
import app.util2.ContextActions
import valdadex.components.compose.SingleEventEffect
import valdadex.components.compose.ValdadexDivider
import valdadex.components.compose.ValdadexPrimaryButtonWithText
import valdadex.components.compose.HeaderText
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.MediumText
import valdadex.components.compose.asPlainText
import valdadex.components.compose.CheckmarkListItemWithTouchFeedback
import ui.bottomsheet.valdadexBottomSheetHeader

class FailedLoginBottomSheet :
    BaseHiltFragment<FailedLoginState>() {

    override val viewModel: FailedLoginViewModel by viewModels()

    companion object {
        // Takes no arguments, because the content comes from the view model's initial state.
        fun newInstance() = FailedLoginBottomSheet()
    }

    @Composable
    override fun renderBody(state: FailedLoginState) {
        // The scroll is applied before the padding, so the vertical padding scrolls with the
        // content and long notices stay reachable.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = 16.dp)
        ) {

            HeaderText(
                text = state.title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurface,
            )

            RegularTextBody(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = state.text.asPlainText(),
            )

            // An empty suspendedUntil hides both the spacer and this line. Any other value is
            // shown verbatim after the fixed label, with no date formatting here.
            if (state.suspendedUntil.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                MediumText(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = "Kontot är spärrat till: ${state.suspendedUntil}",
                )
            }

            // Actions render in list order. An empty list leaves only the title and text.
            state.actions.forEach { action ->
                when (action.buttonType) {
                    // Primary buttons get 16 dp spacers above and below, on top of their own 16 dp
                    // padding.
                    ButtonType.PrimaryButton -> {
                        Spacer(Modifier.height(16.dp))
                        ValdadexPrimaryButtonWithText(
                            text = action.title,
                            onClick = {
                                viewModel.sendEvent(FailedLoginEvent.OpenUrl(action.url))
                            },
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                        )
                        Spacer(Modifier.height(16.dp))
                    }

                    else -> {
                        // Every other button type lands here and is drawn as a divider plus a row
                        // with an external-link icon. Both branches send the same OpenUrl event.
                        ValdadexDivider()
                        CheckmarkListItemWithTouchFeedback(
                            text = action.title,
                            shouldAllowOnClick = true,
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            painter = painterResource(R.drawable.ic_external_link),
                            onClick = {
                                viewModel.sendEvent(FailedLoginEvent.OpenUrl(action.url))
                            }
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun renderHeader(state: FailedLoginState) {
        // The close button only calls dismiss(), so nothing goes through the view model.
        valdadexBottomSheetHeader(
            showCloseButton = true,
            onCloseClick = {
                dismiss()
            }
        )
    }

    @Composable
    override fun renderSideEffects() {
        // OpenUrl is the only effect handled, and its URL is opened with the fragment's context.
        SingleEventEffect(viewModel.events) { event ->
            when (event) {
                is FailedLoginEffect.OpenUrl -> ContextActions.openUrl(
                    url = event.url,
                    context = context,
                )
            }
        }
    }

    /**
     * There is no footer, because the actions live in the scrolling body.
     */
    @Composable
    override fun renderFooter(state: FailedLoginState) {}
}
