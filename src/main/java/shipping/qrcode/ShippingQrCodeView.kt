/*
 * Renders a shipping screen as one lazy column: buyer header with provider icon, a collapsible
 * list of items, a QR code image or a text fallback with an optional link, optional information
 * text and an optional collection point row. drawContent owns the list state, a coroutine scope
 * and the measured list height, while the private helpers only draw rows and forward taps through
 * lambdas. Every user action leaves the screen as a ShippingQrCodeAction passed to onEvent. The
 * list's measured height feeds back into the QR image as its height cap.
 */
package shipping.qrcode

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.pxToDp
import app.resources2.R
import app.shipping.ShippingFormatter
import coil.compose.AsyncImage
import com.valdadex.valdadex.models.selling.sold.CollectionPoint
import valdadex.components.compose.BodyText
import valdadex.components.compose.BoldText
import valdadex.components.compose.MediumText as DecoratedText
import valdadex.components.compose.ExpandableRow
import valdadex.components.compose.HeaderText
import components.compose.InfoCard
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the point's name, street and "zip, town" in a column that takes all width left over by the
 * underlined action label on the right; any null field becomes an empty string, so a point with
 * neither zip nor town shows just ", ". A tap anywhere on the row goes through clickableSingle to
 * onClick.
 */
@Composable
private fun showPointDetails(point: CollectionPoint, onClick: () -> Unit) = Row(modifier = Modifier.fillMaxWidth()
    .clickableSingle { onClick() }
    .padding(horizontal = 16.dp)) {
    Column(modifier = Modifier.weight(1f)) {
        BoldText(text = point.displayName.orEmpty())
        RegularText(text = point.streetName.orEmpty())
        RegularText(text = (point.zipCode.orEmpty()) + ", " + (point.town.orEmpty()))
    }

    DecoratedText(text = stringResource(R.string.collection_point_action), textDecoration = TextDecoration.Underline)
}

/**
 * Draws a header row with a rotating expand icon and, below it, the content only while expanded is
 * true. The caller owns expanded and must flip it in action; with a null action the row is not
 * clickable and only outside code can change the state.
 */
