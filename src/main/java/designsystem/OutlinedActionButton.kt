package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.components.compose.AppOutlinedButton
import valdadex.components.compose.ThrottledSubmitter

/**
 * The outlined action button of the order screens. With isSingleClick, taps go through the app's
 * click handler (as clickableSingle does), so a quick double tap runs onClick once.
 */
@Composable
fun OutlinedActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSingleClick: Boolean = false,
) {
    val cutter = remember { ThrottledSubmitter() }
    AppOutlinedButton(
        modifier = modifier,
        text = text,
        onClick = { if (isSingleClick) cutter.setCallback { onClick() } else onClick() },
    )
}
