/*
 * Renders the header block at the top of an item listing page as one vertical Compose column. It
 * reads all content from an ItemListingHeaderState and a SellerCardState, and reports each user
 * action upward, either as a UiClick through onHeaderEvent or as a SellerNameClick or
 * SellerRatingClick through onSellerCardEvent. Before drawing, two helper functions copy header
 * fields into a VipStatusState for the status texts and a VipButtonsState for the action buttons;
 * the Clock is used only to decide whether buttons are enabled. Most sections check their own flag
 * or string and draw nothing when it is false or empty, so the header shrinks to what applies to
 * the listing.
 */
package app.actions

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.buildStyledText
import app.compose.util.isMobileLandscape
import app.compose.util.isTablet
import app.core.NumberFormatter
import app.home.SellerCardEvent
import app.home.SellerCardState
import app.home.SellerNameClick
import app.home.SellerRatingClick
import app.listing.stateTimeColor
import app.resources2.R
import app.tour.FavouriteButtonTour
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import push.Clock
import valdadex.components.compose.BodyText
import valdadex.components.compose.ButtonWithProgressIndicator
import valdadex.components.compose.CountdownText
import valdadex.components.compose.EmphasizedText
import valdadex.components.compose.FavouriteButton
import valdadex.components.compose.HighlightedText
import valdadex.components.compose.LabelText
import valdadex.components.compose.PrimaryValdadexButton
import valdadex.components.compose.SecondaryValdadexButton
import valdadex.components.compose.StyledText
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexInformationBox
import valdadex.components.compose.ValdadexSelectableText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle

/**
 * Public entry point that stacks the header sections top to bottom with 16dp gaps, so their visual
 * order is exactly the call order below. It handles no events itself; every callback it receives
 * is passed down unchanged.
 */
@Composable
fun ItemListingHeader(
    serverTimeProvider: Clock,
    headerState: ItemListingHeaderState,
    onHeaderEvent: (UiClick) -> Unit,
    sellerCardState: SellerCardState,
    onSellerCardEvent: (SellerCardEvent) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The favourite flag prefers isFavouriteLocal and uses isFavourite only when the local
        // value is null, so a local value of true with a server value of false passes true.
        SellerAndIcons(
            headerState.isFavouriteLocal ?: headerState.isFavourite,
            headerState.favouritesText,
            headerState.shouldShowFavouriteTooltip,
            headerState.isSeller,
            headerState.showFavouritesText,
            sellerCardState,
            onSellerCardEvent,
            onHeaderEvent
        )
        ListingTitle(headerState.title)
        // The labels row and the price row are grouped in an inner column so they sit 8dp apart
        // instead of the outer 16dp.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HeaderLabels(headerState, onHeaderEvent)
            HeaderTexts(headerState)
        }
        // BrameLinInformation and KlarnaBadge both return early, so an empty text or a false flag
        // leaves no gap beyond the column spacing.
        BrameLinInformation(headerState.brameLinText, onHeaderEvent)
        KlarnaBadge(headerState.isFromKlarna)
        StatusTexts(
            buildBiddingState(headerState),
            onHeaderEvent
        )
        // Only this call depends on time, because areButtonsEnabled is evaluated against the
        // server clock while the state is built.
        Buttons(
            buildVipButtonsState(headerState, serverTimeProvider),
            onHeaderEvent
        )
        // Draws nothing when the count is zero.
        OtherOfferText(headerState.makeAnOffer.otherOffersCount)
        InformationBoxes(
            headerState.isCausesEnabled,
            headerState.buyerVerificationRequired,
            headerState.isExclusive,
            headerState.isPreview,
            headerState.cause,
            onHeaderEvent
        )
    }
}

/**
 * Arguments are passed by position, so each value lands in whichever VipStatusState parameter has
 * the same position. Several of them are Strings, so two swapped texts would still compile and
 * only show up as wrong text on screen.
 */
private fun buildBiddingState(state: ItemListingHeaderState) =
    VipStatusState(
        state.biddingStatus,
        state.biddingStatusText,
        state.leadingBidPrice,
        state.leadingBidText,
        state.makeOfferStatus,
        state.makeOfferStatusText,
        state.offerExpirationStatusText,
        state.makeAnOffer.canCreateOffer,
        state.reservePriceNotReached
    )

