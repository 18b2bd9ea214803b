/*
 * Shows a notice as a row with an icon followed by the given text, both tinted with the theme's
 * notice foreground color and centered vertically.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.R

@Composable
fun ValdadexNotice(modifier: Modifier, text: String) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no content description, the icon is treated as decorative and only the text carries
        // the message.
        Icon(
            painter = painterResource(id = R.DrawableRefs.noticeIcon),
            contentDescription = null,
            tint = MaterialTheme.appColors.noticeForeground,
        )

        // Fixed 8dp gap between icon and text.
        Spacer(modifier = Modifier.width(8.dp))

        RegularText(
            text = text,
            color = MaterialTheme.appColors.noticeForeground
        )
    }

}
