/*
 * Shows a single clickable condition row under a divider. Its value text is one of two string
 * resources, chosen by checked. No state is held here, so the caller must pass a new checked value
 * for the text to change. Clicks go straight to onClick.
 */
package app.syi.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.AppDivider
import valdadex.components.compose.SyiListItem

@Composable
internal fun ConditionView(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppDivider(modifier = Modifier.padding(horizontal = 16.dp))
        // Unlike the attributes list, no divider follows this row.
        SyiListItem(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.draft_condition_label),
            value = stringResource(if (checked) R.string.draft_condition_checked else R.string.draft_condition_unchecked),
            onClick = onClick
        )
    }
}