/**
 * Also positional: Buttons later reads fields such as reminderButtonText,
 * reminderAndBiddingButtonsEnabled and isPrimaryButtonEnabled, so which argument feeds which of
 * those is fixed by VipButtonsState's constructor order. showOrderButtons is passed twice, once as
 * is and once narrowed by the remaining time.
 */
private fun buildVipButtonsState(state: ItemListingHeaderState, clock: Clock) =
    VipButtonsState(
        state.primaryButtonText,
        state.secondaryButtonText,
        state.isPrimaryButtonLoading,
        state.isSecondaryButtonLoading,
        state.areButtonsEnabled(clock),
        state.makeAnOffer,
        state.showOrderButtons,
        // The second order button is not offered once the listing has ended
        state.showOrderButtons && state.remainingTime !is RemainingTime.Ended,
        state.showContactSellerButton
    )

/**
 * Tapping the Klarna badge opens a balloon tooltip above it, and tapping the balloon closes it
 * again. The early return on false means the balloon builder is never remembered for listings that
 * don't need it.
 */
@Composable
private fun KlarnaBadge(fromKlarna: Boolean) {
    if (!fromKlarna) return

    val builder = rememberBalloonBuilder {
        setDismissWhenClicked(true)
    }
    Balloon(
        modifier = Modifier,
        builder = builder,
        balloonContent = {
            BodyText(text = stringResource(R.string.klarna_tooltip))
        },
        content = { balloonWindow ->
            Image(
                painter = painterResource(R.drawable.ic_klarna_badge),
                contentDescription = null,
                modifier = Modifier.clickableSingle { balloonWindow.showAlignTop() }
            )
        }
    )
}

/**
 * The two flags are checked independently, so zero, one or both buttons can appear.
 * showMakeAnOfferButton draws the primary send-purchase-request button and
 * showSoldViaPurchaseOfferButton draws the secondary make-an-offer button. Both emit
 * MakeOfferClick, so the receiver cannot tell which one was tapped.
 */
@Composable
private fun MakeAnOfferButtons(makeAnOffer: MakeAnOfferState, makeAnOfferClick: (UiClick) -> Unit) {
    if (makeAnOffer.showMakeAnOfferButton) {
        SendPurchaseRequestButton(makeAnOfferClick = makeAnOfferClick)
    }
    if (makeAnOffer.showSoldViaPurchaseOfferButton) {
        MakeAnOfferButton(makeAnOfferClick = makeAnOfferClick)
    }
}

/**
 * Public and stateless, showing up to three boxes in a fixed order: cause, then buyer
 * verification, then exclusive. Each box depends only on its own flag, so any combination can
 * appear, and with all flags off the column is empty.
 */
@Composable
fun InformationBoxes(
    isCausesEnabled: Boolean,
    buyerVerificationRequired: Boolean,
    isExclusive: Boolean,
    isPreview: Boolean,
    cause: Cause?,
    onEvent: (UiClick) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both the feature flag and a non-null cause are required; the click forwards the cause's
        // slug so the receiver knows which cause was opened.
        if (isCausesEnabled && cause != null) {
            CauseInformation(cause, isPreview) {
                onEvent(UiClick.CauseClick(cause.slug))
            }
        }
        if (buyerVerificationRequired)
            ValdadexInformationBox(
                messageText = stringResource(R.string.buyer_verification_title),
                linkText = stringResource(R.string.buyer_verification_link),
                onLinkClicked = {
                    onEvent(UiClick.BuyerVerificationInformationClick)
                }
            )
        if (isExclusive)
            ValdadexInformationBox(
                messageText = stringResource(R.string.exclusive_title),
                linkText = stringResource(R.string.exclusive_link),
                onLinkClicked = {
                    onEvent(UiClick.ExclusiveInformationClick)
                }
            )
    }
}

/**
 * Draws the action buttons in a fixed order: primary, offer buttons, reminder or secondary button,
 * then the contact seller and order details row. The primary and secondary buttons are hidden by
 * an empty text, not by a flag, so an empty string is how state turns them off.
 */
