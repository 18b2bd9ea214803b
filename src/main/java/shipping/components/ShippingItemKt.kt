/*
 * Renders one selectable shipping option as a bordered card whose content is read entirely from a
 * ShippingItemState. ShippingItem builds a left column with the option name, a restrictions or
 * terms line and an optional link icon, and a right column where ShippingProviderImage and
 * ShippingPrice stack end-aligned. Selection and price edits leave only through onClick and
 * onPriceInputChanged, so the caller must update itemState before the card reflects them.
 * ShippingPrice checks the takeaway, sponsored, integrated and editing flags in that order.
 */
package shipping.components

import androidx.compose.material3.MaterialTheme as V_2
import app.data.CurrencyRate
import app.resources2.R
import app.shipping3.ShippingItemState
import app.shipping.ShippingFormatter
import valdadex.components.compose.BoldText
import valdadex.components.compose.CompactPriceInput
import valdadex.components.compose.MediumText
import valdadex.components.compose.OutlinedBox
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import app.compose.image.b
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize

/** Popular choice label */
@Composable
private fun PopularChoiceLabel() =
    BoldText(
        text = stringResource(R.string.shipping_popular_choice),
        color = V_2.appColors.LilacPurple,
        fontSize = 12.sp,
    )

/**
 * The modifier applies to the whole card, while borderWidth goes to OutlinedBox unchanged as a
 * Float.
 */
@Composable
fun ShippingItem(
    itemState: ShippingItemState,
    onClick: () -> Unit,
    currencyExchange: CurrencyRate,
    onPriceInputChanged: (String) -> Unit,
    borderWidth: Float,
    modifier: Modifier = Modifier,
) {
    // animateContentSize lets the card resize smoothly when the link icon, restriction line or
    // price field appears or disappears.
    val animatedModifier = modifier.animateContentSize()
    // Border color is the only selection cue in the frame itself: Blue when selected,
    // SilverChalice otherwise.
    val borderColor = if (itemState.isSelectedFlag()) V_2.appColors.Blue else V_2.appColors.SilverChalice

    OutlinedBox(
        borderColor = borderColor,
        borderWidth = borderWidth,
        modifier = animatedModifier,
        badge = if (itemState.isRecommendedFlag()) {
            { PopularChoiceLabel() }
        } else {
            // Non-recommended options pass no badge lambda, so PopularChoiceLabel is composed only
            // for recommended ones.
            null
        },
        onClick = onClick
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The 0.65 and 0.35 weights split the row's width between the text column and the logo
            // and price column.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(0.65f),
            ) {
                MediumText(text = itemState.getShippingOptionName())

                // Takeaway options skip this line entirely, and ShippingPrice also draws nothing
                // for them.
                if (!itemState.isTakeawayFlag()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    RegularText(
                        text = if (itemState.isIntegratedFlag()) {
                            itemState.getRestrictions()
                        } else {
                            stringResource(R.string.shipping_terms_and_conditions)
                        },
                        color = V_2.appColors.SlateBlue,
                        fontSize = 12.sp
                    )
                }

                // The icon needs both flags, so deselecting a stamp option animates it out.
                AnimatedVisibility(visible = itemState.isSelectedFlag() && itemState.isStampFlag()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_link_24),
                        contentDescription = "Читать подробнее",
                        colorFilter = ColorFilter.tint(V_2.appColors.Ochre),
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .weight(0.35f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End,
            ) {
                ShippingProviderImage(itemState)
                ShippingPrice(itemState, currencyExchange, onPriceInputChanged)
            }
        }
    }
}

@Composable
private fun ShippingPrice(
    itemState: ShippingItemState,
    currencyExchange: CurrencyRate,
    onPriceInputChanged: (String) -> Unit,
) {
    // Order matters: a takeaway option that is also sponsored still shows no price, and a
    // sponsored option never reaches the input field, even while editing.
    if (itemState.isTakeawayFlag()) return

    if (itemState.isSponsoredFlag()) {
        BoldText(text = stringResource(R.string.free))
        return
    }

    // True for any non-integrated option, or an integrated one in editing mode. For example,
    // integrated and not editing gives false, so the formatted price is shown instead of the
    // input.
    AnimatedContent(
        targetState = !itemState.isIntegratedFlag() || itemState.isEditingPriceFlag(),
        label = "shipping_item_input_field_animation",
    ) { targetState ->
        if (targetState) {
            // The field shows whatever getUserDefinedPriceInput returns, so typed text stays
            // visible only after the caller stores it from onPriceInputChanged.
            CompactPriceInput(
                modifier = Modifier.fillMaxWidth(),
                itemState.getUserDefinedPriceInput(),
                currencyExchange = currencyExchange,
                onValueChanged = onPriceInputChanged,
                // Gaining focus clears the entered price
                onFocusChanged = { focused -> if (focused) onPriceInputChanged("") },
            )
        }
        else {
            BoldText(
                text = itemState.getFormattedPrice(),
                textDecoration = if (itemState.isSelectedUnprizedFlag()) {
                    TextDecoration.LineThrough
                } else {
                    TextDecoration.None
                }
            )
        }
    }
}

@Composable
private fun ShippingProviderImage(itemState: ShippingItemState) {
    // The state's logo id is mapped to a drawable resource by ShippingFormatter.getProviderId.
    val logoResId = ShippingFormatter.getProviderId(itemState.getLogoId())
    // -1 means there is no logo for this provider
    if (logoResId != -1) {
        // The provider name serves as the logo's content description, and the 21dp height keeps
        // the logo level with the price below it.
        b(
            logoResId,
            contentDescription = itemState.getProviderName(),
            modifier = Modifier
                .height(21.dp)
                .padding(start = 8.dp),
            contentScale = ContentScale.Fit,
        )
    }
}
