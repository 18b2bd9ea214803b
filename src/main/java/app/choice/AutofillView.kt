/*
 * Draws the sheet body as one scrollable, centred column. A fixed intro text comes first. Two
 * labelled sections follow, showing the state's title and description, each built as label,
 * divider, then value.
 */
package app.choice

import valdadex.components.compose.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.BodyText
import valdadex.components.compose.SectionDivider
import design.SectionLabel

@Composable
fun AutofillView(state: AutofillState) {
    // Padding comes before verticalScroll, so the 16dp inset surrounds the scrolling area and does
    // not scroll away with the content.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BodyText(
            text = stringResource(R.ResourceIds2.autofill_intro),
            style = AppTheme.typography.body,
        )
        // The spacing is 32dp between sections, 4dp from label to divider and 8dp from divider to
        // value.
        Spacer(modifier = Modifier.height(32.dp))
        SectionLabel(stringResource(R.ResourceIds2.autofill_title_label))
        Spacer(modifier = Modifier.height(4.dp))
        SectionDivider()
        Spacer(modifier = Modifier.height(8.dp))
        // A missing title argument becomes an empty string in the view model, so this text can be
        // blank while its label still shows.
        BodyText(
            text = state.title,
            style = AppTheme.typography.body,
        )
        Spacer(modifier = Modifier.height(32.dp))
        SectionLabel(stringResource(R.ResourceIds2.autofill_description_label))
        Spacer(modifier = Modifier.height(4.dp))
        SectionDivider()
        Spacer(modifier = Modifier.height(8.dp))
        BodyText(
            text = state.description,
            style = AppTheme.typography.body,
        )
        // Trailing space keeps the last text clear of the column's end.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
