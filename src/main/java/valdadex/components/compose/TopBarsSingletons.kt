/*
 * Keeps top bar slot content as composable lambdas on an object, so callers share one instance
 * each. The slots are a navigation icon built from resources and a divider used as preview
 * content.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.resources2.R

internal object TopBarsSingletons {

    /**
     * wrapContentSize lets the vector keep its own size. The description comes from a string
     * resource.
     */
    val navigationIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_top_bar_navigation),
            contentDescription = stringResource(R.string.top_bar_navigation_description),
            modifier = Modifier.wrapContentSize(),
            tint = MaterialTheme.appColors.iconTint
        )
    }

    val previewContent: @Composable () -> Unit = {
        AppDivider()
    }
}
