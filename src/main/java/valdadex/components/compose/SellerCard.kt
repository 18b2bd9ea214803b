/*
 * Renders a seller summary card from a SellerCardState and reports every tap as a ListingEvent
 * through a single onEvent callback, which defaults to NoOpHandler so that taps are dropped. The
 * card stacks three parts: a header row, up to three optional badge rows, and a row of action
 * buttons. The header holds the alias, an optional rating, the location, a menu icon and an
 * optional hero image. BadgeRow is the shared layout for every badge line. The card keeps no state
 * of its own, so each recomposition reads every visible choice from the state flags.
 */
package valdadex.components.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.FollowEvent
import app.home.ListingEvent
import app.home.MenuEvent
import app.home.PrimaryActionEvent
import app.home.SellerCardState
import app.home.ShowRatingsEvent
import app.home.ToggleEvent
import app.icons.R as IconsR
import app.resources2.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Lays out a left-aligned 20dp icon, a 16dp gap and then the text, with the icon and text both in
 * the secondary text colour. The caller's modifier is applied first, so a click handler passed in
 * covers the padding and the full width.
 */
@Composable
private fun BadgeRow(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String
) {
    Row(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(colorResource(R.color.text_secondary))
            )
            Spacer(Modifier.width(16.dp))
            RegularText(
                text = text,
                color = colorResource(R.color.text_secondary)
               )
        }
}

@Composable
fun SellerCard(
    modifier: Modifier = Modifier,
    state: SellerCardState,
    onEvent: (ListingEvent) -> Unit = NoOpHandler,
    ) {
    // This flag only sets the header column's end padding. With a hero image, the text keeps 16dp
    // clear of the 56dp image. Without one, the text runs to the card's edge.
    val showTint = state.heroImageUrl.isNotEmpty()
    Column(
        modifier = modifier
            .background(colorResource(R.color.card_background))
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        // A tap anywhere on the header row sends FollowEvent. The rating and menu elements inside
        // it carry their own clickableSingle handlers.
        Row(modifier = Modifier.clickableSingle(onClick = { onEvent(FollowEvent) }).fillMaxWidth())
        {
            // weight(1f) gives the text column all the width left after the optional image.
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = if (showTint) 16.dp else 0.dp, bottom = 0.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) pushes the rating to the row's end, and maxLines = 1 keeps a long
                    // alias to one line.
                    TitleText(
                        modifier = Modifier.weight(1f),
                        text = state.alias,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1
                    )
                    // When shown, the rating appears as its raw toString() value, and tapping it
                    // sends ShowRatingsEvent with no ripple.
                    if (state.showRating) {
                        Row(
                            modifier = Modifier.clickableSingle(
                                showRipple = false,
                                onClick = { onEvent(ShowRatingsEvent) }
                            )
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_rating),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            CaptionText(
                                text = state.rating.toString(),
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Joins town and country with ", ", so an empty town would render as ",
                    // country".
                    SecondaryText(
                        modifier = Modifier.weight(1f),
                        text = state.town + ", " + state.country,
                        color = colorResource(R.color.text_secondary),
                    )
                    // The dimmed state only lowers alpha to 0.4. The icon stays clickable and
                    // still sends MenuEvent.
                    Image(
                        painter = painterResource(IconsR.drawable.ic_more),
                        contentDescription = null,
                        modifier = Modifier
                            .clickableSingle(showRipple = false, onClick = { onEvent(MenuEvent) })
                            .size(21.dp),
                        contentScale = ContentScale.Inside,
                        alpha = if (state.isMenuDimmed) 0.4f else 1f,
                        colorFilter = ColorFilter.tint(colorResource(R.color.icon_default))
                    )
                }
            }
            // The URL serves as the request data and as both the memory and disk cache keys. The
            // Multiply tint darkens the image by the overlay colour.
            if (state.heroImageUrl.isNotEmpty()) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(state.heroImageUrl)
                        .memoryCacheKey(state.heroImageUrl)
                        .diskCacheKey(state.heroImageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .background(colorResource(R.color.avatar_background))
                        .size(56.dp),
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(colorResource(R.color.avatar_overlay), BlendMode.Multiply)
                )
            }
        }
        // isStatusPositive selects both the icon and the label, so the two always agree.
        if (state.showStatusBadge) {
            Spacer(Modifier.height(16.dp))
            BadgeRow(
                painter = painterResource(
                    if (state.isStatusPositive) R.drawable.ic_status_positive else R.drawable.ic_status_negative
                ),
                text = stringResource(
                    if (state.isStatusPositive) R.string.status_positive else R.string.status_negative
                )
            )
        }
        if (state.showExtraBadge) {
            // The gap shrinks to 8dp only when the status badge sits above. Either way, the first
            // badge sits 16dp below the header.
            Spacer(Modifier.height(if (state.showStatusBadge) 8.dp else 16.dp))
            BadgeRow(
                painter = painterResource(R.drawable.ic_extra_badge),
                text = stringResource(R.string.extra_badge)
            )
        }
        // The reviews row always uses an 8dp gap. If neither other badge is shown, it sits only
        // 8dp below the header.
        if (state.showReviews) {
            Spacer(Modifier.height(8.dp))
            // The whole row is clickable and sends ShowRatingsEvent. reviewCount is passed as the
            // format argument of the reviews_count string.
            BadgeRow(
                modifier = Modifier.clickableSingle(onClick = { onEvent(ShowRatingsEvent) }),
                painter = painterResource(R.drawable.ic_reviews),
                text = stringResource(R.string.reviews_count, state.reviewCount)
            )
        }
        // The button row always sits 16dp below whatever block ends above it.
        Spacer(Modifier.height(16.dp))
        Row {
            // A dimmed primary action drops to alpha 0.5 but still sends PrimaryActionEvent. Its
            // trailing spacer is emitted only with it, so the ratings button starts flush when it
            // is hidden.
            if (state.showPrimaryAction) {
                CardButton(
                    modifier = Modifier.alpha(if (state.isPrimaryActionDimmed) 0.5f else 1f),
                    text = stringResource(R.string.primary_action),
                    onClick = { onEvent(PrimaryActionEvent) }
                )
                Spacer(Modifier.width(8.dp))
            }
            // This button is always present. It is one of three places that send ShowRatingsEvent,
            // alongside the rating and the reviews row.
            CardButton(
                text = stringResource(R.string.show_ratings),
                onClick = { onEvent(ShowRatingsEvent) }
            )
            Spacer(Modifier.width(8.dp))
            // animateContentSize animates the width change when the label switches between its
            // active and inactive strings. The label, the text colour and selected all follow
            // isToggleActive.
            CardButton(
                modifier = Modifier.animateContentSize(),
                text = stringResource(
                    if (state.isToggleActive) R.string.toggle_active else R.string.toggle_inactive
                ),
                textColor = colorResource(
                    if (state.isToggleActive) R.color.icon_active else R.color.icon_default
                ),
                selected = state.isToggleActive,
                onClick = { onEvent(ToggleEvent) }
            )
        }
    }
}
