/*
 * Renders the shipping regions in ShippingRegionState as a scrollable list of selectable rows, one
 * per region, each followed by a divider. Neither the rows nor the close button change state
 * directly: they send RegionSelectedEvent or ClearEvent to the view model. The highlighted row
 * therefore comes only from the selectedRegion in the state passed in.
 */
package app.selling.region

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.resources2.R
import app.components.compose.selectableListItem
import ui.bottomsheet.ValdadexBottomSheetFooter
import ui.bottomsheet.valdadexBottomSheetHeader

class ShippingRegionBottomSheet : HiltBaseFragmentAlt<ShippingRegionState>() {

  override val viewModel: RegionLockViewModel by viewModels()

  @Composable
  override fun Body(state: ShippingRegionState) {
    LazyColumn(Modifier.fillMaxWidth()) {
      // Each key is the region id with a prefix, so id 7 gives "ShippingRegionBottomSheet-7".
      // Compose requires these keys to be unique, so two regions that share an id would fail.
      items(
        items = state.regions,
        key = { region -> "ShippingRegionBottomSheet-" + region.id },
      ) { region ->
        selectableListItem(
          state = region.displayName,
          selected = state.selectedRegion == region,
          onSelect = { viewModel.onEvent(RegionSelectedEvent(region)) },
        )
        Divider()
      }
    }
  }

  @Composable
  override fun Header(state: ShippingRegionState) {
    valdadexBottomSheetHeader(
      title = stringResource(R.ResourceIds2.shipping_region_title),
      showClose = true,
      onClose = { viewModel.onEvent(ClearEvent) },
    )
  }

  @Composable override fun Footer(state: ShippingRegionState) = ValdadexBottomSheetFooter()

  companion object {
    fun create() = ShippingRegionBottomSheet()
  }
}