@Composable
private fun Buttons(
    buttons: VipButtonsState,
    onHeaderEvent: (UiClick) -> Unit
) {

    Column(
        modifier = Modifier
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (buttons.primaryButtonText.isNotEmpty()) {
            PrimaryButton(buttons, onHeaderEvent)
        }
        // Offer buttons require canCreateOffer first; the individual show flags inside
        // MakeAnOfferButtons are only consulted after that.
        if (buttons.makeAnOfferState.canCreateOffer) {
            MakeAnOfferButtons(
                buttons.makeAnOfferState,
                onHeaderEvent
            )
        }
        if (buttons.reminderButtonText.isNotEmpty()) {
            SecondaryButton(buttons, onHeaderEvent)
        }
        // The bottom row is gated by areButtonsEnabled, the value computed from the clock.
        if (buttons.areButtonsEnabled) {
            Row {
                if (buttons.showContactSellerButton) {
                    // Row weights are relative among weighted children. With both buttons, each
                    // weight of 0.5 gets half of the width left after the 8dp spacer. When contact
                    // seller is hidden, the order details button is the only weighted child and
                    // takes the full width.
                    SecondaryValdadexButton(
                        modifier = Modifier.weight(0.5f),
                        text = stringResource(R.string.contact_seller),
                        onClick = { onHeaderEvent(UiClick.ContactSellerClick) }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                SecondaryValdadexButton(
                    modifier = Modifier.weight(0.5f),
                    text = stringResource(R.string.order_details),
                    onClick = { onHeaderEvent(UiClick.OrderInformationClick) }
                )
            }
        }

    }
}

/**
 * The button is both disabled and faded to 40% alpha when reminderAndBiddingButtonsEnabled is
 * false. ButtonWithProgressIndicator receives the loading flag, so a loading state is shown around
 * the same button.
 */
@Composable
private fun SecondaryButton(
    buttons: VipButtonsState,
    onHeaderEvent: (UiClick) -> Unit
) {
    ButtonWithProgressIndicator(buttons.secondaryButtonLoading) {
        SecondaryValdadexButton(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (buttons.reminderAndBiddingButtonsEnabled) 1f else .4f),
            text = buttons.reminderButtonText,
            onClick = { onHeaderEvent(UiClick.SecondaryButtonClick) },
            enabled = buttons.reminderAndBiddingButtonsEnabled,
            fontFamily = FontFamily(Font(R.font.primary_font))
        )
    }
}

/**
 * Opacity follows reminderAndBiddingButtonsEnabled, while clickability follows
 * isPrimaryButtonEnabled. Because these are separate fields, the button's fading and its enabled
 * state can differ.
 */
@Composable
private fun PrimaryButton(
    buttons: VipButtonsState,
    onHeaderEvent: (UiClick) -> Unit
) {
    ButtonWithProgressIndicator(buttons.primaryButtonLoading) {
        PrimaryValdadexButton(
            text = buttons.primaryButtonText,
            onClick = { onHeaderEvent(UiClick.PrimaryButtonClick) },
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (buttons.reminderAndBiddingButtonsEnabled) 1f else .4f),
            buttonColor = MaterialTheme.appColors.primaryButton,
            enabled = buttons.isPrimaryButtonEnabled,
            fontFamily = FontFamily(Font(R.font.primary_font))
        )
    }
}

/**
 * hasStatusText gates the whole centered column. Inside it, each of the four texts is drawn only
 * when its own string is non-empty, always in the order bidding, leading bid, offer, expiration.
 */
@Composable
private fun StatusTexts(
    status: VipStatusState,
    onHeaderEvent: (UiClick) -> Unit
) {
    if (status.hasStatusText()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (status.biddingStatusText.isNotEmpty()) {
                BiddingStatusText(status)
            }
            if (status.leadingBidText.isNotEmpty()) {
                LeadingBidStatusText(status, onHeaderEvent)
            }
            if (status.makeOfferStatusText.isNotEmpty()) {
                MakeOfferStatusText(status)
            }
            if (status.offerExpirationStatusText.isNotEmpty()) {
                OfferExpirationStatusText(status.offerExpirationStatusText)
            }
        }
    }
}

/**
 * Puts an expiration icon 4dp before the text, with both centered vertically; the text is fixed at
 * 12sp.
 */
@Composable
private fun OfferExpirationStatusText(text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_offer_expiration),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(4.dp))
        BodyText(
            text = text,
            color = MaterialTheme.appColors.textPrimary,
            fontSize = 12.sp
        )
    }
}

/**
 * Picks the text style from the offer status. The Text case uses an is check because it is a type,
 * while None and Hidden are single objects. Hidden draws nothing even when makeOfferStatusText is
 * non-empty, although StatusTexts has already checked that text.
 */
