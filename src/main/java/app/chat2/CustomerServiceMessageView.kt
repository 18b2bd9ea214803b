/*
 * Draws one customer-service chat message as a card, with its timestamp and status shown below it.
 * The card has a thin colored bar down its left edge. Beside the bar sits a colored block holding
 * a tinted icon and a bold title row above the message body. The body view is picked from
 * message.viewType, and onAction is passed on to it unchanged. The handler defaults to
 * NoOpItemHandler, so callers without actions may leave it out.
 */
package app.chat2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.resources2.R
import com.valdadex.valdadex.screens.messaging.bottomsheet.ImageMessageView
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageSheetAction
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageViewType
import com.valdadex.valdadex.screens.messaging.bottomsheet.TextMessageView
import com.valdadex.valdadex.screens.messaging.bottomsheet.TimestampAndMessageStatusView
import valdadex.components.compose.BoldText
import valdadex.components.compose.appColors
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

@Composable
fun CustomerServiceMessage(
    message: MessageItem,
    onAction: (MessageSheetAction) -> Unit = NoOpItemHandler
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
    ) {
        // IntrinsicSize.Min gives the Row a definite height taken from its tallest child. The
        // bar's fillMaxHeight then stretches to exactly the content column's height instead of
        // resolving against an unbounded or parent height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
        ) {
            // This spacer is the 7 dp accent bar. It has no content of its own, so its size comes
            // only from the width and the Row's intrinsic height.
            Spacer(
                modifier = Modifier
                    .background(color = colorResource(R.ResourceIdsMain.resourceLowerP))
                    .fillMaxHeight()
                    .width(7.dp),
            )
            Column(
                modifier = Modifier.background(
                    color = colorResource(R.ResourceIdsMain.resourceLowerO)
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                ) {
                    // The context is read during composition because ContextCompat.getDrawable
                    // needs one to resolve the icon resource.
                    val context = LocalContext.current
                    // If the drawable cannot be resolved, the safe calls skip the image. The
                    // spacer and title still render, so the header keeps its layout.
                    ContextCompat.getDrawable(context, R.DrawableRefs.customerServiceIcon)
                        ?.toBitmap()?.let {
                        // The drawable is turned into a bitmap so it can be drawn by Image with a
                        // tint. SrcAtop paints the tint color only where the icon has opaque
                        // pixels, keeping its transparent areas.
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            colorFilter = ColorFilter.tint(
                                colorResource(R.ResourceIdsMain.customerServiceIconTint),
                                BlendMode.SrcAtop
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    BoldText(
                        text = stringResource(R.ResourceIds2.customerServiceTitle),
                        color = MaterialTheme.appColors.primaryText
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Only TEXT and IMAGE get a body. Any other view type leaves the card with just
                // the header and the 8 dp gap.
                if (message.viewType == MessageViewType.TEXT) {
                    TextMessageView(message, onAction)
                } else if (message.viewType == MessageViewType.IMAGE) {
                    ImageMessageView(message = message, onAction)
                }
            }
        }
        // The timestamp and status sit outside the colored card, 4 dp below it, and still inside
        // the outer padding.
        Spacer(modifier = Modifier.height(4.dp))
        TimestampAndMessageStatusView(message = message)
    }
}