@Composable
private fun showExpandableContent(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    itemHeader: @Composable () -> Unit = {},
    itemContent: @Composable () -> Unit = {},
    action: (() -> Unit)? = null
) {
    Column(modifier = modifier.animateContentSize()) {
        // 180 degrees points the icon the other way while expanded, 0 while collapsed.
        val angle = if (expanded) 180f else 0f

        // Rotates the expand icon towards the current state
        val rotation = remember { Animatable(angle) }
        // Keyed on expanded, so each change cancels any running rotation and animates from the
        // current angle to the new one over 300 ms; the Animatable starts at the first angle, so
        // the first show does not animate.
        LaunchedEffect(expanded) {
            rotation.animateTo(
                targetValue = angle,
                animationSpec = repeatable(
                    iterations = 1,
                    animation = tween(durationMillis = 300, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            )
        }

        // clickable comes before padding in the chain, so the 16dp padding is part of the touch
        // area.
        val clickModifier = if (action == null) Modifier else Modifier.clickable { action() }

        Row(
            modifier = clickModifier.padding(16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted box takes all free width, which keeps the icon pinned to the end of the
            // row.
            Box(modifier = Modifier.weight(1f)) {
                itemHeader()
            }
            Image(
                painter = painterResource(R.drawable.ic_expand),
                contentDescription = null,
                modifier = Modifier.rotate(rotation.value).animateContentSize(),
                colorFilter = ColorFilter.tint(colorResource(R.color.expand_icon_tint))
            )
        }

        // Column's animateContentSize animates the height change when content appears or
        // disappears.
        if (expanded) itemContent()
    }
}

/**
 * A row with the object number over the title on the left and a 48dp cropped image on the right;
 * null number or title show as empty text, and a tap anywhere calls onClick.
 */
@Composable
private fun showListingItem(item: ShippingQrCodeItemListing, onClick: () -> Unit) = Row(modifier = Modifier.fillMaxWidth().clickableSingle { onClick() }.padding(horizontal = 16.dp)) {
    val imageSize = 48.dp

    // Fixing the text column to the image height and centering it lines the two text rows up with
    // the middle of the image.
    Column(modifier = Modifier.height(imageSize).weight(1f), verticalArrangement = Arrangement.Center) {
        RegularText(modifier = Modifier.fillMaxWidth(), text = item.objectNumber.orEmpty())
        RegularText(modifier = Modifier.fillMaxWidth(), text = item.title.orEmpty(), color = MaterialTheme.appColors.secondaryText)
    }
    AsyncImage(
        model = item.imageUrl,
        contentDescription = stringResource(R.string.item_image_description),
        modifier = Modifier.size(imageSize),
        contentScale = ContentScale.Crop
    )
}

/**
 * Horizontal padding for the QR image, matched without regard to case: "SchenkerPrivPak"
 * lowercases to "schenkerprivpak" and gets 64dp; null or any other name gets 32dp.
 */
private fun getPaddingFor(deviceName: String?) = when (deviceName?.lowercase()) {
    "schenkerprivpak" -> 64.dp
    else -> 32.dp
}

/**
 * Entry composable; the item order is header, items section, spacer, QR or fallback, spacer, then
 * information and collection point only when present. viewSize plays no part in layout and is only
 * passed on in OpenMap.
 */
@Composable
fun drawContent(
    viewSize: Int,
    data: ShippingQrCodeData,
    point: CollectionPoint?,
    onEvent: (ShippingQrCodeAction) -> Unit
) {
    // The click callback that scrolls is not a composable context, so it needs this remembered
    // scope to launch the suspend scroll.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Height of the list in pixels, used to cap the QR code image
    var listHeight by remember { mutableIntStateOf(0) }

    // The interop connection lets the list take part in nested scrolling with a hosting View;
    // onSizeChanged stores the list's pixel height for the QR cap, which stays 0 until the first
    // size is reported.
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .onSizeChanged { listHeight = it.height },
        state = listState
    ) {
        item { 
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                HeaderText(modifier = Modifier.weight(1f), text = data.buyerName.orEmpty())
                // The code treats -1 as "no icon for this provider" and then draws only the buyer
                // name.
                val providerIcon = ShippingFormatter.getProviderId(data.shippingProvider)
                if (providerIcon != -1) {
                    Image(painter = painterResource(providerIcon), contentDescription = null)
                }
            }
        }

        item { 
            // rememberSaveable keeps the expanded state across recreation, separately from the
            // collection point row's own flag.
            var expanded by rememberSaveable { mutableStateOf(false) }
            showExpandableContent(
                modifier = Modifier.fillMaxWidth(),
                expanded = expanded,
                itemHeader = {
                    RegularText(
                        text = stringResource(R.string.items_header) + " " + data.itemsTitle.orEmpty(),
                        color = MaterialTheme.appColors.secondaryText
                    )
                },
                itemContent = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // mapIndexed is used only for the index; the returned list is discarded.
                        data.items.mapIndexed { index, listing ->
                            showListingItem(listing) { onEvent(ShippingQrCodeAction.OpenItem(listing.id)) }
                            // A divider follows every item except the last, so two items get one
                            // divider and three items get two.
                            if (index != data.items.lastIndex) {
                                Divider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 8.dp))
                            }
                        }
                    }
                },
                action = { expanded = !expanded }
            )
            // While collapsed, itemsTitle is repeated under the header; once expanded it is
            // replaced by empty text.
            RegularText(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = if (expanded) "" else data.itemsTitle.orEmpty()
            )
        }

        item { Spacer(modifier = Modifier.height(8.dp)) }

        item { 
            // The image height is capped at the list height, converted by pxToDp, less 16dp, and
            // its side padding depends on the shipping provider name.
            if (data.qrCodeUrl != null) {
                // The QR code takes precedence: the fallback block shows only when qrCodeUrl is
                // null and shippingCode is not. If both are null, this item draws nothing.
                AsyncImage(
                    model = data.qrCodeUrl,
                    contentDescription = stringResource(R.string.qr_code_description),
                    modifier = Modifier.fillMaxWidth()
                        .heightIn(max = pxToDp(listHeight) - 16.dp)
                        .padding(horizontal = getPaddingFor(data.shippingProvider)),
                    contentScale = ContentScale.FillWidth
                )
            } else if (data.shippingCode != null) {
                // Fallback block: the shipping code in a centered card, a hint, then the link
                // section when a url exists.
                Column {
                    Spacer(modifier = Modifier.height(32.dp))
                    InfoCard {
                        BodyText(text = data.shippingCode, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The hint wording depends on the same url check that decides whether the link
                    // below is drawn.
                    RegularText(
                        modifier = Modifier.fillMaxWidth(),
                        text = if (data.url != null) stringResource(R.string.fallback_hint_with_link) else stringResource(R.string.fallback_hint),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.appColors.secondaryText
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // The link label, the link and the trailing spacer appear only when
                    // url is non-null.
                    data.url?.let { link ->
                        DecoratedText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.link_label),
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.appColors.secondaryText,
                            fontSize = 16.sp
                        )
                        // Tapping the link sends OpenBuyer with the url text itself.
                        DecoratedText(
                            modifier = Modifier.clickableSingle { onEvent(ShippingQrCodeAction.OpenBuyer(link)) }
                                .padding(16.dp)
                                .fillMaxWidth(),
                            text = link,
                            textAlign = TextAlign.Center,
                            textDecoration = TextDecoration.Underline,
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        }

        item { Spacer(modifier = Modifier.height(8.dp)) }

        // The information item is added to the list only when text exists, so no empty row or
        // spacer appears otherwise.
        if (data.information != null) {
            item {
                RegularText(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    text = data.information,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.appColors.secondaryText
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Added last of all items, so whenever it is present it is the list's final item.
        if (point != null) {
            item {
                var expanded by rememberSaveable { mutableStateOf(false) }
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
                ExpandableRow(
                    text = stringResource(R.string.collection_point_title),
                    modifier = Modifier.fillMaxWidth(),
                    description = point.displayName.orEmpty(),
                    expanded = expanded,
                    onClick = {
                        expanded = !expanded
                        if (expanded) {
                            // Give the expanded content time to appear before scrolling to the end
                            scope.launch {
                                delay(250)
                                // Five items are always present, so totalItemsCount - 1 is at
                                // least 4 and, with a point present, points at this collection
                                // point row.
                                listState.animateScrollToItem(listState.layoutInfo.totalItemsCount - 1)
                            }
                        }
                    }
                ) {
                    // The map request carries the viewSize given to drawContent.
                    showPointDetails(point) { onEvent(ShippingQrCodeAction.OpenMap(viewSize)) }
                }
            }
        }
    }
}
