/*
 * Holds fixed composable slots as lambda values: three white Icons drawn from vector drawables at
 * different sizes, and an ActionsView that shows accept, previous and query but not more. Because
 * they live in an object, each lambda is made once and can be passed wherever a no-argument
 * composable slot is expected.
 */
package app.listing5

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.resources2.R

object SybeRiaComposables {

    /**
     * The size comes from getCameraViewIconSize() during composition, unlike the fixed 16 dp
     * below.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.instant_photo_icon),
            contentDescription = null,
            modifier = Modifier.size(getCameraViewIconSize()),
            tint = Color.White
        )
    }

    val paddedIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.instant_photo_small_icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
    }

    /**
     * This slot draws the wide icon, not text, stretched to the full available width.
     */
    val textContent: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.instant_photo_wide_icon),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            tint = Color.White
        )
    }

    // Actions view with a callback that ignores every action
    val dialogContent: @Composable () -> Unit = {
        ActionsView(
            showAccept = true,
            showPrev = true,
            showQuery = true,
            showMore = false
        ) { }
    }
}
