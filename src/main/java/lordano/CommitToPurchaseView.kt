/*
 * Builds a Jetpack Compose purchase-confirmation screen from one CommitToPurchaseState and sends
 * user actions out through onEvent. CommitToPurchaseView stacks a heading, ItemPaymentSection, a
 * divider and a total-price row, then adds UpsellSection when the condition on purchase and seller
 * data holds. Data only flows down from the state into the composables. The one event sent back is
 * SelectItem, when an upsell thumbnail is tapped. Whether shipping text appears in both the item
 * section and the total row depends on the same hasNameAndPrice check, so the two sections stay
 * consistent.
 */
package lordano

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.resources2.R
import coil3.compose.AsyncImage
import valdadex.components.compose.AppDivider
import valdadex.components.compose.BrandedBoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

// Sample states with placeholder data.
private val previewState =
    CommitToPurchaseState(
        title = "Charizard VMAX - Shining Fates",
        formattedBuyNowPrice = "9 990 000 kr",
        suggestedShippingOption = SuggestedShippingOption("PostNord", "59 kr"),
        hasPickUp = true,
        isBrameLinMandatory = true,
        formattedBrameLinPrice = "9 999 kr",
        formattedTotalPrice = "9 999 999 kr",
    )

/**
 * Matches previewState but also sets hasBoughtItemListing and a SellerData with combined shipping
 * enabled, a limit of 500 and five default listings, so the fields the upsell condition reads are
 * populated.
 */
private val previewStateWithUpsell =
    CommitToPurchaseState(
        title = "Charizard VMAX - Shining Fates",
        formattedBuyNowPrice = "9 990 000 kr",
        suggestedShippingOption = SuggestedShippingOption("PostNord", "59 kr"),
        hasPickUp = true,
        isBrameLinMandatory = true,
        formattedBrameLinPrice = "9 999 kr",
        formattedTotalPrice = "9 999 999 kr",
        hasBoughtItemListing = true,
        sellerData =
            SellerData(
                isCombinedShippingEnabled = true,
                freeShippingCostLimit = 500,
                itemListings =
                    listOf(
                        ItemListingData(),
                        ItemListingData(),
                        ItemListingData(),
                        ItemListingData(),
                        ItemListingData(),
                    ),
            ),
    )

/**
 * onEvent defaults to a no-op lambda, so a caller that only displays the screen can leave it out
 * and thumbnail taps are then ignored.
 */
@Suppress("LongMethod")
@Composable
fun CommitToPurchaseView(
    state: CommitToPurchaseState,
    onEvent: (CommitToPurchaseEvent) -> Unit = {},
) {
    // Modifier order matters here. animateContentSize sits first so height changes, such as the
    // upsell section appearing, animate. The alpha dims everything while isLoading. verticalScroll
    // comes before padding, so the 16dp vertical padding scrolls with the content rather than
    // staying fixed.
    Column(
        modifier =
            Modifier
                .animateContentSize()
                .alpha(if (state.isLoading) ContentAlpha.disabled else 1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading switches on hasBoughtItemListing, so a completed purchase and a pending one
        // get different title strings.
        RegularText(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                ),
            text =
                stringResource(
                    if (state.hasBoughtItemListing) {
                        R.string.commit_to_purchase_bought_title
                    } else {
                        R.string.commit_to_purchase_title
                    },
                ),
        )
        ItemPaymentSection(state)
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        AppDivider(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
        )
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        // Giving the label weight 1f pushes the bold total to the right edge. The shipping note is
        // added after it only when the suggested option has both a name and a price, the same test
        // that shows the shipping row above.
        Row(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
        ) {
            BrandedText(
                text = stringResource(R.string.commit_to_purchase_total),
                modifier = Modifier.weight(1f),
            )
            BrandedBoldText(
                text = state.formattedTotalPrice,
            )
            if (state.suggestedShippingOption.hasNameAndPrice()) {
                Spacer(
                    modifier = Modifier.width(4.dp),
                )
                RegularText(
                    text = stringResource(R.string.commit_to_purchase_total_shipping_note),
                )
            }
        }
        // Both conditions must hold. A bought listing from a seller without combined shipping
        // available shows no upsell, and neither does a seller with combined shipping when nothing
        // has been bought.
        if (state.hasBoughtItemListing && state.sellerData.isCombinedShippingAvailable) {
            UpsellSection(
                state = state,
                onEvent = onEvent,
            )
        }
    }
}

/**
 * Lays out a 50dp cropped thumbnail beside a column of detail rows spaced 8dp apart. Which rows
 * appear depends on the shipping, pickup and buyer-protection flags in the state.
 */
