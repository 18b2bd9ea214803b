/*
 * Collapsible rows that show extra content below a header row, with a chevron that rotates between
 * collapsed and expanded. ToggleSectionRow keeps its own expanded flag and flips it on click.
 * ExpandableRow and ExpandableRowLayout take expanded and onClick from the caller, so the caller
 * must hold the state and flip it. ExpandableRow builds the header content and hands it to
 * ExpandableRowLayout, which draws the background, dividers, chevron and expanded content. In each
 * case the chevron angle lives in a remembered Animatable, and a LaunchedEffect keyed on expanded
 * animates it to the new target.
 */
package valdadex.components.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun ToggleSectionRow(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier.animateContentSize()
    ) {
        // The flag is local and remembered, so callers cannot set or read it, and it resets to
        // collapsed if this row leaves composition.
        var expanded by remember { mutableStateOf(false) }
        // Collapsed sits at 270 degrees and expanded at 360, so each toggle turns the chevron a
        // quarter turn.
        val angle = if (expanded) 360f else 270f
        // The Animatable is created once with the starting angle, so later toggles move it with
        // animateTo instead of jumping.
        val animatedAngle = remember { Animatable(angle) }

        // Each toggle restarts this effect, which cancels any running animation and plays a single
        // 200 ms tween from the current angle to the new target.
        LaunchedEffect(expanded) {
            animatedAngle.animateTo(
                targetValue = angle,
                animationSpec = repeatable(1, tween(200, easing = LinearOutSlowInEasing), RepeatMode.Restart)
            )
        }

        // clickable comes before padding, so the padded area also toggles the section.
        Row(
            modifier = Modifier
                .clickable { expanded = !expanded }
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = null,
                modifier = Modifier
                    .rotate(animatedAngle.value)
                    .animateContentSize(),
                colorFilter = ColorFilter.tint(colorResource(R.color.icon_tint))
            )
            Spacer(modifier = Modifier.width(8.dp))
            RegularText(text = title)

            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) lets the divider fill whatever width is left after the chevron, spacers
            // and title.
            SectionDivider(Modifier.weight(1f))
        }
        // Content is composed only while expanded, and animateContentSize on the Column animates
        // the change in height.
        if (expanded) {
            content()
            Spacer(modifier = Modifier.height(16.dp))
            SectionDivider()
        }
    }
}


/**
 * Stateless: onClick is expected to change the expanded value passed back in, or the row never
 * changes.
 */
@Composable
fun ExpandableRow(
    text: String,
    modifier: Modifier = Modifier,
    placement: VerticalPlacement = VerticalPlacement.Top,
    description: String = "",
    expanded: Boolean = false,
    animate: Boolean = true,
    onClick: (() -> Unit)? = null,
    expandableContent: @Composable () -> Unit = {},
) {
    ExpandableRowLayout(
        rowContent = {
            val alpha by animateFloatAsState(
                targetValue = if (expanded) 0f else 1f,
                animationSpec = tween(200, easing = LinearOutSlowInEasing),
                label = "animated-alpha"
            )
            BrandedText(
                text = text,
                modifier = if (!expanded && description.isNotEmpty()) Modifier else Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
            )

            // if description -> place after
            if (description.isNotEmpty()) {
                // While collapsed, the title takes its natural width and this text fills the rest,
                // right-aligned. While expanded, both carry weight(1f), so they split the width
                // equally.
                RegularText(
                    text = description,
                    textAlign = TextAlign.End,
                    color = colorResource(R.color.text_secondary),
                    modifier = Modifier
                        .alpha(alpha)
                        .weight(1f)
                )

                // Keeps the description clear of the chevron that the layout adds after
                // rowContent.
                Spacer(modifier = Modifier.width(8.dp))
            }
        },
        modifier = modifier,
        placement = placement,
        expanded = expanded,
        animate = animate,
        onClick = onClick,
        expandableContent = expandableContent,
    )
}

/**
 * The default expandable row is a row that shows a dropdown content
 * below it while expanded.
 * The default appearance:
 * [Row Content]                  >
 */
@Composable
fun ExpandableRowLayout(
    rowContent: @Composable RowScope.() -> Unit,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    modifier: Modifier = Modifier,
    placement: VerticalPlacement = VerticalPlacement.Top,
    expanded: Boolean = false,
    animate: Boolean = true,
    onClick: (() -> Unit)? = null,
    expandableContent: @Composable () -> Unit = {},
) {
    Column(modifier = modifier
        .background(colorResource(R.color.background))
        .animateContentSize()
    ) {
        // With Top placement the divider is always drawn above the row.
        if (placement == VerticalPlacement.Top) {
            SectionDivider(Modifier.padding(horizontal = 16.dp))
        }

        // The chevron turns half a turn: 0 degrees collapsed, 180 expanded.
        val to = if (expanded) 180f else 0f

        val angle = remember { Animatable(to) }
        // When animate is false, no effect runs and no chevron is drawn, so angle goes unused.
        if (animate) {
            LaunchedEffect(expanded) {
                angle.animateTo(
                    targetValue = to,
                    animationSpec = repeatable(1, tween(300, easing = LinearOutSlowInEasing), RepeatMode.Restart)
                )
            }
        }

        // Without onClick the row gets no click handling and no ripple.
        val holderModifier = if (onClick != null) {
            Modifier.clickable { onClick() }
        } else {
            Modifier
        }

        Row(
            modifier = holderModifier
                .padding(contentPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // rowContent runs inside RowScope so it can use weight, and the chevron is appended
            // after it at the end.
            rowContent()

            if (animate) {
                Image(
                    painter = painterResource(R.drawable.ic_chevron),
                    contentDescription = null,
                    modifier = Modifier
                        .rotate(angle.value)
                        .animateContentSize(),
                    colorFilter = ColorFilter.tint(colorResource(R.color.icon_tint))
                )
            }
        }

        // The bottom divider is hidden while expanded, so the expanded content sits directly under
        // the row.
        if (placement == VerticalPlacement.Bottom && !expanded) {
            SectionDivider(Modifier.padding(horizontal = 16.dp))
        }

        // Expanded content is composed only while expanded, and its height change is animated by
        // animateContentSize on the Column.
        if (expanded) {
            expandableContent()
        }
    }
}
