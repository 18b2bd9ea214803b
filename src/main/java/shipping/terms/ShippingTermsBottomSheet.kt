/*
 * Shows a bottom sheet with a plain title, an italic description and a clickable terms link, and
 * holds no state of its own. Close and link clicks go to the view model as events. The view model
 * answers the link click with an effect, which this sheet turns into an in-app web screen. Closing
 * is handled entirely inside the view model.
 */
package shipping.terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.account.BaseActivity
import app.extensions.appendClickableSpan as append
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.SingleEventEffect
import valdadex.components.compose.asAnnotatedText
import valdadex.components.compose.asPlainText
import resources.R
import shipping.terms.ShippingTermsViewModel.ShippingTermsEffect
import shipping.terms.ShippingTermsViewModel.ShippingTermsEvent
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.EmptyBottomSheetState
import ui.bottomsheet.bottomSheetHeader

class ShippingTermsBottomSheet : BaseComposeBottomSheet<EmptyBottomSheetState>() {

    override val viewModel: ShippingTermsViewModel by viewModels()

    @Composable
    override fun renderSideEffects() {
        // Each effect from the view model's flow is handled here; OpenUrlInApp is the only effect
        // type, so this when covers every case.
        SingleEventEffect(viewModel.effects) { effect ->
            when (effect) {
                is ShippingTermsEffect.OpenUrlInApp -> {
                    // If the host activity is null or is not a BaseActivity, the effect is dropped
                    // and no page opens.
                    val baseActivity = activity as? BaseActivity ?: return@SingleEventEffect
                    // The header title resource is reused as the web screen's title, so the sheet
                    // and the page it opens share one label.
                    ValdadexWebActivity.show(baseActivity, R.string.shipping_termsBottomSheet_header_titleText, effect.url)
                }
            }
        }
    }

    @Composable
    override fun renderHeader(state: EmptyBottomSheetState) {
        val header_titleText = stringResource(R.string.shipping_termsBottomSheet_header_titleText)
        // The close button only sends CloseClick; the view model dismisses the sheet itself, with
        // no effect coming back here.
        bottomSheetHeader(
            header_titleText,
            showCloseButton = true,
            onCloseClick = { viewModel.onEvent(ShippingTermsEvent.CloseClick) }
        )
    }

    @Composable
    override fun renderBody(state: EmptyBottomSheetState) {
        // Chained padding adds up, so the content gets 20dp on the top and sides and 32dp (20 +
        // 12) at the bottom.
        Column(
            modifier = Modifier
                .padding(20.dp)
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title = stringResource(R.string.shipping_termsBottomSheet_title)
            RegularTextBody(text = title.asPlainText())

            Spacer(modifier = Modifier.height(16.dp))

            RegularTextBody(
                text = buildAnnotatedString {
                    // The description and its trailing newline are italic, which puts the link on
                    // its own line in the normal style.
                    withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                        append(stringResource(R.string.shipping_termsBottomSheet_description))
                        append('\n')
                    }

                    // With a trailing lambda this append resolves to the imported
                    // appendClickableSpan alias, so tapping the text sends TermsLinkClick. The
                    // single-argument appends above resolve to the builder's own append.
                    append(stringResource(R.string.shipping_termsBottomSheet_termsLinkText)) { viewModel.onEvent(ShippingTermsEvent.TermsLinkClick) }
                }.asAnnotatedText()
            )
        }
    }

    /**
     * This sheet has no footer content.
     */
    @Composable
    override fun renderFooter(state: EmptyBottomSheetState) {
        // Nothing
    }

}
