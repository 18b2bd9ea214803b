/*
 * Composable start screen top row with the logo and, for logged-in users, cart, wishlist, events
 * and messages buttons, each sending its own ScreenEvent through onEvent. Everything is read from
 * StartState on each composition. Because isLoggedIn is nullable, only true counts as logged in,
 * and null or false shows the logo alone with extra top padding.
 */
package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.home.sections.ScreenEvent
import app.home.sections.StartState
import app.resources2.R
import androidx.compose.material3.MaterialTheme as AppTheme
import valdadex.components.compose.ValdadexActionIconButtonWithBadge
import valdadex.components.compose.ValdadexLogoBox
import valdadex.components.compose.appColors
import valdadex.components.compose.applyIf

/**
 * Renders the action buttons on the start screen.
 */
internal class StartScreenButtonsSection(
    private val modifier: Modifier,
    private val state: StartState,
    private val onEvent: (ScreenEvent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The caller's modifier comes first, and the background is set before the 16/8 dp padding
        // so it also covers the padded area. When not logged in, including null,
        // ButtonPaddingModifier adds 8 dp more top padding.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.appColors.background)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .applyIf(state.isLoggedIn != true, ButtonPaddingModifier),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo takes the remaining width next to the buttons
            ValdadexLogoBox(Modifier.height(16.dp).weight(1f))
            // Comparing with true is needed because isLoggedIn is Boolean?, and it treats null as
            // logged out.
            if (state.isLoggedIn == true) {
                // The cart button appears only for a non-null count above zero. A count of 3 shows
                // the button with badge 3, while 0 or null hides the button entirely.
                state.cartItemCount?.takeIf { it > 0 }?.let {
                    ValdadexActionIconButtonWithBadge(
                        onClick = { onEvent(ScreenEvent.ShoppingCartClick) },
                        iconRes = R.drawable.ic_shopping_cart,
                        text = stringResource(R.string.shopping_cart),
                        badgeCount = it
                    )
                }
                // The wishlist button has no badge.
                ValdadexActionIconButtonWithBadge(
                    onClick = { onEvent(ScreenEvent.WishlistIconClick) },
                    iconRes = R.drawable.ic_wishlist,
                    text = stringResource(R.string.wishlist)
                )
                // Unlike the cart, this button stays visible at zero unread events; the zero case
                // is handed to the component through hideZeroBadge.
                ValdadexActionIconButtonWithBadge(
                    onClick = { onEvent(ScreenEvent.EventsIconClick) },
                    iconRes = R.drawable.ic_events,
                    text = stringResource(R.string.events),
                    badgeCount = state.unreadEvents,
                    hideZeroBadge = true
                )
                // Built the same way as the events button, using unreadMessages as the badge
                // count.
                ValdadexActionIconButtonWithBadge(
                    onClick = { onEvent(ScreenEvent.MessagesIconClick) },
                    iconRes = R.drawable.ic_messages,
                    text = stringResource(R.string.messages),
                    badgeCount = state.unreadMessages,
                    hideZeroBadge = true
                )
            }
        }
    }
}
