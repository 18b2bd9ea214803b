/*
 * Renders the shipping section of an order screen in Jetpack Compose: a title, then one body
 * chosen by the filter state in OrderInformationShippingInfo. The public entry point reads that
 * info object and passes the fields each body needs to private views for the non-traceable, unpaid
 * buyer, unpaid seller, pickup and Status2 states. Any other state shows only the title. User
 * actions go back up as ListingState values through the one onShippingActionClick callback: the
 * seller buttons send theirs directly, and tracking urls are wrapped in ListingState.OpenLink.
 * Each shipment's tracking events are stacked below it, with a saveable expand toggle when a
 * shipment has more than one event.
 */
package orderinformation.views

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.valdadex.valdadex.screens.orderinformation.OrderInformationFilter
import com.valdadex.valdadex.screens.orderinformation.ListingState
import com.valdadex.valdadex.screens.orderinformation.OrderInformationShippingInfo
import com.valdadex.valdadex.screens.orderinformation.OrderInformationTrackingEvent
import com.valdadex.valdadex.screens.orderinformation.OrderMessageType
import valdadex.components.compose.MediumText
import valdadex.components.compose.PrimaryButtonWithText
import valdadex.components.compose.RegularText
import valdadex.components.compose.ValdadexOutlinedButton
import androidx.compose.foundation.text.selection.SelectionContainer
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.TitleText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import com.valdadex.valdadex.util.DateFormatter
import app.actions.NearbyMapView
import resources.R
import app.orders.injection.OrderInformationShipment
import app.shipping.ShippingFormatter

@Composable
fun OrderInformationShippingSection(
    modifier: Modifier = Modifier,
    shippingInfo: OrderInformationShippingInfo,
    onShippingActionClick: (ListingState) -> Unit,
) {
    Column(modifier = modifier.background(MaterialTheme.appColors.surface)) {
        TitleText(
            text = stringResource(R.string.order_information_shipping_title),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // States not matched here fall to the empty else branch, so the section then contains only
        // the title.
        when (shippingInfo.state) {
            OrderInformationFilter.NonTraceable.INSTANCE -> NonTraceableView(
                shippingInfo.shippingProviderName,
                shippingInfo.shippingProviderId,
            )

            OrderInformationFilter.UnpaidAsBuyer.INSTANCE -> UnpaidAsBuyerView()
            // Each seller button supplies its own ListingState, and this lambda forwards that
            // value to the caller unchanged.
            OrderInformationFilter.UnpaidAsSeller.INSTANCE -> UnpaidAsSellerView(onClick = { onShippingActionClick(it) })
            OrderInformationFilter.Pickup.INSTANCE -> PickupView(
                shippingInfo.addressZip,
                shippingInfo.addressTown,
                shippingInfo.address,
                shippingInfo.sellerId,
            )

            OrderInformationFilter.Status2.INSTANCE -> StatusView(
                shippingInfo.shippingProviderName,
                shippingInfo.shippingProviderId,
                shippingInfo.shipments.filterIsInstance<OrderInformationShipment>(),
                onUrlClick = { url -> onShippingActionClick(ListingState.OpenLink(url)) },
            )

            else -> {}
        }
    }
}

@Composable
private fun NonTraceableView(shippingProviderName: String?, shippingProviderId: String?) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        ShippingProviderView(
            shippingProviderName,
            shippingProviderId,
        )
        RegularText(
            text = stringResource(R.string.order_information_shipping_not_traceable),
            color = MaterialTheme.appColors.textSecondary,
        )
    }
}

@Composable
private fun UnpaidAsBuyerView() {
    // The padding goes in through UnpaidView's modifier here, while the seller variant pads its
    // own Column and leaves UnpaidView at the default modifier.
    UnpaidView(Modifier.fillMaxWidth().padding(16.dp), R.string.order_information_shipping_unpaid_buyer)
}

