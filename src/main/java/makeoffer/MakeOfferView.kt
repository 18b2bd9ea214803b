/*
 * Renders the make-offer screen from a MakeOfferState and reports user actions through onEvent as
 * MakeOfferEvent values. It keeps no state of its own, so every visible change must arrive as a
 * new state from the caller. Top to bottom, the column shows a title row, a price input, a single
 * status line picked by priority, the send button and a terms footer. Price edits, price focus
 * changes, send clicks and clicks on the conversion notice are the events raised here.
 */
package makeoffer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.layout2.TextSplitter
import app.resources2.R
import valdadex.components.compose.HeaderText
import valdadex.components.compose.MediumText
import valdadex.components.compose.PriceInputs
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.RegularText
import valdadex.components.compose.annotatedStringResource
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

@Composable
fun MakeOfferView(
    onEvent: (MakeOfferEvent) -> Unit,
    state: MakeOfferState
) {
    Column(
        Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(48.dp))

        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The title switches on isCounterOffer. Both texts in this row align by baseline, so
            // the larger header and the 12sp subtitle share one text baseline instead of being
            // aligned by their boxes.
            HeaderText(
                text = stringResource(
                    if (state.isCounterOffer)
                        R.string.make_offer_counter_title
                    else
                        R.string.make_offer_title
                ),
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colors.onBackground
            )

            MediumText(
                modifier = Modifier.alignByBaseline(),
                text = stringResource(R.string.make_offer_subtitle),
                color = MaterialTheme.appColors.textSecondary,
                fontSize = 12.sp
            )
        }

        Spacer(Modifier.height(16.dp))

        PriceInputs(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            hint = state.hint,
            currencyExchange = state.currencyExchange,
            priceFormatted = state.priceFormatted,
            onPriceChange = {
                onEvent(MakeOfferEvent.PriceChange(it))
            },
            isFocusChanged = {
                onEvent(MakeOfferEvent.PriceFocusChange(it))
            },
            visualTransformation = if (state.currencyExchange.hasDecimals) {
                // Currencies with decimals show the typed text unchanged, and those without are
                // displayed through TextSplitter. A VisualTransformation changes only what is
                // drawn, so the value passed to onPriceChange is still the raw input.
                VisualTransformation.None
            } else {
                TextSplitter
            }
        )

        Spacer(Modifier.height(16.dp))

        // This if/else-if chain shows at most one status line, checked in this order: offer info,
        // offer error, remaining offers, max offer info, converted price, unavailable, then
        // default info. If showOfferInfo is true but offerState is not BelowHighestOfferByMe, an
        // empty text is drawn, and that still stops every branch below it.
        if (state.showOfferInfo) {
            MediumText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = if (state.offerState == OfferState.BelowHighestOfferByMe) {
                    stringResource(R.string.make_offer_below_own_highest, state.highestOfferByMe)
                } else "",
                color = colorResource(R.color.error_text),
                fontSize = 12.sp
            )
        } else if (state.showOfferError) {
            // This call runs on every composition that takes the error branch, so the price field
            // loses focus for as long as the error is shown.
            LocalFocusManager.current.clearFocus()

            MediumText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = when (state.offerState) {
                    // Both minimum messages use the same string resource. This case fills it with
                    // lowestPossibleOffer, while BelowHighestOfferByOther fills it with
                    // formattedMinimumOffer. Any other offerState yields an empty text.
                    OfferState.BelowLowestPossible -> {
                        stringResource(
                            R.string.make_offer_minimum,
                            state.lowestPossibleOffer
                        )
                    }
                    OfferState.BelowHighestOfferByOther -> {
                        stringResource(
                            R.string.make_offer_minimum,
                            state.formattedMinimumOffer
                        )
                    }
                    OfferState.SameAsBin -> stringResource(R.string.make_offer_same_as_buy_now)
                    else -> ""
                },
                color = colorResource(R.color.error_text),
                fontSize = 12.sp
            )
        } else if (state.remainingOffers > 0) {
            // Reached only when remainingOffers is strictly positive, so zero or a negative count
            // falls through to the max offer, converted price and unavailable branches.
            MediumText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(
                    R.string.make_offer_remaining,
                    state.remainingOffersText
                ),
                fontSize = 12.sp
            )
        } else if (state.showMaxOfferInfo) {
            RegularText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                annotated = annotatedStringResource(
                    R.string.make_offer_max_info,
                    state.maxOffer
                )
            )
        } else if (state.showConvertedPrice) {
            MediumText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                annotated = annotatedStringResource(
                    R.string.make_offer_converted_price,
                    state.convertedPrice
                ),
                color = MaterialTheme.appColors.textSecondary,
                fontSize = 12.sp
            )
        } else if (state.showUnavailableInfo) {
            MediumText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.make_offer_unavailable),
                color = MaterialTheme.appColors.textSecondary,
                fontSize = 12.sp
            )
        } else if (!state.isCounterOffer) {
            // Counter offers skip this default line, so with no earlier branch true they show no
            // status line at all.
            MediumText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = if (!state.hasOfferLimits) {
                    stringResource(R.string.make_offer_info)
                } else {
                    // The two numeric arguments are fixed here and not read from state.
                    stringResource(
                        R.string.make_offer_limits_info,
                        5,
                        20
                    )
                },
                color = MaterialTheme.appColors.textSecondary,
                fontSize = 12.sp
            )
        }

        Spacer(Modifier.height(48.dp))

        // The button depends only on isSendEnabled, and a click sends ConfirmClick without any
        // checks in this view, so any validation has to be reflected in that flag.
        val isButtonEnabled = state.isSendEnabled

        PrimaryButtonWithText(
            text = stringResource(R.string.make_offer_send),
            onClick = {
                onEvent(MakeOfferEvent.ConfirmClick)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = isButtonEnabled
        )

        Spacer(Modifier.height(16.dp))

        // Currency Notice
        val termsModifier = if (state.showConversionNotice) {
            // The whole terms text becomes the click target, not only the appended notice. When
            // showConversionNotice is false the plain Modifier leaves the footer inert.
            Modifier.clickableSingle {
                onEvent(MakeOfferEvent.ConversionNoticeClick)
            }
        } else {
            Modifier
        }

        // Declared as var because the conversion notice may be appended below. Counter-offer terms
        // take only offerExpiry, while regular terms also take maxOffer.
        var terms = if (state.isCounterOffer) {
            annotatedStringResource(
                R.string.make_offer_counter_terms,
                state.offerExpiry
            )
        } else {
            annotatedStringResource(
                R.string.make_offer_terms,
                state.offerExpiry,
                state.maxOffer
            )
        }

        if (state.showConversionNotice) {
            // AnnotatedString plus keeps the spans of both parts. The notice starts after a blank
            // line, and only its own text gets the link colour.
            terms = terms + buildAnnotatedString {
                withStyle(SpanStyle(color = MaterialTheme.appColors.textLink)) {
                    append("\n\n" + stringResource(R.string.currency_conversion_notice))
                }
            }
        }

        // The clickable modifier comes before fillMaxWidth and padding, so the click area spans
        // the full width, including the horizontal padding.
        MediumText(
            modifier = termsModifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            annotated = terms,
            fontSize = 12.sp
        )

        Spacer(Modifier.height(32.dp))
    }
}
