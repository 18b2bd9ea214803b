/*
 * Holds one shared composable lambda that draws an intro text filling the row width, with 16 dp
 * padding on each side, followed by a 16 dp vertical gap.
 */
package resell

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.BrandedText

/**
 * Because this is an object, its lambda is built once, and every caller shares that same instance.
 */
internal object ComposableSingletons {

    // Content of a lazy list item in ResellView
    val composable: @Composable LazyItemScope.() -> Unit = {
        BrandedText(
            text = stringResource(R.ResourceIds2.resell_intro),
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 16.dp
            )
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }
}
