/*
 * Renders the place-bid sheet entirely from a PlaceBidState: PlaceBidBody puts the current-bid row
 * above the price input in a padded scrolling column, and PlaceBidFooter shows the primary bid
 * button, an optional second button and an optional disclaimer. None of these composables keeps
 * state of its own. Each value shown is read from the state passed in, and each user action is
 * reported only as a PlaceBidEvent through onEvent, so the caller must update the state for the
 * screen to change. Two private helpers build the styled AnnotatedStrings for the note under the
 * input and for the disclaimer.
 */
package bidding.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bid.BidError
import app.bid.PlaceBidEvent
import app.bid.PlaceBidState
import valdadex.components.compose.AppDivider
import app.components.compose.AppOutlinedButton
import valdadex.components.compose.BiddingOfferPriceInput
import valdadex.components.compose.BrandedBoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.MediumText
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import app.listing.cell.remainingTimeColor
import app.resources2.R
import push.Clock
import ui.bottomsheet.BottomSheetFooter

@Composable
fun BidInput(
    state: PlaceBidState,
    onEvent: (PlaceBidEvent) -> Unit,
) {
    Row(verticalAlignment = Alignment.Top, modifier = Modifier.fillMaxWidth()) {
        BrandedBoldText(
            when {
                state.isMaxBiddingEnabled -> stringResource(R.string.max_bid_input_label)
                state.error is BidError.BelowReservationPriceError -> stringResource(R.string.bid_below_reservation_price)
                state.error is BidError.InputTooLowError -> stringResource(R.string.bid_input_too_low)
                else -> stringResource(R.string.bid_input_label)
            }
        )
        if (state.isOutbid) {
            // The outbid note takes the width left over after the label and is centred inside that
            // space.
            MediumText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.outbid_label),
                textAlign = TextAlign.Center,
                fontSize = 12.sp,
                color = MaterialTheme.appColors.error,
            )
        }
    }

    // Typing and focus changes are not handled here; they are only forwarded as PriceChanged and
    // FocusChanged events.
    BiddingOfferPriceInput(
        modifier = Modifier.padding(vertical = 8.dp),
        priceInput = state.priceInput,
        currencyExchange = state.currencyExchange,
        onValueChange = { onEvent(PlaceBidEvent.PriceChanged(it)) },
        onFocusChange = { onEvent(PlaceBidEvent.FocusChanged(it)) },
    )

    // Below the input a short description can be displayed
    state.inputValue?.let { info ->
        val labelText = stringResource(info.first.id, *info.first.arguments.toTypedArray())
        // The second resource is optional, so the note can be only the label or the label plus a
        // parenthesised value, with resource arguments spread as format arguments.
        val priceText = info.second?.let {
            stringResource(it.id, *it.arguments.toTypedArray())
        }
        // The colour follows hasError, not the error type used for the label above, so the two are
        // decided separately.
        val annotatedText = buildStyledSubInputText(
            primary = labelText,
            secondary = priceText,
            color = if (state.hasError) {
                MaterialTheme.appColors.error
            } else {
                MaterialTheme.appColors.textSecondary
            }
        )

        RegularText(
            annotatedText = annotatedText,
            fontSize = 12.sp
        )
    }
}

@Composable
fun CurrentBidInformationRow(
    state: PlaceBidState,
    serverTimeProvider: Clock,
) {
    // Both values are copied to locals so the null checks below smart-cast them.
    val currentBidLabel = state.currentBidLabelResource
    val currentBid = state.localCurrentBid

    // The whole row, including the divider and spacer after it, is skipped when the label or bid
    // is missing or the bid is blank, for example a bid of "  ".
    if (currentBidLabel != null && currentBid != null && !currentBid.isBlank()) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BrandedText(stringResource(currentBidLabel))
            BrandedText(" | ")
            BrandedBoldText(currentBid)

            // The remaining time is shown only when present and fills the width left after the bid
            // text. animateContentSize animates size changes as this text changes length.
            state.timeRemaining?.let {
                RegularText(
                    modifier = Modifier
                        .weight(1f)
                        .animateContentSize(),
                    text = it,
                    textAlign = TextAlign.Center,
                    color = remainingTimeColor(state.endDate, serverTimeProvider),
                )
            }
        }
        // The divider and the 32dp gap sit inside the if, so the space above the input appears
        // only when the bid row is shown.
        AppDivider(modifier = Modifier.padding(top = 16.dp))
        Spacer(modifier = Modifier.height(32.dp))
    }
}