@Composable
private fun ItemPaymentSection(state: CommitToPurchaseState) {
    Row(
        modifier =
            Modifier.fillMaxWidth().padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            ),
    ) {
        AsyncImage(
            model = state.photoThumbnailUrl,
            contentDescription = null,
            modifier = Modifier.size(50.dp),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Weight 1f plus maxLines = 1 lets a long title be cut to one line while the buy-now
            // price keeps its full width on the right.
            Row {
                MediumText(
                    modifier = Modifier.weight(1f),
                    text = state.title,
                    maxLines = 1,
                )
                RegularText(
                    text = state.formattedBuyNowPrice,
                    maxLines = 1,
                )
            }
            // The shipping row appears only when the option has both a name and a price, and the
            // two are joined with a space, for example "PostNord 59 kr" in the sample state.
            if (state.suggestedShippingOption.hasNameAndPrice()) {
                Row {
                    RegularText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.commit_to_purchase_shipping),
                        color = MaterialTheme.appColors.secondaryText,
                    )
                    RegularText(
                        text =
                            "${state.suggestedShippingOption.name} ${state.suggestedShippingOption.formattedPrice}",
                        maxLines = 1,
                    )
                }
            }
            // The pickup text depends on shipping too. With hasPickUp true and a named, priced
            // shipping option, it shows the pickup-or-shipping string. With hasPickUp true and no
            // such option, it shows the pickup-only string. With hasPickUp false, no line appears
            // at all.
            if (state.hasPickUp) {
                RegularText(
                    text =
                        stringResource(
                            if (state.suggestedShippingOption.hasNameAndPrice()) {
                                R.string.commit_to_purchase_pickup_or_shipping
                            } else {
                                R.string.pickup_only
                            },
                        ),
                    color = MaterialTheme.appColors.secondaryText,
                    maxLines = 1,
                )
            }
            // The buyer-protection row and its price appear only when isBrameLinMandatory is true,
            // otherwise formattedBrameLinPrice is not shown anywhere on the screen.
            if (state.isBrameLinMandatory) {
                Row {
                    RegularText(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.buyer_protection),
                        maxLines = 1,
                    )
                    RegularText(
                        text = state.formattedBrameLinPrice,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Shows a bold title, a styled message and a horizontally scrolling row of the seller's other
 * listings. Each thumbnail turns a tap into a SelectItem event carrying that listing's id.
 */
@Composable
private fun UpsellSection(
    state: CommitToPurchaseState,
    onEvent: (CommitToPurchaseEvent) -> Unit,
) {
    Column {
        BrandedBoldText(
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    ).fillMaxWidth(),
            text = stringResource(R.string.commit_to_purchase_upsell_title),
        )
        // The message is built on every recomposition: the upsell text in the highlight color,
        // then, only if the seller has a free-shipping limit, a bold sentence containing the
        // formatted limit.
        val yellowText =
            buildAnnotatedString {
                // buildAnnotatedString is an inline function, so the composable resource lookups
                // inside it run in this composable's scope and are allowed.
                withStyle(
                    SpanStyle(
                        color = colorResource(R.color.upsell_highlight),
                    ),
                ) {
                    append(stringResource(R.string.commit_to_purchase_upsell_message))
                }
                // The single space keeps the highlighted message and the bold limit sentence from
                // running together, because they are appended as separate spans.
                if (state.sellerData.hasFreeShippingCostLimit()) {
                    append(" ")
                    withStyle(
                        SpanStyle(
                            fontFamily = Font(R.font.bold).toFontFamily(),
                        ),
                    ) {
                        append(
                            stringResource(
                                R.string.commit_to_purchase_free_shipping_limit,
                                state.sellerData.formatFreeShippingCostLimit(),
                            ),
                        )
                    }
                }
            }
        MediumText(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
            annotatedText = yellowText,
            textAlign = TextAlign.Start,
        )
        // Horizontal contentPadding lines the first and last thumbnails up with the 16dp text
        // margins, while scrolled items can still reach the screen edges.
        LazyRow(
            modifier = Modifier.padding(top = 8.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each listing becomes an 80dp cropped image whose title serves as its content
            // description. A tap sends that listing's itemListingId to onEvent, and choosing what
            // happens next is left to the receiver.
            items(state.sellerData.itemListings) { itemListingData ->
                AsyncImage(
                    model = itemListingData.photoThumbnailUrl,
                    contentDescription = itemListingData.title,
                    modifier =
                        Modifier
                            .size(80.dp)
                            .clickableSingle {
                                onEvent(
                                    CommitToPurchaseEvent.SelectItem(
                                        itemListingId = itemListingData.itemListingId,
                                    ),
                                )
                            },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
