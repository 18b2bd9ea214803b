package app.profile.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import app.core.TimeFormatter
import app.listing.cell.listCellImageWithPlaceholder
import com.valdadex.valdadex.models.events.Event2
import push.Clock
import resources.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.ScrolledToEnd
import valdadex.components.compose.ValdadexBadgeDot
import valdadex.components.compose.ValdadexDivider
import valdadex.components.compose.ValdadexProgressIndicator
import valdadex.components.compose.ValdadexPullRefreshScreen
import valdadex.components.compose.ValdadexSimpleTopBar
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.fromSpanned
import valdadex.components.compose.valdadexColors

@Composable
private fun EventsItemView(event: Event2, onClick: (String) -> Unit = {}, clock: Clock) {
    // A missing deep link is passed on as an empty string, so onClick always receives a non-null
    // value.
    Row(Modifier.clickableSingle { onClick(event.deepLinkUrl ?: "") }.padding(16.dp)) {
            listCellImageWithPlaceholder(event.image)

            Spacer(Modifier.width(16.dp))
            // Event text is treated as HTML and rendered through a Spanned, so tags become styling
            // rather than showing as raw markup. Null text renders as empty.
            RegularText(Modifier.weight(1f), null, HtmlCompat.fromHtml(event.text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).fromSpanned(), color = colorResource(R.color.event_text))

            Spacer(Modifier.width(16.dp))
            // The column has a fixed height of 60dp. The weighted spacers share the leftover
            // space, which places an unread dot midway between the time and the icon.
            Column(Modifier.height(60.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.End) {
                // The age is measured against the passed-in clock rather than the device time.
                RegularText(text = TimeFormatter.shortTimeAgo(event.date, clock).toString(), fontSize = 12.sp, color = MaterialTheme.valdadexColors.secondaryText)
                Spacer(Modifier.weight(1f))
                if (!event.isRead) {
                    ValdadexBadgeDot()
                    Spacer(Modifier.weight(1f))
                }
                Icon(painter = painterResource(R.drawable.event_item_icon), contentDescription = null, tint = MaterialTheme.valdadexColors.iconTint)
            }
    }
}

@Composable
fun EventsScreen(state: EventsState, onEvent: (Any) -> Unit, serverTimeProvider: Clock) {
    val lazyState = rememberLazyListState()

    // Reaching the end of the list emits LoadMore.
    lazyState.ScrolledToEnd { onEvent(LoadMore) }

    ValdadexPullRefreshScreen(isRefreshing = state.isRefreshing, onRefresh = { onEvent(Refresh) }, modifier = Modifier.fillMaxSize(), content = {
        Column {
            ValdadexSimpleTopBar(Modifier.fillMaxWidth(), stringResource(R.string.events_title), { onEvent(Retry) })
            ValdadexDivider()
        }
    }, listContent = {
        itemsIndexed(state.events, key = { _, ev -> "EventsScreen-" + ev.id }) { _, event ->
                EventsItemView(event, onClick = { url -> onEvent(ItemClickEvent(url)) }, clock = serverTimeProvider)
                ValdadexDivider()
        }
        if (state.isLoading) {
            // This key cannot collide with an event row, because every row key starts with
            // "EventsScreen-".
            item("ValdadexProgressIndicator") {
                ValdadexProgressIndicator(40.dp)
            }
        }
    }, listState = lazyState)
}
