/*
 * Draws the read-only shipping summary from a ShippingState and reports taps through onEvent as
 * ShippingEvent values. SelectedTShirtSizeAndOptions splits the state's options into traceable and
 * non-traceable lists. Traceable options go in a block with a weight and size label, a "from"
 * price and an expandable list. Non-traceable options are listed underneath as plain rows. The
 * formatting helpers build the label and price texts, and they strike a price through when it is
 * zero or the shipping is free. Expansion is not stored here: the state owner must flip
 * tShirtSizeShippingSectionExpanded when it gets the toggle event.
 */
package app.shipping

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.extensions.TextFormatUtils
import app.core.CurrencyFormatter
import app.icons.getPen
import app.resources2.R
import valdadex.components.compose.AppDivider
import app.components.compose.AppIcons
import valdadex.components.compose.BrandedText
import valdadex.components.compose.ExpandableRowLayout
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import app.components.compose.SemiBoldAnnotatedText
import valdadex.components.compose.TextContent
import valdadex.components.compose.VerticalPlacement
import valdadex.components.compose.appColors
import valdadex.components.compose.asAnnotatedText
import valdadex.components.compose.asPlainText
import valdadex.components.compose.clickableSingle

/**
 * One row per non-traceable option. The weighted spacer pushes the price and the optional image to
 * the right edge. The image carries its own start padding, whereas traceable rows pad the end of
 * the price text instead.
 */
