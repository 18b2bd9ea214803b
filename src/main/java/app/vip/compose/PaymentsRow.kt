/*
 * Renders the expandable payments row with a fixed title and subtitle. When expanded, it shows a
 * list of payment options hosted in a classic Android view, an optional features note, and a
 * service line that leads to further reading. Header taps emit ExpandPaymentsClick, and expansion
 * follows state.isExpanded only. The isBrameLinMandatory flag controls both whether the service
 * line is shown and whether the block around it is clickable, so the two stay in step.
 */
package app.vip.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import valdadex.components.compose.ExpandableRow
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.clickableSingle
import app.listing.BrameLinReadMoreClick
import app.listing.ExpandPaymentsClick
import app.listing.MapEvent
import app.listing.PaymentsState
import app.resources.R
import ui.payment.PaymentOptionsView

@Composable
fun PaymentsRow(
    modifier: Modifier = Modifier,
    state: PaymentsState,
    onClick: (MapEvent) -> Unit = {}
) {
    ExpandableRow(
        title = stringResource(R.string.paymentsTitle),
        subtitle = stringResource(R.string.paymentsSubtitle),
        modifier = modifier,
        onClick = {
            onClick(ExpandPaymentsClick)
        },
        isExpanded = state.isExpanded
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            RegularText(
                text = stringResource(id = R.string.paymentMethodsTitle),
                color = colorResource(R.color.rowText),
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The factory creates the PaymentOptionsView, and update runs after it and again on
            // recomposition, copying paymentOptions into the view. When paymentOptions is null,
            // update leaves whatever the view already holds, so a null never clears options shown
            // earlier.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = {
                    PaymentOptionsView(it)
                },
                update = { view ->
                    state.paymentOptions?.apply { view.paymentOptions = this }
                }
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The whole block becomes the tap target for BrameLinReadMoreClick, not just the
            // underlined note. Taps on the features text or the bottom spacer also fire it
            // whenever the note is shown.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .let {
                        // Only clickable when the buyer protection note is shown
                        if (!state.isBrameLinMandatory) {
                            it.clickableSingle {
                                onClick(BrameLinReadMoreClick)
                            }
                        } else {
                            it
                        }
                    }
            ) {
                // An empty string skips both the text and its 4dp spacer, so no gap is left above
                // the service line.
                if (state.paymentFeaturesText.isNotEmpty()) {
                    RegularText(
                        text = state.paymentFeaturesText,
                        fontSize = 12.sp,
                        color = colorResource(R.color.rowText)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }

                // Hidden when the service is mandatory. This condition must match the clickable
                // condition above, otherwise an invisible area would react to taps, or the visible
                // note would ignore them.
                if (!state.isBrameLinMandatory) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RegularText(
                            text = stringResource(R.string.paymentServiceLabel),
                            color = colorResource(R.color.rowText),
                            fontSize = 12.sp,
                        )

                        // The icon is decorative, so it has no content description; its tint comes
                        // from a colour resource.
                        Image(
                            painter = painterResource(id = R.drawable.inlineIcon),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(R.color.iconTint)),
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .width(16.dp),
                        )

                        MediumText(
                            text = stringResource(R.string.brameLinNote),
                            textDecoration = TextDecoration.Underline,
                            fontSize = 12.sp,
                        )
                    }
                }
                // Sits outside both conditions, so the expanded content always ends with 16dp of
                // bottom space.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