@Composable
private fun buildStyledDisclaimerText(text: String, readMore: String?): AnnotatedString {
    return buildAnnotatedString {
        // The disclaimer font is pushed for the main text only. Popping in finally closes this
        // span, so the read-more part gets its own style.
        val textStyleIndex = pushStyle(SpanStyle(fontFamily = FontFamily(Font(R.font.disclaimer))))
        try {
            append(text)
        } finally {
            pop(textStyleIndex)
        }

        // When readMore is null, the result is just the styled text. Otherwise it adds an unstyled
        // space and then the read-more text, underlined in the same font.
        readMore?.let {
            append(" ")
            val readMoreStyleIndex = pushStyle(
                SpanStyle(
                    fontFamily = FontFamily(Font(R.font.disclaimer)),
                    textDecoration = TextDecoration.Underline
                )
            )
            try {
                append(it)
            } finally {
                pop(readMoreStyleIndex)
            }
        }
    }
}

@Composable
fun PlaceBidBody(
    state: PlaceBidState,
    onEvent: (PlaceBidEvent) -> Unit,
    serverTimeProvider: Clock,
) {
    // Padding is applied before verticalScroll, so the 16dp inset stays outside the scrolling
    // content.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        CurrentBidInformationRow(state, serverTimeProvider)
        BidInput(state, onEvent)
    }
}

@Composable
fun PlaceBidFooter(
    state: PlaceBidState,
    onEvent: (PlaceBidEvent) -> Unit,
) {
    // The focus manager is read during composition so the click lambda can use it later.
    val focusManager = LocalFocusManager.current

    Column {
        // The title uses the same max-bid switch as the input label, so button and label stay
        // consistent. On click, PlaceBid is sent first and then focus is cleared to close the
        // keyboard.
        BottomSheetFooter(
            title = stringResource(
                if (state.isMaxBiddingEnabled) {
                    R.string.place_max_bid
                } else {
                    R.string.place_bid
                }
            ),
            isLoading = state.isPlacingBidLoading,
            onPrimaryClick = {
                onEvent(PlaceBidEvent.PlaceBid)
                focusManager.clearFocus()
            }
        )

        val buttonText = state.secondButtonText
        // Both the visibility flag and the text must be set. The label is the resource string, a
        // space, then the raw second value, for example "X" and "Y" give "X Y".
        if (state.isSecondButtonVisible && buttonText != null) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
            ) {
                AppOutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(buttonText.first) + " " + buttonText.second,
                    onClick = { onEvent(PlaceBidEvent.SecondButtonClicked) },
                )

                // While a bid is being placed, the spinner is drawn in the same Box, centred over
                // the second button.
                if (state.isPlacingBidLoading) {
                    ProgressIndicator(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }

        val disclaimerText = state.disclaimerText
        if (disclaimerText != null) {
            RegularText(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .then(
                        state.readMore?.let {
                            Modifier.clickableSingle {
                                onEvent(PlaceBidEvent.ReadMoreClicked)
                            }
                        } ?: Modifier
                    ),
                annotatedText = buildStyledDisclaimerText(disclaimerText, state.readMore),
                fontSize = 12.sp
            )
        }
    }
}

@Composable
private fun buildStyledSubInputText(
    primary: String,
    secondary: String?,
    color: androidx.compose.ui.graphics.Color
): AnnotatedString = buildAnnotatedString {
    // Only the primary text gets the given colour; the parenthesised secondary part keeps the
    // surrounding style, for example "Minimum" and "10" give "Minimum (10)" with only "Minimum"
    // coloured.
    withStyle(SpanStyle(color = color)) {
        append(primary)
    }
    if (secondary != null) {
        append(" ($secondary)")
    }
}