@Composable
private fun MakeOfferStatusText(
    status: VipStatusState,
) {
    when (status.makeOfferStatus) {
        is OfferStatus.Text -> {
            EmphasizedText(
                text = status.makeOfferStatusText,
            )
        }

        OfferStatus.None -> {
            BodyText(
                text = status.makeOfferStatusText,
                color = MaterialTheme.appColors.textPrimary
            )
        }

        OfferStatus.Hidden -> {}
    }
}

/**
 * For bid-and-buy listings, the whole row becomes tappable and emits ReservePriceNotReachedClick,
 * the text switches to the negative color, and an info icon is added after it. Otherwise the row
 * is plain and uses the primary text color.
 */
@Composable
private fun LeadingBidStatusText(
    status: VipStatusState,
    onHeaderEvent: (UiClick) -> Unit
) {
    val modifier = if (status.isBidAndBuy) Modifier.clickableSingle {
        onHeaderEvent(
            UiClick.ReservePriceNotReachedClick
        )
    } else Modifier

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The price is copied into a local value so the smart cast to LeadingBidPrice.Amount works
        // when reading amount.
        val leadingBidPrice = status.leadingBidPrice
        // The bid amount is shown in bold inside the leading bid text
        val leadingBidText = if (leadingBidPrice is LeadingBidPrice.Amount) {
            buildStyledText(
                listOf(
                    NumberFormatter.format(leadingBidPrice.amount) to SpanStyle(fontWeight = FontWeight.Bold)
                ),
                status.leadingBidText
            )
        } else {
            // Any leading bid price that is not an Amount shows the text with no bold part.
            AnnotatedString(status.leadingBidText)
        }
        BodyText(
            annotatedText = leadingBidText,
            color = if (status.isBidAndBuy) {
                MaterialTheme.appColors.negative
            } else {
                MaterialTheme.appColors.textPrimary
            },
            fontSize = 12.sp
        )
        if (status.isBidAndBuy) {
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(R.drawable.ic_reserve_price_info),
                contentDescription = null,
                tint = MaterialTheme.appColors.textSecondary
            )
        }
    }
}

/**
 * WonAuction, PurchasedItem and HighestBid use the positive status color, Outbid uses the negative
 * color, and every other status falls back to secondary text. reservePriceNotReached changes only
 * the text component, not the color. For example, HighestBid with reserve not reached draws
 * emphasized text in the positive color.
 */
@Composable
private fun BiddingStatusText(status: VipStatusState) {
    val textColor = when (status.biddingStatus) {
        BiddingStatus.WonAuction,
        BiddingStatus.PurchasedItem,
        BiddingStatus.HighestBid -> colorResource(R.color.status_positive)
        BiddingStatus.Outbid -> MaterialTheme.appColors.negative
        else -> MaterialTheme.appColors.textSecondary
    }

    if (status.reservePriceNotReached) {
        EmphasizedText(
            text = status.biddingStatusText,
            color = textColor,
        )
    } else {
        HighlightedText(
            text = status.biddingStatusText,
            color = textColor
        )
    }
}

/**
 * Drawn as the full-width primary style, but it sends the same MakeOfferClick as the secondary
 * make-an-offer button.
 */
@Composable
private fun SendPurchaseRequestButton(makeAnOfferClick: (UiClick) -> Unit) {
    PrimaryValdadexButton(
        text = stringResource(R.string.send_purchase_request),
        onClick = { makeAnOfferClick(UiClick.MakeOfferClick) },
        modifier = Modifier.fillMaxWidth(),
        fontFamily = FontFamily(Font(R.font.primary_font))
    )
}

/**
 * Secondary-style counterpart of SendPurchaseRequestButton, with the same event and the same font.
 */
@Composable
private fun MakeAnOfferButton(makeAnOfferClick: (UiClick) -> Unit) {
    SecondaryValdadexButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.make_an_offer),
        onClick = { makeAnOfferClick(UiClick.MakeOfferClick) },
        fontFamily = FontFamily(Font(R.font.primary_font))
    )
}

/**
 * An empty text hides the whole row. Otherwise both the text and the 14dp info icon share one tap
 * target that sends BrameLinInfoClick.
 */
