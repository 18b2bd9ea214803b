/*
 * Builds the buying screen's top bar: a titled bar whose actions hold an optional cart slot
 * followed by an info button. While loading, a spinner replaces the badged cart button, and both
 * clicks go straight to the caller's lambdas.
 */
package ui.buying

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import valdadex.components.compose.ProgressIndicator
import valdadex.components.compose.ValdadexActionIconButtonWithBadge
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexSimpleTopBar

@Composable
fun BuyingTopBar(
    showCart: Boolean,
    isLoading: Boolean,
    cartBadgeCount: Int,
    onShoppingCartClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    ValdadexSimpleTopBar(
        title = stringResource(R.string.buyingTitle),
        actions = {
            if (showCart) {
                if (isLoading) {
                    ProgressIndicator()
                } else {
                    ValdadexActionIconButtonWithBadge(
                        onClick = onShoppingCartClick,
                        icon = R.drawable.shopping_cart_regular,
                        contentDescription = stringResource(R.string.cartDescription),
                        badgeCount = cartBadgeCount,
                    )
                }
                // The spacer sits outside the loading branch, so the 8 dp gap before the info
                // button stays whether the spinner or the cart shows.
                Spacer(Modifier.width(8.dp))
            }

            ValdadexIconButton(
                icon = painterResource(R.drawable.info_outline),
                withRipple = true,
                borderPadding = 9.dp,
                onClick = onInfoClick,
                title = stringResource(R.string.infoDescription),
            )
        },
        contentPadding = PaddingValues(horizontal = 16.dp),
    )
}
