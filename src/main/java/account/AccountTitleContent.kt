/*
 * Emits a 16 dp spacer and then a decorative title icon tinted with the given color.
 */
package account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.DrawableRefs

@Composable
internal fun AccountTitleContent(titleColor: Color) {
    Spacer(modifier = Modifier.width(16.dp))
    // Unlike the row icon, no size modifier is set, so the icon takes the default Material icon
    // size.
    Icon(
        painter = painterResource(id = DrawableRefs.accountTitleIcon),
        contentDescription = null,
        tint = titleColor,
    )
}
