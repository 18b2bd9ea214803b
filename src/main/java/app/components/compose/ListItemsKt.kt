/*
 * Builds list rows in Compose. Most rows end up in listItem, which lays out optional leading, main
 * and trailing slots in one Row. It hands each slot the same tint: textPrimary when enabled,
 * textDisabled otherwise, so all slots grey out together. brandedListItem fills the main slot with
 * BrandedText. The iconListItemWithBadge variants add icons and a round count badge, and
 * checkmarkListItemWithBadge reuses one of them with a checkmark at the end. giveFeedbackListItem
 * and templateListItem use Material3 ListItem with fixed slot content instead, and
 * selectableListItem draws its own dimmable row.
 */
package app.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.MediumText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import components.compose.BrandedTextDefaults
import components.compose.ListItemsSingletons

/**
 * Forwards to brandedListItem with an 8 dp gap between children and fixed leading content from
 * ListItemsSingletons, and no trailing content; when onClick is null the row is not clickable.
 */
@Composable
public fun brandedCheckListItem(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? =
        null,
    textStyle: TextStyle = BrandedTextDefaults.getTextStyle(),
    minLines: Int = BrandedTextDefaults.defaultMinLines,
    singleLine: Boolean = BrandedTextDefaults.isSingleLine(),
    maxLines: Int = BrandedTextDefaults.getMaxLines(),
): Unit = brandedListItem(
    text = text,
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    leadingContent = ListItemsSingletons.brandedListItemLambda1,
    onClick = onClick,
    textStyle = textStyle,
    minLines = minLines,
    singleLine = singleLine,
    maxLines = maxLines,
)

/**
 * The text gets weight(1f), so it takes all width left over by the leading and trailing slots and
 * pushes trailing content to the end. enabled is never passed to listItem, so its default of true
 * holds: the tint is always textPrimary and the row is clickable whenever onClick is set.
 */
@Composable
public fun brandedListItem(
    text: String,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    leadingContent: (@Composable RowScope.(tint: Color) -> Unit)? =
        null,
    trailingContent: (@Composable RowScope.(tint: Color) -> Unit)? =
        null,
    onClick: (() -> Unit)? =
        null,
    textStyle: TextStyle = BrandedTextDefaults.getTextStyle(),
    minLines: Int = BrandedTextDefaults.defaultMinLines,
    singleLine: Boolean = BrandedTextDefaults.isSingleLine(),
    maxLines: Int = BrandedTextDefaults.getMaxLines(),
): Unit = listItem(
    modifier = modifier,
    verticalAlignment = verticalAlignment,
    horizontalArrangement = horizontalArrangement,
    leadingContent = leadingContent,
    content = { color ->
        BrandedText(
            text = text,
            modifier = Modifier.weight(1f),
            minLines = minLines,
            maxLines = maxLines,
            style = textStyle,
            color = color,
            singleLine = singleLine,
        )
    },
    trailingContent = trailingContent,
    onClick = onClick,
)

/**
 * Material3 ListItem with fixed slot content. The click handler is appended after the caller's
 * modifier, so the caller's outer modifiers wrap the click area. Every normal and disabled slot
 * color maps to textPrimary, and both elevations are 0 dp, so the row keeps the theme background
 * with no shadow.
 */
@Composable
public fun giveFeedbackListItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    ListItem(
        headlineContent = ListItemsSingletons.lambda5,
        modifier = modifier.clickableSingle(onClick = onClick),
        leadingContent = ListItemsSingletons.lambda6,
        trailingContent = ListItemsSingletons.lambda7,
        colors =
        ListItemDefaults.colors(
            containerColor = MaterialTheme.appColors.background,
            headlineColor = MaterialTheme.appColors.textPrimary,
            leadingIconColor = MaterialTheme.appColors.textPrimary,
            overlineColor = MaterialTheme.appColors.textPrimary,
            trailingIconColor = MaterialTheme.appColors.textPrimary,
            disabledHeadlineColor = MaterialTheme.appColors.textPrimary,
            disabledLeadingIconColor = MaterialTheme.appColors.textPrimary,
            disabledTrailingIconColor = MaterialTheme.appColors.textPrimary,
        ),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    )
}

/**
 * Two flags do different jobs here. enabled only picks MediumText over RegularText. selected is
 * passed to listItem as its enabled, which drives the tint and whether onClick is attached. With
 * the defaults (enabled=false, selected=true), the row shows regular text in textPrimary.
 */
