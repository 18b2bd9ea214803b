/*
 * Supplies two ready-made composable icons that draw the same arrow vector at 18 dp, tinted with
 * the app theme's icon colour and with no content description. The two differ only in that one is
 * turned 180 degrees, so together they give a pair of arrows pointing opposite ways. Because they
 * are vals in an object, each lambda is built once and then reused.
 */
package syberia.edit

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.appColors

object ComposableSingletons {

    /**
     * Rotated half a turn, so it points against lambda_2.
     */
    val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                R.drawable.ic_arrow
            ),
            contentDescription = null,
            modifier = Modifier.size(
                18.dp
            ).rotate(180F),
            tint = MaterialTheme.appColors.icon
        )
    }

    /**
     * Drawn in the vector's own direction, with no rotation.
     */
    val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(
                R.drawable.ic_arrow
            ),
            contentDescription = null,
            modifier = Modifier.size(
                18.dp
            ),
            tint = MaterialTheme.appColors.icon
        )
    }
}
