/*
 * Stacks an optional header, a body and an optional footer in a full-width column with a theme
 * background. The body is placed in a weighted box, so inside a height-bounded sheet it takes only
 * the space the header and footer leave free. A null header or footer emits nothing.
 */
package ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import androidx.compose.material3.MaterialTheme
import valdadex.components.compose.appColors

@Composable
fun AppBottomSheet(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.appColors.backgroundColor,
    header: (@Composable () -> Unit)? = null,
    body: @Composable () -> Unit,
    footer: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor)
    ) {
        header?.invoke()
        // With fill = false the body can be shorter than the remaining space but never taller,
        // which keeps the footer on screen.
        Box(
            modifier = Modifier.weight(1f, fill = false)
        ) {
            body()
        }
        footer?.invoke()
    }
}
