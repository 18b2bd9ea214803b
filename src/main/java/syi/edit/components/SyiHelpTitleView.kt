/*
 * Shows a full-width help row made of a title and a help icon, where tapping anywhere on the row
 * calls onHelpClick. The title takes the free width and pushes the icon to the end.
 */
package syi.edit.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import valdadex.components.compose.HeaderText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import app.resources2.R

@Composable
fun SyiHelpTitleView(onHelpClick: () -> Unit) {
    val colors = MaterialTheme.appColors

    // clickableSingle comes before padding in the chain, so the 16dp padding is part of the
    // tappable area.
    Row(
        modifier = Modifier.clickableSingle(onClick = onHelpClick)
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text the width that is left after the icon is measured, so the icon
        // stays at the right edge.
        HeaderText(
            text = stringResource(R.string.syi_help_title), modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.i,
        )

        // The icon's content description gives screen readers a label, because the icon has no
        // visible text of its own.
        Icon(
            painter = painterResource(R.drawable.ic_help),
            contentDescription = stringResource(R.string.syi_help_icon_description),
            modifier = Modifier.padding(start = 8.dp).size(21.dp),
            tint = colors.iconTint
        )
    }
}
