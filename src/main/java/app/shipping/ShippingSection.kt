/*
 * Renders the shipping part of a listing form in Compose from a ShippingState, and reports every
 * tap as a ShippingEvent through one onEvent callback. SyiShippingSection is the public entry. It
 * stacks a header, an optional charity banner, sponsored-provider notes, the shipping switch, an
 * animated block of options and ship-from region, and then the pickup switch. Inside that block, a
 * nullable flag chooses between renderTshirtSize and SelectedShippingOptions, and
 * SelectedShippingOptions draws each entry with SelectedShippingRow. None of these composables
 * keeps state of its own; each only reads the given state and emits events.
 */
package app.shipping

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import valdadex.components.compose.BrandedText
import valdadex.components.compose.HeaderText
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner
import valdadex.components.compose.ValdadexDividers
import designsystem.TraderaOffersSwitch
import designsystem.TraderaSectionDivider
import designsystem.TraderaSyiListItem
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import resources.R

/**
 * Draws one row for each entry in sponsoredProviders, pairing a 21dp logo with the same
 * advertising text. A null list and an empty list both draw nothing. Each entry string is used
 * twice: once through ShippingFormatter.toRes as the image model and once as the image's content
 * description.
 */
@Composable
private fun CauseSponsoredProvidersInfo(state: ShippingState) {
    state.sponsoredProviders?.let { providers ->

        providers.forEach { ship ->

            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    model = ShippingFormatter.toRes(ship),
                    contentDescription = ship,
                    modifier = Modifier.size(21.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.width(8.dp))
                RegularText(
                    text = stringResource(R.string.ShippingSection_advertisingInformationText)
                )
            }
        }
    }
}

/**
 * Header row with start and top padding but no end padding; with a single child, SpaceBetween
 * simply leaves the title at the start.
 */
@Composable
private fun SectionHeader() {
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        HeaderText(
            text = stringResource(R.string.ShippingSection_headerText),
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Summary of the chosen package sizes. The whole column, including the size header and every row,
 * is one tap target that sends EditShippingClick, so the rows need no click handlers of their own.
 * The 32dp start padding indents it past the 16dp used by the surrounding sections.
 */
@Composable
private fun SelectedShippingOptions(
    onEvent: (ShippingEvent) -> Unit,
    state: ShippingState
) {
    Column(
        modifier = Modifier
            .clickableSingle { onEvent(ShippingEvent.EditShippingClick) }
            .padding(
                start = 32.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            BrandedText(
                text = stringResource(R.string.ShipmentForm_packageSize)
            )
            MediumText(
                text = stringResource(R.string.ShipmentForm_selectSize),
                textDecoration = TextDecoration.Underline
            )
        }
        // Rows follow the order of state.shippingOptions; an empty list leaves only the size
        // header row.
        state.shippingOptions.forEach { item ->
            SelectedShippingRow(item)
        }
    }
}

/**
 * Shows one option in up to three lines: the name with an optional logo, then the price with the
 * information text, then an optional custom price note.
 */
@Composable
fun SelectedShippingRow(
    shippingOption: DisplayedSelectedShippingOption,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Max makes the row as tall as its tallest child's intrinsic height, so the
        // logo's fillMaxHeight scales it to the height of the name text instead of stretching
        // without bound.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width the logo leaves free, and maxLines = 1 stops
            // a long name from growing the row or pushing the logo out.
            MediumText(
                text = shippingOption.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                maxLines = 1
            )
            shippingOption.imageResource?.let {
                AsyncImage(
                    model = it,
                    contentDescription = shippingOption.name,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 8.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
        Spacer(Modifier.size(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null displayPrice shows as empty text. When isFreeShipping is true, the price is
            // still shown but struck through, so the original price stays visible next to the
            // information text.
            RegularText(
                text = shippingOption.displayPrice ?: "",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.appColors.textSecondary100,
                maxLines = 1,
                textDecoration = if (shippingOption.isFreeShipping) TextDecoration.LineThrough else TextDecoration.None
            )
            MediumText(
                text = shippingOption.information
            )
        }
        // The extra note and its 8dp gap appear only when a custom price string resource id is
        // set.
        shippingOption.customPriceStringResource?.let {
            Spacer(Modifier.size(8.dp))
            RegularText(
                text = stringResource(it),
                color = MaterialTheme.appColors.textSecondary100
            )
        }
    }
}

/**
 * Expression-bodied. The order of the children below is the order they appear on screen.
 */
@Composable
fun SyiShippingSection(
    state: ShippingState,
    onEvent: (ShippingEvent) -> Unit
) =
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TraderaSectionDivider()
        SectionHeader()
        // The banner appears only when charityOfferMessage is non-null, and shows that message as
        // given under a fixed title.
        state.charityOfferMessage?.let {
            ValdadexAlertBanner(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                severity = Severity.Info,
                title = stringResource(R.string.ShippingSection_charityText),
                message = it
            )
        }
        CauseSponsoredProvidersInfo(state)
        // The switch never flips isShippingAvailable itself; it only sends OfferShippingClick, so
        // its checked look changes only when the caller passes a new state.
        TraderaOffersSwitch(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = {
                RegularText(text = stringResource(R.string.Item_shippingByMerchant))
            },
            checked = state.isShippingAvailable,
            onCheckedChange = {
                onEvent(ShippingEvent.OfferShippingClick)
            }
        )
        // hasShippingOptions decides whether the options and region block is shown, and the change
        // is animated in and out.
        AnimatedVisibility(
            visible = state.hasShippingOptions,
            content = {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When tShirtSizeShippingEnabled is null, neither the size picker nor the
                    // summary appears, but the divider and the region item below still do. The !!
                    // repeats the null check just made above.
                    if (state.tShirtSizeShippingEnabled != null) {
                        if (state.tShirtSizeShippingEnabled!!) {
                            renderTshirtSize(onEvent, state)
                        } else {
                            SelectedShippingOptions(onEvent, state)
                        }
                    }
                    ValdadexDividers(modifier = Modifier.padding(horizontal = 16.dp))
                    // The ship-from string is formatted with an empty argument. For the subtitle,
                    // a region whose id is "International" shows the all-countries text whatever
                    // its displayName is; any other region shows its displayName; a null region
                    // gives an empty subtitle.
                    TraderaSyiListItem(
                        title = stringResource(R.string.buyerOffer_shipFrom, ""),
                        subtitle = (if (state.selectedRegion?.id == "International") {
                            stringResource(R.string.ShipmentForm_allCountries)
                        } else state.selectedRegion?.displayName ?: ""
                                ).toString(),
                        onClick = {
                            onEvent(ShippingEvent.ShippingRegionClick)
                        }
                    )
                }
            }
        )
        ValdadexDividers(modifier = Modifier.padding(horizontal = 16.dp))

        // Like the shipping switch, this one only sends OfferPickupClick, and isPickup must come
        // back changed in a new state for the switch to move.
        TraderaOffersSwitch(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = {
                RegularText(text = stringResource(R.string.Item_pickupByCustomer))
            },
            checked = state.isPickup,
            onCheckedChange = {
                onEvent(ShippingEvent.OfferPickupClick)
            }
        )
        // A closing divider is added only while the shipping setup is marked incomplete.
        if (state.isShippingIncomplete) {
            ValdadexDividers(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
