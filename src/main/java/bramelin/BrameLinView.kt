/*
 * Renders a buyer-protection panel from BrameLinState: introduction text, an underlined read-more
 * link, then a cost-examples table with a header row and one row per example. The composable holds
 * no state of its own. Everything shown comes from state.data, and the only interaction is
 * forwarded to the caller as an OpenLinkEvent through onEvent.
 */
package bramelin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.RegularTextBody
import valdadex.components.compose.MediumText
import valdadex.components.compose.BrandedBoldText
import valdadex.components.compose.asPlainText
import valdadex.components.compose.clickableSingle

@Composable
internal fun BrameLinView(state: BrameLinState, onEvent: (BrameLinEvent) -> Unit = {}) {
    Column(
        modifier =
            Modifier
                .background(
                    color = colorResource(id = R.ColorIds.buyer_protection_background),
                ).padding(16.dp)
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The introduction arrives as a markup-capable value and is flattened with asPlainText, so
        // only its text is drawn.
        RegularTextBody(text = state.data.introductionText.asPlainText())
        // The link reports an OpenLinkEvent carrying state.data.readMoreUrl and never opens the
        // URL itself. It uses an unbounded 12dp ripple, and its start padding is zero so the link
        // text stays flush with the introduction above.
        MediumText(
            modifier =
                Modifier
                    .clickableSingle(
                        bounded = false,
                        radius = 12.dp,
                        onClick = { onEvent(OpenLinkEvent(state.data.readMoreUrl)) },
                    ).padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            text = stringResource(id = R.ResourceIds2.buyer_protection_read_more),
            textDecoration = TextDecoration.Underline,
        )
        Spacer(modifier = Modifier.height(32.dp))
        BrandedBoldText(text = stringResource(id = R.ResourceIds2.buyer_protection_cost_examples_title))
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f lets the start header take all leftover width, which pushes the end header
            // to the right edge. The example rows below use the same weighting so both columns
            // line up.
            RegularText(
                modifier = Modifier.weight(weight = 1f),
                text = stringResource(id = R.ResourceIds2.buyer_protection_cost_header_start),
                color = colorResource(id = R.ColorIds.text_secondary),
            )
            RegularText(
                modifier = Modifier,
                text = stringResource(id = R.ResourceIds2.buyer_protection_cost_header_end),
                color = colorResource(id = R.ColorIds.text_secondary),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Each cost example becomes one row. Bottom alignment puts the short amount on the
        // baseline of the heading's last line when the heading wraps.
        state.data.costExamples.forEachIndexed { index, cost ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                // A null heading or body is drawn as empty text, so the row still appears.
                MediumText(
                    modifier = Modifier.weight(weight = 1f),
                    text = cost.heading ?: "",
                )
                Spacer(modifier = Modifier.height(8.dp))
                MediumText(
                    text = cost.body ?: "",
                )
            }
            // The spacer goes only between rows. With 3 examples, indices 0 and 1 get one (2 > 0,
            // 2 > 1) and index 2 does not. An empty list draws no rows and no spacers.
            if (state.data.costExamples.size - 1 > index) {
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // This gap separates the last row, or the header row when there are no examples, from the
        // panel's bottom edge.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
