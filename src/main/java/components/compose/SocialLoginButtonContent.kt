/*
 * Builds the content lambda for a social-login button: an optional-tint icon on the left and a
 * label filling the rest. The function itself is not composable and only captures its arguments,
 * so the lambda it returns must be placed in a RowScope such as a Button's content slot.
 */
package components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.RegularTextBody

// Button content for social login: icon followed by a centered label
fun socialLoginButtonContent(
    iconSize: Dp,
    iconResId: Int,
    tint: Color?,
    colors: ButtonColors,
    isSmall: Boolean,
    labelResId: Int
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(
                start = 8.dp,
                end = 8.dp + iconSize
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with no content description. A null tint keeps the vector's own
        // colors. The end padding of 8dp plus iconSize mirrors the icon's space: with a 24dp icon,
        // the label sits 32dp from each edge, so it stays centered on the button.
        Image(
            imageVector = ImageVector.vectorResource(iconResId),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize),
            colorFilter = tint?.let { ColorFilter.tint(it) }
        )


        // Passing true always takes the enabled content color, even when the button is disabled.
        RegularTextBody(
            modifier = Modifier
                .weight(1f),
            text = stringResource(labelResId),
            color = colors.contentColor(true).value,
            fontSize = if (isSmall) 13.sp else 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
