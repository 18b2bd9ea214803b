/*
 * Builds a detail column of rows from a VipExpandableRowsState and hands the same onEvent handler
 * to each row helper that takes one. The payments row is always shown, and each other row appears
 * only when its state flag allows. Rows stack in a fixed top-to-bottom order on the background
 * color.
 */
package app.vip.compose

import app.components.compose.BrameLinAuthenticated
import app.components.compose.BrameLinUpsell
import valdadex.components.compose.ValueRow
import app.listing.MapEvent
import app.listing.VipExpandableRowsState
import app.resources2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Displays the expandable rows
 *
 * @param modifier Modifier for the column
 * @param state [VipExpandableRowsState] state for the rows
 * @param onEvent [MapEvent] handler
 */
@Composable
internal fun Content(
  modifier: Modifier = Modifier,
  state: VipExpandableRowsState,
  onEvent: (MapEvent) -> Unit = { },
) {
  Column(
    modifier = modifier
      .background(colorResource(R.color.background))
      .fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The authenticated banner leads the column, with 16dp padding on the sides and top.
    if(state.canBuy) {
      BrameLinAuthenticated(
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .padding(top = 16.dp),
      )
    }

    if (state.canMakeOffer) {
      authenticatedRow(
        authenticatedState = state.authenticatedState,
        onEvent = onEvent,
      )
    }

    // Shipping is hidden only for pick-up-only items; pick-up availability is checked separately
    // below, so both rows can show.
    if (state.pickUpState.isPickUpOnly.not()) {
      shippingRow(
        shippingState = state.shippingState,
        onEvent = onEvent,
      )
    }

    if (state.pickUpState.isPickUpAvailable) {
      pickUpRow(
        pickUpState = state.pickUpState,
        onEvent = onEvent,
      )
    }

    // Shown unconditionally, whatever the other flags say.
    paymentsRow(
      paymentsState = state.paymentsState,
      onEvent = onEvent,
    )

    if (state.isShopItemOnly) {
      // Quantity is rendered with toString, so 3 shows as "3".
      ValueRow(
        modifier = Modifier
          .padding(horizontal = 16.dp),
        label = stringResource(R.string.quantity),
        value = state.itemQuantity.toString(),
      )
    }

    // The upsell is added last, so it always closes the column when shown.
    if (state.shouldShowPayment) {
      BrameLinUpsell(
        modifier = Modifier
          .padding(16.dp),
      )
    }
  }
}
