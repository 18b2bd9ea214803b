package valdadex.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.compose.PrimaryButtonDefaults
import components.compose.ShadowUp

/** Shows a centred progress indicator while [isLoading], otherwise [content]. */
@Composable
fun ValdadexAsyncContent(isLoading: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    if (isLoading) {
        Box(modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { ValdadexProgressIndicator() }
    } else {
        content()
    }
}

/** The shadow drawn above content that scrolls under a footer. */
@Composable
fun ValdadexShadowUp(modifier: Modifier = Modifier) = ShadowUp(modifier)

/** The leading icon of a [ValdadexListItem]. */
enum class ValdadexListItemIcon { None }

/**
 * A clickable row: [content], then a checkbox showing [checked]; [trailingContent] is drawn below
 * the row. Tapping the row or the checkbox calls [onClick].
 */
@Composable
fun ValdadexListItem(
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    icon: ValdadexListItemIcon = ValdadexListItemIcon.None,
    checked: Boolean = false,
    onClick: () -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
) {
    Column(modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, content = content)
            Checkbox(checked = checked, onCheckedChange = { onClick() })
        }
        trailingContent()
    }
}

object ValdadexPrimaryButtonDefaults {
    /** Label colours; [onPrimary] for a label drawn on the primary colour. */
    @Composable
    fun textColors(onPrimary: Boolean): ButtonColors = ButtonDefaults.textButtonColors(
        contentColor = if (onPrimary) PrimaryButtonDefaults.textColor(true) else MaterialTheme.appColors.primary,
        disabledContentColor = if (onPrimary) PrimaryButtonDefaults.textColor(false) else MaterialTheme.appColors.textDisabled,
    )
}

/** The primary button; [filled] false draws it outlined. */
@Composable
fun ValdadexPrimaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    filled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    if (filled) {
        Button(onClick = onClick, modifier = modifier.height(PrimaryButtonDefaults.height(false)), enabled = enabled,
            colors = PrimaryButtonDefaults.colors(), content = content)
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier.height(PrimaryButtonDefaults.height(true)), enabled = enabled, content = content)
    }
}

/** A button label in the colour [colors] gives for [enabled]. */
@Composable
fun ValdadexButtonText(text: String, enabled: Boolean = true, colors: ButtonColors = ValdadexPrimaryButtonDefaults.textColors(true)) =
    Text(text, color = colors.contentColor(enabled).value, style = PrimaryButtonDefaults.textStyle())
