/*
 * Draws single-choice radio rows and stacks them into a stateless group. radioButtonGroup maps
 * each item to radioButton and marks it selected when its id matches selectedId. Every click is
 * forwarded to onSelect as that item's id, so the caller must store the new id and pass it back,
 * or the selection never changes on screen. Each radioButton paints its own circle on a Canvas and
 * animates the inner dot from the selected flag.
 */
package kd

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import resources.R
import app.components.compose.RadioButtonData
import valdadex.components.compose.AppDivider
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

/**
 * RadioButtonGroupPadding is used as the Canvas size, giving a 48dp touch area around the 24dp
 * icon.
 */
private val RadioButtonGroupPadding = 48.dp
private val RippleSize = 40.dp
private val IconSize = 24.dp
private val Gap = 8.dp
private val BorderWidth = 1.dp
private val StartPadding = 8.dp
private val EndPadding = 16.dp

private val PreSelectedItem = RadioButtonData("1", "Pre-selected button", true)
private val RadioButtonItems = listOf(
    PreSelectedItem,
    RadioButtonData("2", "Radio button", true),
    RadioButtonData("3", "Radio button", true),
    RadioButtonData("4", "Disabled button", enabled = false)
)

@Composable
fun radioButton(
    modifier: Modifier = Modifier,
    id: String,
    label: String,
    enabled: Boolean = true,
    selected: Boolean = false,
    emphasized: Boolean = false,
    onClick: (String) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val disabled = colorResource(R.color.disabled).copy(alpha = 0.38f)
    val primary = colorResource(R.color.primary)
    val surfaceVariant = colorResource(R.color.surface_variant)
    val background = colorResource(R.color.background)
    val outline = colorResource(R.color.outline)

    // Animates from 0dp to 4dp (Gap / 2) over 100 ms when selected, and back when deselected; the
    // draw branch below tests this value rather than selected, so the dot shrinks away before the
    // outline returns.
    val innerRadius by animateDpAsState(
        targetValue = if (selected) Gap / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100),
        label = ""
    )

    // Both the whole row and the circle call onClick(id), so tapping either the label or the
    // circle selects the item, and enabled gates both.
    Row(
        modifier = modifier
            .clickableSingle(enabled = enabled) { onClick(id) }
            .padding(
                start = StartPadding,
                end = EndPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This ripple is unbounded with a 20dp radius, so it spreads around the circle instead of
        // being clipped to the row.
        val rippleIndication = ripple(bounded = false, radius = RippleSize / 2)
        Canvas(
            modifier = Modifier
                .selectable(
                    selected = selected,
                    interactionSource = interactionSource,
                    indication = rippleIndication,
                    enabled = enabled,
                    role = Role.RadioButton
                ) { onClick(id) }
                .wrapContentSize(Alignment.Center)
                .size(RadioButtonGroupPadding),
            onDraw = {
                drawCircle(
                    color = if (selected) primary else surfaceVariant,
                    radius = (IconSize / 2).toPx()
                )
                if (innerRadius > 0.dp) {
                    // When fully selected, a 4dp background dot inside the 12dp primary disc
                    // leaves an 8dp coloured ring.
                    drawCircle(
                        color = background,
                        radius = innerRadius.toPx()
                    )
                } else {
                    // The outline stroke is drawn only after the dot has shrunk all the way to
                    // 0dp.
                    drawCircle(
                        color = outline,
                        radius = (IconSize / 2).toPx(),
                        style = Stroke(width = BorderWidth.toPx())
                    )
                }
                if (!enabled) {
                    // The disabled tint at 38% alpha is painted last, so it covers both the
                    // selected and unselected looks.
                    drawCircle(
                        color = disabled,
                        radius = (IconSize / 2).toPx()
                    )
                }
            }
        )
        val textColor =
            if (enabled) {
                MaterialTheme.appColors.textPrimary
            } else {
                MaterialTheme.appColors.textDisabled
            }
        // emphasized changes only the text component; the colour still follows enabled.
        if (emphasized) {
            MediumText(text = label, color = textColor)
        } else {
            RegularText(modifier = Modifier, text = label, color = textColor)
        }
    }
}

@Composable
fun radioButtonGroup(
    modifier: Modifier = Modifier,
    items: List<RadioButtonData>,
    selectedId: String = "",
    showDividers: Boolean = false,
    emphasized: Boolean = false,
    onSelect: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        items.forEachIndexed { index, item ->
            if (index != 0 && showDividers){
                AppDivider()
            }
            // Selection is a plain id comparison, so if ids repeat, every matching item shows as
            // selected; onSelect is passed through unchanged as onClick.
            radioButton(
                modifier = Modifier.fillMaxWidth(),
                id = item.id,
                label = item.label,
                enabled = item.enabled,
                selected = selectedId == item.id,
                emphasized = emphasized,
                onClick = onSelect,
            )
        }
    }
}
