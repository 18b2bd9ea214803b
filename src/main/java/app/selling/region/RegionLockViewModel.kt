/*
 * Presents shipping regions for a listing draft and records which one locks it. State follows
 * draft and session changes; choosing a region writes its id into the draft through Realm, then
 * stops the screen.
 */
package app.selling.region

import androidx.lifecycle.viewModelScope
import app.data.SellConfigRepository
import app.listing3.ListingDraftRepository
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.selling.config.Region
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter

public class RegionLockViewModel(
  private val realm: Realm,
  private val draftRepository: ListingDraftRepository,
  sellConfigRepository: SellConfigRepository,
) : ScreenPresenter<ShippingRegionState>(ShippingRegionState()) {

  init {
    // combine waits until both filtered flows have emitted, so no state is set before a draft
    // exists and the session list is non-empty.
    viewModelScope.launch {
      collectAndSetState(
        flow = combine(
          flow = draftRepository.listingDraft.filterNotNull(),
          flow2 = sellConfigRepository.sessionFlow.filter { it.isNotEmpty() },
          transform = ::BankIdEvent,
        ),
      ) {
        // The selected region is the one whose id matches the draft's region lock.
        val regionLock = it.draft.draftContent?.regionLock
        copy(
          regions = it.regions,
          selectedRegion = it.regions.firstOrNull { region -> region.id == regionLock },
        )
      }
    }
  }

  fun onEvent(event: ViewEvent) {
    when (event) {
      ClearEvent -> onStop()
      is RegionSelectedEvent -> launchRegionLock(event.region)
    }
  }

  private fun launchRegionLock(region: Region) = viewModelScope.launch {
    realm.safeWrite {
      // If the copy yields null, the safe calls skip the assignment and nothing is saved.
      copyToRealmOrNull(draftRepository.currentDraft)?.draftContent?.regionLock = region.id
    }

    // Runs after safeWrite returns, whether or not anything was written.
    onStop()
  }
}
