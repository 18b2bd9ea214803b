/*
 * Draws the static body of the notification opt-in sheet in Compose: an illustration, a title and
 * a description stacked in a column. It takes no parameters and holds no state. All text, colors
 * and the image come from resources, so changing the content means changing those resources.
 * Spacing is fixed: 16 dp padding on the sides and top, 32 dp at the bottom, 32 dp between the
 * image and the title, and 8 dp between the title and the description.
 */
package notifications.optin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.HeaderText
import valdadex.components.compose.RegularText

@Composable
fun ValdadexNotificationOptInView() {
    // The height wraps the content, so the sheet is only as tall as the image, the texts and the
    // padding.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.background))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Decorative only: a null contentDescription makes accessibility services skip it, and
        // Color.Unspecified keeps the vector's own colors instead of tinting it.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.notification_opt_in_illustration),
            contentDescription = null,
            modifier = Modifier
                .size(200.dp),
            tint = Color.Unspecified,
        )

        Spacer(modifier = Modifier.height(32.dp))


        // TextAlign.Center centers the lines within the text's own bounds, while the column's
        // Start alignment places each child at the left edge.
        HeaderText(
            text = stringResource(id = R.string.notification_opt_in_title) ,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.height(8.dp))

        RegularText(
            text = stringResource(id = R.string.notification_opt_in_description),
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.text_secondary),
            fontSize = 14.sp
        )
    }
}