@Composable
public fun iconListItemWithBadge(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    icon: ImageVector? =
        null,
    iconSize: Dp = 24.dp,
    trailingStart: (@Composable RowScope.() -> Unit)? =
        null,
    badgeCount: Int = 0,
    trailingEnd: (@Composable (tint: Color) -> Unit)? =
        null,
    selected: Boolean = true,
    onClick: (() -> Unit)? =
        null,
): Unit = listItem(
    modifier = modifier,
    leadingContent = { tint ->
        if (icon != null) {
            // The icon is sized by iconSize and tinted with the row tint, so an unselected row
            // greys it along with the text.
            Icon(
                imageVector = icon,
                contentDescription = text,
                modifier = Modifier.size(iconSize),
                tint = tint,
            )
            // The 16 dp gap is only emitted with an icon, so text starts flush at the row edge
            // when icon is null.
            Spacer(Modifier.width(16.dp))
        }
    },
    content = { color ->
        if (enabled) {
            // weight(1f) makes the label fill the middle so the trailing items sit at the far end.
            MediumText(modifier = Modifier.weight(1f), text = text, color = color)
        }
        else {
            RegularText(modifier = Modifier.weight(1f), text = text, color = color)
        }
    },
    trailingContent = { color ->
        if (trailingStart != null) {
            // Runs inside the trailing lambda's RowScope but receives no tint, so it must pick its
            // own colors.
            trailingStart()
        }
        if (badgeCount > 0) {
            // Shown only for badgeCount > 0; 0 or negative counts hide it. For example, 3 draws
            // "3" in a 24 dp circle. aspectRatio(1f) keeps it square so CircleShape stays round.
            // Its colors come from a resource and textInverse, not the row tint, so the badge does
            // not grey out with the row.
            Box(
                modifier =
                Modifier.size(24.dp).aspectRatio(1f)
                    .background(colorResource(R.ResourceIdsMain.badge_background), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                RegularText(
                    text = badgeCount.toString(),
                    color = MaterialTheme.appColors.textInverse,
                    fontSize = 12.sp,
                )
            }
        }
        if (trailingEnd != null) {
            // Unlike trailingStart, this slot gets the row tint, and it comes after the badge.
            trailingEnd(color)
        }
    },
    enabled = selected,
    onClick = onClick,
)

/** An action row: painter icons at both ends of the title. */
@Composable
public fun iconListItemWithBadge(
    title: String,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    onClick: (() -> Unit)? = null,
): Unit = listItem(
    modifier = modifier,
    leadingContent = { tint ->
        if (leadingIcon != null) {
            // Both painters are optional; a null leadingIcon drops the icon and its 16 dp spacer
            // together.
            Icon(painter = leadingIcon, contentDescription = title, modifier = Modifier.size(iconSize), tint = tint)
            Spacer(Modifier.width(16.dp))
        }
    },
    content = { color -> RegularText(modifier = Modifier.weight(1f), text = title, color = color) },
    trailingContent = { color ->
        if (trailingIcon != null) {
            // contentDescription is null, so accessibility services skip this icon. enabled is
            // fixed to true below, so the tint is always textPrimary.
            Icon(painter = trailingIcon, contentDescription = null, modifier = Modifier.size(iconSize), tint = color)
        }
    },
    enabled = true,
    onClick = onClick,
)

/**
 * Wraps the ImageVector overload of iconListItemWithBadge and sets trailingEnd from checked. It
 * does not use its own trailingEnd parameter, so the checkmark is the only content that can follow
 * the badge.
 */
@Composable
public fun checkmarkListItemWithBadge(
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    icon: ImageVector? =
        null,
    iconSize: Dp = 24.dp,
    trailingStart: (@Composable RowScope.() -> Unit)? =
        null,
    badgeCount: Int = 0,
    selected: Boolean = true,
    onClick: (() -> Unit)? =
        null,
): Unit = iconListItemWithBadge(
    modifier = modifier,
    text = text,
    enabled = enabled,
    icon = icon,
    iconSize = iconSize,
    trailingStart = trailingStart,
    badgeCount = badgeCount,
    trailingEnd =
    if (checked) {
        { color ->
            Spacer(Modifier.width(16.dp))
            // A 16 dp checkmark, placed 16 dp after the badge or label, tinted with the row tint
            // so it dims when selected is false.
            Icon(
                painter = painterResource(R.DrawableRefs.ic_checkmark),
                contentDescription = text,
                modifier = Modifier.size(16.dp),
                tint = color,
            )
        }
    }
    else {
        // Unchecked rows pass null, so listItem's trailing slot shows only trailingStart and the
        // badge.
        null
    },
    selected = selected,
    onClick = onClick,
)

/**
 * Shared row builder for the other composables here. It adds no padding or width of its own, so
 * sizing comes entirely from the caller's modifier and the slot contents.
 */
@Composable
public fun listItem(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    leadingContent: (@Composable RowScope.(tint: Color) -> Unit)? =
        null,
    content: (@Composable RowScope.(tint: Color) -> Unit)? =
        null,
    trailingContent: (@Composable RowScope.(tint: Color) -> Unit)? =
        null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? =
        null,
) {
    val clickableModifier =
        if (onClick != null &&
            enabled
        ) {
            // clickableSingle comes before the caller's modifier, which makes it outermost: any
            // padding the caller adds lies inside the click area. A disabled row or a null onClick
            // uses the caller's modifier unchanged, so nothing can be clicked.
            Modifier.clickableSingle(onClick = { onClick() }).then(modifier)
        }
        else {
            modifier
        }
    // One tint is computed here and shared by all three slots, keeping them consistent in the
    // enabled and disabled states.
    val color =
        if (enabled) MaterialTheme.appColors.textPrimary else MaterialTheme.appColors.textDisabled
    Row(
        modifier = clickableModifier,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
    ) {
        // Slots are always drawn in the order leading, content, trailing; null slots are skipped
        // and leave no space.
        if (leadingContent != null) {
            leadingContent(color)
        }
        if (content != null) {
            content(color)
        }
        if (trailingContent != null) {
            trailingContent(color)
        }
    }
}

@Composable
public fun selectableListItem(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean = false,
    disabled: Boolean = false,
    onClick: (() -> Unit)? =
        null,
): Unit {
    // Uses Foundation clickable rather than clickableSingle, and attaches it only when onClick is
    // set and disabled is false.
    val selectableModifier =
        if (onClick != null &&
            !disabled
        ) {
            modifier.clickable(onClick = { onClick() })
        }
        else {
            modifier
        }
    // The click modifier comes first, so the click area covers the full width including the 16 dp
    // padding. Alpha 0.3 dims the whole row, text and check icon alike, when disabled.
    Row(
        modifier =
        selectableModifier.fillMaxWidth().alpha(if (disabled) 0.3F else 1.0F).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // No color is passed, so the text uses RegularText's own default and does not follow the
        // disabled state, apart from the alpha above.
        RegularText(modifier = Modifier.weight(1f), text = text)
        if (checked) {
            Spacer(Modifier.width(16.dp))
            // The selected icon appears only when checked. It sits 16 dp after the text, with 4 dp
            // more after it inside the row padding.
            Icon(
                painter = painterResource(R.DrawableRefs.ic_selected),
                contentDescription = text,
                tint = MaterialTheme.appColors.textPrimary,
            )
            Spacer(Modifier.width(4.dp))
        }
    }
}

/**
 * Same structure as giveFeedbackListItem, but with the ListItemsSingletons lambdas 8 to 10 as its
 * slot content and the same uniform textPrimary colors and zero elevation.
 */
@Composable
public fun
  templateListItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
    ListItem(
        headlineContent = ListItemsSingletons.lambda8,
        modifier = modifier.clickableSingle(onClick = onClick),
        leadingContent = ListItemsSingletons.lambda9,
        trailingContent = ListItemsSingletons.lambda10,
        colors =
        ListItemDefaults.colors(
            containerColor = MaterialTheme.appColors.background,
            headlineColor = MaterialTheme.appColors.textPrimary,
            leadingIconColor = MaterialTheme.appColors.textPrimary,
            overlineColor = MaterialTheme.appColors.textPrimary,
            trailingIconColor = MaterialTheme.appColors.textPrimary,
            disabledHeadlineColor = MaterialTheme.appColors.textPrimary,
            disabledLeadingIconColor = MaterialTheme.appColors.textPrimary,
            disabledTrailingIconColor = MaterialTheme.appColors.textPrimary,
        ),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    )
}

/**
 * Order matters: fillMaxWidth is applied first, then 16 dp of horizontal padding, and the 50 dp
 * minimum height applies to the content inside that padding.
 */
public fun Modifier.listItemPadding(): Modifier = fillMaxWidth().padding(horizontal = 16.dp).sizeIn(
    minHeight = 50.dp,
)
