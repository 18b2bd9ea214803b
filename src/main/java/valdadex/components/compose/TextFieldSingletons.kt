/*
 * Holds text field slot content as composable lambdas stored in object properties. Each lambda is
 * created once, and every caller gets the same instance rather than a new one per composition.
 */
package valdadex.components.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.resources2.R

internal object TextFieldSingletons {

    /**
     * The label text and its colour both come from resources.
     */
    val leadingIconContent: @Composable () -> Unit = {
        MediumText(
            modifier = Modifier,
            text = stringResource(R.string.text_field_label),
            color = colorResource(R.color.text_field_label)
        )
    }

    /**
     * The content description here is a fixed string, while the label above reads its text from
     * resources.
     */
    val searchIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search),
            contentDescription = "Search",
            modifier = Modifier.size(16.dp),
            tint = colorResource(R.color.search_icon)
        )
    }

    /**
     * Reuses searchIconContent as the button content with an onClick that does nothing.
     */
    val previewContent: @Composable () -> Unit = {
        IconButton(onClick = {}, content = searchIconContent)
    }

}
