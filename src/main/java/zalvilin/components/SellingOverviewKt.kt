/*
 * Composables that build a selling summary card, all tinted with one caller-supplied color.
 * zalviLinImageCard wraps caller content in a full-width, image-backed card with a minimum height
 * and an optional click handler. Its content lambda runs in BoxScope, which lets
 * emptySellingOverview pin its parts to the card's corners. sellingOverview reads counts and
 * summary strings from ZalviLinState and renders two title/value/description blocks through the
 * private overviewRowEntry.
 */
package zalvilin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import valdadex.components.compose.BrandedBoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import app.compose.util.minSellingBuyingImageCardHeight
import app.core.TimeFormatter
import app.resources2.R
import app.vip.compose.ViewWithImageBackground
import selling.ZalviLinState

/**
 * The BoxScope receiver is what makes the align calls below legal, so this must be invoked inside
 * a Box, such as the content lambda of zalviLinImageCard. It places a 24dp icon at the top-end
 * corner and a text column at the bottom, using no state at all.
 */
@Composable
fun BoxScope.emptySellingOverview(color: Color) {
    Icon(
        painter = painterResource(R.drawable.ic_selling_overview_empty),
        contentDescription = stringResource(R.string.selling_overview_empty_icon_description),
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(16.dp)
            .size(24.dp),
        tint = color
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            )
            .align(Alignment.BottomCenter)
    ) {
        BrandedText(
            text = stringResource(R.string.selling_overview_empty_caption),
            style = MaterialTheme.typography.body2.copy(fontSize = 12.sp),
            color = color
        )
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrandedBoldText(
                text = stringResource(R.string.selling_overview_empty_title),
                style = MaterialTheme.typography.body2.copy(fontSize = 18.sp),
                color = color
            )
            // fillMaxWidth inside widthIn(max = 16.dp) takes whatever width the row has left,
            // capped at 16dp, so the trailing icon sits at most 16dp after the title and the gap
            // shrinks when the title is long.
            Spacer(modifier = Modifier.widthIn(max = 16.dp).fillMaxWidth())
            Icon(
                painter = painterResource(R.drawable.ic_selling_overview_empty_trailing),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = color
            )
        }
    }
}

/**
 * SpaceBetween pushes the value to the right edge opposite the title, and the larger bold
 * description sits 4dp below that row.
 */
@Composable
private fun overviewRowEntry(title: String, value: String, description: String, color: Color) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            BrandedText(
                text = title,
                style = MaterialTheme.typography.body2.copy(fontSize = 12.sp),
                color = color
            )
            RegularText(
                text = value,
                color = color,
                fontSize = 12.sp
            )
        }
        BrandedBoldText(
            text = description,
            style = MaterialTheme.typography.body2.copy(fontSize = 21.sp),
            color = color
        )
    }
}

@Composable
fun sellingOverview(state: ZalviLinState, color: Color, modifier: Modifier = Modifier) {
    // The modifier comes from the caller, and the two entries are spaced 32dp apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // itemCount both selects the plural form and, once formatted, fills the displayed number;
        // for example, 1 picks the singular form in English locales.
        val itemCount = state.totalItemCount
        overviewRowEntry(
            title = stringResource(R.string.selling_overview_items_title),
            value = pluralStringResource(
                R.plurals.selling_overview_items_count,
                itemCount,
                TimeFormatter.formatNumber(itemCount)
            ),
            description = state.itemsSummary,
            color = color
        )

        overviewRowEntry(
            title = stringResource(R.string.selling_overview_fixed_count_title),
            value = pluralStringResource(
                R.plurals.selling_overview_fixed_count,
                120,
                TimeFormatter.formatNumber(120)
            ),
            description = state.fixedCountSummary,
            color = color
        )
    }
}

@Composable
fun zalviLinImageCard(onClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) {
    // Modifier order matters here: the background is applied before the horizontal padding, so the
    // color spans the full width while the 16dp padding only insets the content.
    val modifier: Modifier = Modifier
        .background(MaterialTheme.appColors.background)
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .heightIn(min = minSellingBuyingImageCardHeight(16.dp))
    // When onClick is null, an empty Modifier is appended, so no click handling is attached to the
    // card.
    val finalModifier: Modifier = modifier.then(
        if (onClick != null) Modifier.clickableSingle { onClick() } else Modifier
    )
    // The caller's content is passed through unchanged and drawn over the
    // selling_summary_card_background drawable.
    ViewWithImageBackground(
        imageResId = R.drawable.selling_summary_card_background,
        modifier = finalModifier,
        content = content
    )
}