@Composable
private fun BrameLinInformation(
    text: String,
    onHeaderEvent: (UiClick) -> Unit
) {
    if (text.isEmpty()) return
    Row(
        modifier = Modifier.clickableSingle {
            onHeaderEvent(UiClick.BrameLinInfoClick)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        BodyText(
            text = text,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            painter = painterResource(R.drawable.ic_buyer_protection_info),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.appColors.textSecondary
        )
    }
}

/**
 * The price sits on the left on a highlight background, and the weighted spacer pushes the
 * countdown to the right edge. When the price is wide enough to use up the free space, the
 * weighted spacer shrinks to zero, and the fixed 4dp spacer still keeps the countdown from
 * touching the price.
 */
@Composable
private fun HeaderTexts(state: ItemListingHeaderState) {
    Row {
        StyledText(
            text = state.price,
            modifier = Modifier.background(MaterialTheme.appColors.highlightBackground),
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.appColors.onHighlight
        )
        Spacer(modifier = Modifier.weight(1f))
        if (state.showEndDateCountdown) {
            Spacer(modifier = Modifier.width(4.dp))
            EndDateCountdown(state)
        }
    }
}

/**
 * The countdown text comes ready-formatted from endDateTitle; only its color is derived here, from
 * remainingTimeState through stateTimeColor.
 */
@Composable
private fun EndDateCountdown(state: ItemListingHeaderState) {
    CountdownText(
        text = state.endDateTitle,
        color = stateTimeColor(state.remainingTimeState)
    )
}

/**
 * Lays out "primary | secondary" on the left and the trailing label pushed to the right by a
 * weighted spacer. The separator appears only together with the secondary label. The secondary
 * label gets no explicit color, so it keeps BodyText's default color.
 */
@Composable
private fun HeaderLabels(
    state: ItemListingHeaderState,
    onHeaderEvent: (UiClick) -> Unit
) {
    Row {
        val color = MaterialTheme.appColors.textPrimary
        BodyText(
            text = state.primaryLabel,
            color = color
        )
        if (state.showSecondaryLabel) {
            BodyText(
                text = " | ",
                color = color
            )
            // Only a clickable secondary label gets a tap handler and an underline, so underline
            // and tappability always match.
            val modifier = if (state.isSecondaryLabelClickable) Modifier.clickableSingle {
                onHeaderEvent(UiClick.SecondaryLabelClick)
            } else Modifier
            BodyText(
                modifier = modifier,
                text = state.secondaryLabel,
                textDecoration = if (state.isSecondaryLabelClickable) TextDecoration.Underline else null
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        BodyText(
            text = state.trailingLabel,
            color = color
        )
    }
}

/**
 * The title can be selected and copied, and it is cut off after three lines.
 */
@Composable
private fun ListingTitle(title: String) {
    ValdadexSelectableText {
        StyledText(
            text = title,
            style = MaterialTheme.typography.headlineMedium,
            maxLines = 3
        )
    }
}

/**
 * The first parameter receives the header event callback, and all three favourite events,
 * FavoriteClick, FavoriteTourButtonClick and FavoriteTourDismissClick, are sent through it.
 * shouldShowTooltip here controls the small inline favourites text next to the button, not the
 * tour.
 */
@Composable
private fun VipFavoriteButton(
    onMakeAnOfferClick: (UiClick) -> Unit,
    isFavourite: Boolean,
    favoriteButtonTooltipText: String,
    shouldShowFavouriteButtonTooltip: Boolean,
    isSeller: Boolean,
    shouldShowTooltip: Boolean
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val tooltipHeader = stringResource(R.string.vip_favourite_tooltip_header)
        val tooltipDescription = stringResource(R.string.vip_favourite_tooltip_description)
        val tooltipConfirmationButtonText = stringResource(R.string.vip_favourite_tooltip_button)

        // The tour tooltip requires the tooltip flag, an item that is not already a favourite, and
        // a screen that is not in mobile landscape. It is right-aligned on tablets and disabled
        // when the viewer is the seller.
        FavouriteButtonTour(
            key = "key_vip_favourite_tooltip",
            tourHeader = tooltipHeader,
            tourDescription = tooltipDescription,
            tourButton = tooltipConfirmationButtonText,
            shouldShowTooltip = shouldShowFavouriteButtonTooltip && !isFavourite && !isMobileLandscape(),
            shouldRightAlign = isTablet(),
            onTourClick = { onMakeAnOfferClick(UiClick.FavoriteTourButtonClick) },
            onDismissClick = { onMakeAnOfferClick(UiClick.FavoriteTourDismissClick) },
            isEnabled = !isSeller,
            favouriteButton = { modifier ->
                FavouriteButton(
                    modifier = modifier,
                    isFavouriteItem = isFavourite,
                    hasBoxBorderAndBackground = true
                ) {
                    onMakeAnOfferClick(UiClick.FavoriteClick)
                }
            }
        )

        // The 8dp spacer is added only together with the text, so no empty gap is left when the
        // text is hidden.
        if (shouldShowTooltip) {
            Spacer(modifier = Modifier.width(8.dp))
            BodyText(text = favoriteButtonTooltipText, fontSize = 12.sp)
        }
    }
}

/**
 * The outer row uses IntrinsicSize.Min height, so children that fill the maximum height, such as
 * the logo and rating image, stretch to the height of the tallest intrinsic content instead of
 * expanding without limit. The seller block takes all width left over by the share and favourite
 * buttons, keeping 16dp clear before them.
 */
@Composable
private fun SellerAndIcons(
    isFavourite: Boolean,
    favoriteButtonTooltipText: String,
    shouldShowFavouriteButtonTooltip: Boolean,
    isSeller: Boolean,
    shouldShowTooltip: Boolean,
    sellerCard: SellerCardState,
    onSellerCardEvent: (SellerCardEvent) -> Unit,
    onHeaderEvent: (UiClick) -> Unit
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo and alias form one tap target that sends SellerNameClick; the rating has
            // its own separate target.
            Row(
                modifier = Modifier.clickableSingle {
                    onSellerCardEvent(SellerNameClick)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is drawn only for a non-empty URL. The URL serves as both the disk and
                // memory cache key, so the same logo URL reuses its cached image. Its height
                // follows the row, and aspectRatio(1f) makes it a square of that height. The tint
                // uses SrcAtop over the avatar background color.
                if (sellerCard.logoUrl.isNotEmpty()) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(sellerCard.logoUrl)
                            .diskCacheKey(sellerCard.logoUrl)
                            .memoryCacheKey(sellerCard.logoUrl)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .background(colorResource(R.color.avatar_background))
                            .fillMaxHeight()
                            .aspectRatio(1f)
                            .animateContentSize(),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(colorResource(R.color.avatar_tint), BlendMode.SrcAtop)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The alias is capped at 150dp and one line, so a long alias cannot push the
                // rating out of the seller block.
                LabelText(
                    text = sellerCard.alias,
                    modifier = Modifier.widthIn(max = 150.dp),
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The rating row has no ripple. Its icon is at least 18dp tall and stretches with
            // FillBounds to the row height set by the rating text.
            if (sellerCard.hasRating) {
                val modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .clickableSingle(withRipple = false) {
                        onSellerCardEvent(SellerRatingClick)
                    }
                Row(
                    modifier = modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_rating),
                        contentDescription = null,
                        modifier = Modifier
                            .heightIn(min = 18.dp)
                            .fillMaxHeight(),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    BodyText(
                        text = sellerCard.rating.toString(),
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
        }
        // The 24dp share button and the favourite button stay at the right end because the seller
        // block before them takes the weight.
        ValdadexIconButton(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_share),
            onClick = { onHeaderEvent(UiClick.ShareActionClick) }
        )
        Spacer(modifier = Modifier.width(16.dp))
        VipFavoriteButton(
            onHeaderEvent,
            isFavourite,
            favoriteButtonTooltipText,
            shouldShowFavouriteButtonTooltip,
            isSeller,
            shouldShowTooltip
        )
    }
}

/**
 * A count of zero draws nothing. Otherwise a 21dp icon is centered on a 28dp highlight circle,
 * followed by a string resource filled with the locale-formatted count.
 */
@Composable
private fun OtherOfferText(offersCount: Int) {
    if (offersCount == 0)
        return
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(28.dp)) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(MaterialTheme.appColors.highlightBackground)
            )
            Icon(
                painter = painterResource(R.drawable.ic_other_offer),
                contentDescription = null,
                modifier = Modifier
                    .size(21.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.appColors.onHighlight
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        BodyText(
            text = stringResource(R.string.other_offers_count, NumberFormatter.format(offersCount)),
        )
    }
}