@Composable
private fun UnpaidAsSellerView(onClick: (ListingState) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        UnpaidView(messageId = R.string.order_information_shipping_unpaid_seller)
        Spacer(Modifier.height(16.dp))
        // The primary action reports ListingState.FragmentContext and the outlined one reports
        // ListingState.MarkShipped; the caller tells them apart only by that value.
        PrimaryButtonWithText(
            text = stringResource(R.string.order_information_shipping_unpaid_seller_primary_action),
            onClick = { onClick(ListingState.FragmentContext) },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(8.dp))
        ValdadexOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.order_information_shipping_unpaid_seller_secondary_action),
            onClick = { onClick(ListingState.MarkShipped) },
        )
    }
}

@Composable
private fun UnpaidView(modifier: Modifier = Modifier, messageId: Int) {
    Column(modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.ic_unpaid),
            contentDescription = null,
            tint = colorResource(R.color.unpaid_icon_tint),
        )
        Spacer(Modifier.height(8.dp))
        RegularText(text = stringResource(messageId))
    }
}

@Composable
private fun PickupView(
    addressZip: String?,
    addressTown: String?,
    address: String?,
    sellerId: Int,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row {
            MediumText(text = stringResource(R.string.order_information_shipping_pickup))
            Spacer(Modifier.width(16.dp))
            // The weighted spacer takes up all leftover width, which pushes the town text to the
            // right edge of the row.
            Spacer(Modifier.weight(1f))
            RegularText(text = addressTown ?: "")
        }
        Spacer(Modifier.height(16.dp))
        // The factory builds the NearbyMapView once. The update block applies the seller and
        // address values to that same view, so configure is called on it rather than a new view
        // being built.
        AndroidView(
            factory = { context -> NearbyMapView(context, null) },
            modifier = Modifier.fillMaxWidth().height(114.dp),
            update = { it.configure(sellerId, addressZip, address, addressTown, false) },
        )
    }
}

@Composable
private fun StatusView(
    shippingProviderName: String?,
    shippingProviderId: String?,
    shipments: List<OrderInformationShipment>,
    onUrlClick: (String) -> Unit,
) {
    // animateContentSize animates the height change when a shipment's event list expands or
    // collapses.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .animateContentSize(),
    ) {
        // TrackingView has no container of its own, so each shipment's provider, tracking block
        // and events are stacked directly in this Column, one shipment after another.
        shipments.forEach { shipment ->
            TrackingView(
                shippingProviderName = shippingProviderName,
                shippingProviderId = shippingProviderId,
                trackingId = shipment.trackingId,
                url = shipment.url,
                onClick = onUrlClick,
                events = shipment.trackingEvents.filterIsInstance<OrderInformationTrackingEvent>(),
            )
        }
    }
}

@Composable
private fun TrackingView(
    shippingProviderName: String?,
    shippingProviderId: String?,
    trackingId: String?,
    url: String?,
    onClick: (String) -> Unit,
    events: List<OrderInformationTrackingEvent>,
) {
    ShippingProviderView(
        shippingProviderName = shippingProviderName,
        shippingProviderId = shippingProviderId,
    )
    // The tracking block appears when either value exists. A url wins over a trackingId: with both
    // set, only the underlined url is shown and tapping it opens the link. With only a trackingId,
    // the text sits in a SelectionContainer so it can be copied, and the block is not clickable.
    if (trackingId != null || url != null) {
        // Only clickable when there is a url to open
        Column(
            modifier = Modifier
                .padding(bottom = 4.dp)
                .fillMaxWidth()
                .clickableSingle(
                    enabled = url != null,
                    onClick = {
                        if (url != null) {
                            onClick(url)
                        }
                    },
                ),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            MediumText(text = stringResource(R.string.order_information_shipping_tracking_label))
            if (url != null) {
                RegularText(
                    text = url,
                    maxLines = 1,
                    textDecoration = TextDecoration.Underline,
                    overflow = TextOverflow.Ellipsis,
                )
            } else if (trackingId != null) {
                SelectionContainer {
                    RegularText(text = trackingId)
                }
            }
        }
    }
    when {
        // Events choose the layout: none adds nothing visible, one is drawn without a divider or
        // toggle, and two or more go through MultipleTrackingView with its expand control.
        events.isEmpty() -> Spacer(Modifier.size(0.dp))
        events.size == 1 -> {
            Spacer(Modifier.height(16.dp))
            SingleTrackingView(events.first())
        }

        else -> {
            Spacer(Modifier.height(16.dp))
            MultipleTrackingView(events)
        }
    }
}

