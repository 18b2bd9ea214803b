/*
 * Renders one alert row: an alert icon, an 8dp gap, then 12sp text, with icon and text both tinted
 * in the theme's alert color.
 */
package shipping.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors

@Composable
fun ShippingAlertItem(text: String, modifier: Modifier = Modifier) {
    // Top alignment keeps the icon beside the first line when the text wraps onto several lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription leaves the icon out of accessibility services, so only the
        // text is announced.
        Icon(
            painter = painterResource(R.drawable.ic_alert),
            contentDescription = null,
            tint = MaterialTheme.appColors.alert
        )
        Spacer(modifier = Modifier.width(8.dp))
        RegularText(
            text = text,
            fontSize = 12.sp,
            color = MaterialTheme.appColors.alert
        )
    }
}