@Composable
fun NonTraceableSelectedShippingRow(
    shippingOption: DisplayedSelectedShippingOption
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        SemiBoldAnnotatedText(asPlainText(shippingOption.name))
        Spacer(Modifier.weight(1f))
        SemiBoldAnnotatedText(text = formatShippingOption(shippingOption))
        shippingOption.imageResource?.let { imageResId ->
            Image(
                painterResource(imageResId),
                contentDescription = shippingOption.name,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }
}

/**
 * The default contentPadding has no bottom inset, because every section below ends with its own
 * 16dp gap.
 */
@Composable
fun SelectedTShirtSizeAndOptions(
    onEvent: (ShippingEvent) -> Unit,
    state: ShippingState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp)
) {
    Column(modifier = modifier.padding(contentPadding)) {
        // The whole header row is the tap target for EditShippingClick, not just the edit label.
        Row(
            modifier = Modifier
                .clickableSingle(onClick = { onEvent(ShippingEvent.EditShippingClick) })
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BrandedText(text = stringResource(R.shipping_header))

            Spacer(Modifier.weight(1f))

            // The icon has a null contentDescription because the edit text next to it already
            // names the action.
            Image(
                imageVector = AppIcons.getPen(),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(21.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.appColors.iconColor),
            )
            MediumText(text = stringResource(R.edit))
        }

        val displayedShippingOptions = state.shippingOptions
        // Comparing with true puts every option whose isTraceable is not exactly true into the
        // non-traceable list. Partition keeps the original order within each list.
        val (traceableOptions, nonTraceableOptions) = displayedShippingOptions.partition { it.isTraceable == true }

        // With no traceable options, this whole block is replaced by a 16dp spacer, so the header
        // keeps the same gap above what follows.
        if (traceableOptions.isNotEmpty()) {
            Column {
                Row {
                    SemiBoldAnnotatedText(asPlainText(formatSelectedTShirtSize(state)))
                    Spacer(Modifier.weight(1f))
                    SemiBoldAnnotatedText(text = formatCheapestPrice(state))
                }
                // The packaging fee line appears only when the state supplies a fee text.
                state.packagingFeeText?.let { packagingFeeText ->
                    RegularText(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = stringResource(R.packaging_fee_format, packagingFeeText)
                    )
                }

                // The header shows measurementText, or nothing when it is null. onToggle only
                // emits an event, so the section stays as it is until the state changes.
                ExpandableRowLayout(
                    header = {
                        RegularText(
                            modifier = Modifier.weight(1f),
                            text = state.measurementText ?: "",
                            color = MaterialTheme.appColors.secondaryTextColor
                        )
                    },
                    padding = PaddingValues(vertical = 16.dp),
                    verticalPlacement = VerticalPlacement.None,
                    expanded = state.tShirtSizeShippingSectionExpanded,
                    onToggle = {
                        onEvent(ShippingEvent.ToggleDetailedShippingProductsInfo)
                    },
                    content = {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier.padding(bottom = 16.dp)
                        ) {
                            traceableOptions.forEach { shippingOption ->
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    SemiBoldAnnotatedText(asPlainText(shippingOption.name))
                                    Spacer(Modifier.weight(1f))
                                    SemiBoldAnnotatedText(
                                        modifier = Modifier.padding(end = 8.dp),
                                        text = formatShippingOption(shippingOption)
                                    )
                                    shippingOption.imageResource?.let { imageResId ->
                                        Image(
                                            painterResource(imageResId),
                                            contentDescription = shippingOption.name,
                                        )
                                    }
                                }
                                // The free-shipping note sits under its row, while
                                // formatShippingOption strikes through that row's price.
                                if (shippingOption.isFreeShipping) {
                                    RegularText(
                                        text = stringResource(R.free_shipping),
                                        color = MaterialTheme.appColors.secondaryTextColor
                                    )
                                }
                            }
                        }
                    }
                )
            }
        } else {
            Spacer(Modifier.height(16.dp))
        }

        // The divider appears only when both groups are shown, which keeps a lone group from
        // getting a stray separator.
        if (traceableOptions.isNotEmpty() && nonTraceableOptions.isNotEmpty()) {
            AppDivider()
            Spacer(Modifier.height(16.dp))
        }

        // Each non-traceable row, including the last, is followed by a 16dp gap that acts as the
        // section's bottom spacing.
        nonTraceableOptions.forEach { shippingOption ->
            NonTraceableSelectedShippingRow(shippingOption = shippingOption)
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * This is composable only because it reads string resources. It appends the weight label, a space
 * and the formatted weight when maxWeight gives text, then a space and the capitalised size
 * category. For example, a category "small" comes out as "Small" after the weight part. With no
 * weight, the result starts with that leading space.
 */
@Composable
fun formatSelectedTShirtSize(state: ShippingState): String {
    val sizeCategory = state.selectedSizeCategory
    val weight = state.maxWeight
    val weightStr = weight?.let { ShippingFormatter.formatWeight(it.toDouble()) }
    val sb = StringBuilder()

    if (TextFormatUtils.hasText(weightStr)) {
        sb.append(stringResource(R.weight_label))
        sb.append(' ')
        sb.append(weightStr)
    }
    if (TextFormatUtils.hasText(sizeCategory)) {
        sb.append(' ')
        sb.append(TextFormatUtils.capitalizeFirst(sizeCategory))
    }
    return sb.toString()
}

@Composable
fun formatCheapestPrice(
    state: ShippingState
): TextContent {
    // Without a cheapest selection, the price slot gets an empty plain text.
    val cheapestSelection = state.cheapestSelection
        ?: return TextContent.PlainText("")

    // A zero price shows the displayPrice of the option with the same sizeId, and the whole
    // string, prefix included, is struck through. Otherwise the amount goes through
    // CurrencyFormatter.formatCurrent and is not decorated.
    val ore = cheapestSelection.price
    val priceText = stringResource(R.price_from_prefix) + " " +
            if (ore == 0) {
                state.shippingOptions.find { it.sizeId == cheapestSelection.sizeId }?.displayPrice
            } else {
                CurrencyFormatter.formatCurrent(ore)
            }

    return AnnotatedString(
        priceText,
        spanStyle = SpanStyle(
            textDecoration = if (ore == 0) TextDecoration.LineThrough else TextDecoration.None,
        )
    ).asAnnotatedText()
}

/**
 * This is not composable because it reads no resources. It shows displayPrice as given and strikes
 * it through only when isFreeShipping is set.
 */
fun formatShippingOption(
    selection: DisplayedSelectedShippingOption
): TextContent {
    val shippingStr = selection.displayPrice

    return AnnotatedString(
        shippingStr,
        spanStyle = SpanStyle(
            textDecoration = if (selection.isFreeShipping) TextDecoration.LineThrough else TextDecoration.None,
        )
    ).asAnnotatedText()
}