@Composable
private fun ShippingProviderView(
    shippingProviderName: String?,
    shippingProviderId: String?,
) {
    // A positive result is used as a drawable resource id for the provider logo. Otherwise the
    // provider id is shown as text if it is non-empty, and if both are missing only a zero-size
    // spacer is emitted.
    val shippingProviderImg = ShippingFormatter.getProviderId(shippingProviderName)
    if (shippingProviderImg > 0) {
        Icon(
            painter = painterResource(shippingProviderImg),
            contentDescription = null,
            modifier = Modifier.height(24.dp),
            tint = Color.Unspecified,
        )
        Spacer(Modifier.height(8.dp))
    } else {
        if (shippingProviderId != null && shippingProviderId.isNotEmpty()) {
            RegularText(text = shippingProviderId)
            Spacer(Modifier.height(8.dp))
        } else {
            Spacer(Modifier.size(0.dp))
        }
    }
}

@Composable
private fun MultipleTrackingView(events: List<OrderInformationTrackingEvent>) {
    // rememberSaveable keeps the expanded flag across configuration changes. Each
    // MultipleTrackingView call site has its own flag, so every shipment expands separately.
    var isExpanded by rememberSaveable { mutableStateOf(false) }
    // Collapsed shows only the first event
    events.take(if (isExpanded) events.size else 1).forEachIndexed { index, event ->
        SingleTrackingView(event, !isExpanded || index != events.lastIndex)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.expand_toggle_height))
            .clickable { isExpanded = !isExpanded },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MediumText(text = stringResource(if (isExpanded) R.string.show_less else R.string.show_more))
        Spacer(Modifier.width(8.dp))
        // The chevron turns from 0 to 180 degrees, so it points up while expanded and down while
        // collapsed.
        val rotation by animateFloatAsState(
            targetValue = if (isExpanded) 180f else 0f,
            label = "",
        )
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.rotate(rotation),
            tint = MaterialTheme.appColors.textPrimary,
        )
    }
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun SingleTrackingView(event: OrderInformationTrackingEvent, showDivider: Boolean = false) {
    Row {
        TrackingIcon(event.type)
        Spacer(Modifier.width(8.dp))
        SemiBoldText(text = DateFormatter.DATE_FORMAT.getString(event.date), fontSize = 13.sp)
    }
    // IntrinsicSize.Min sets the row height to the description's height, so the fillMaxHeight
    // divider runs exactly alongside the text.
    Row(modifier = Modifier.height(IntrinsicSize.Min)) {
        if (showDivider) {
            val color = MaterialTheme.appColors.textPrimary
            Row {
                Spacer(Modifier.width(8.dp))
                // Dashed vertical line linking this event to the next one
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(2.dp)
                        .padding(vertical = 3.dp)
                        .drawBehind {
                            // The dash intervals are raw pixel values (6 on, 12 off, phase 0),
                            // unlike the stroke width, which is converted from dp. The line is
                            // drawn at x = 0 of the 2dp-wide box.
                            drawLine(
                                color = color,
                                start = Offset(0f, 0f),
                                end = Offset(0f, size.height),
                                strokeWidth = 2.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(
                                    floatArrayOf(6f, 12f),
                                    0f,
                                ),
                            )
                        },
                )
            }
        }
        // The 24dp start padding indents the description whether or not the divider is shown, so
        // text lines up across events.
        RegularText(
            modifier = Modifier.padding(start = 24.dp, top = 8.dp, bottom = 16.dp),
            text = event.description ?: "",
            color = MaterialTheme.appColors.textSecondary,
            fontSize = 12.sp,
        )
    }
}

@Composable
private fun TrackingIcon(type: OrderMessageType) {
    Icon(
        painter = painterResource(
            when (type) {
                OrderMessageType.Alert -> R.drawable.ic_tracking_alert

                OrderMessageType.Info -> R.drawable.ic_tracking_info

                OrderMessageType.Transit -> R.drawable.ic_tracking_transit

                OrderMessageType.Notification -> R.drawable.ic_tracking_notification

                OrderMessageType.Unknown -> R.drawable.ic_tracking_unknown
            },
        ),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.appColors.textPrimary,
    )
}
