/*
 * Draws a 21 dp header icon whose image, description and tint all come from resource ids.
 */
package app.dashboard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import resources.ColorRefs
import app.resources2.DrawableRefs
import resources.StringRefs

object StartHeaderComposable {
    /**
     * Arguments are positional in Material3 Icon's order: image, content description, modifier,
     * tint; reordering them would mismatch types.
     */
    @Composable
    fun Content() = Icon(
        ImageVector.vectorResource(DrawableRefs.startHeaderIcon),
        stringResource(StringRefs.startHeaderIconDescription),
        Modifier.size(21.dp),
        colorResource(ColorRefs.startHeaderIconTint)
    )
}
