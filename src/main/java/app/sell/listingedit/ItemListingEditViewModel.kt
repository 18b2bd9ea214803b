/*
 * Drives a screen that edits a listing's region lock. On creation it reads the listing id from
 * saved state, loads the listing inside a Realm write, and takes its region lock from the local
 * object or, when that is null, from a server fetch. With a lock found, it observes the session's
 * region list and fills the state with the selected region name and the names it can expand to.
 * Events update the typed text and the chosen region and recompute whether confirm is enabled.
 * loadListing saves the edit, then stores the lock locally and fires both triggers; it and onEvent
 * need itemListing to be set first.
 */
package app.sell.listingedit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.ItemListingRepository
import app.data.SessionRepository
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.data.entities.valdadex.sell.EditItemListingBody
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.itemListingFromId
import com.valdadex.valdadex.models.selling.config.Region
import app.events.DisposableBag
import app.events.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import push.ItemListingFetcher
import ui.bottomsheet.ScreenPresenter
import validation.isValidObject
import io.realm.kotlin.Realm

class ItemListingEditViewModel(
    saveStateHandle: SavedStateHandle,
    private val realm: Realm,
    itemListingManager: ItemListingFetcher,
    private val sellConfigRepository: SessionRepository,
    private val itemListingRepository: ItemListingRepository,
) : ScreenPresenter<ForSaleEditState>(
    ForSaleEditState()
) {
    private val navigationEvents = DisposableBag()
    private val messageEvents = EventChannel<String>()

    private lateinit var itemListing: ItemListing
    private var regionLockText = ""
    private var regions: List<Region> = emptyList()
    private var selectedRegion: Region? = null

    fun getNavigationEvents() = navigationEvents
    fun getMessageEvents() = messageEvents

    init {
        viewModelScope.launch {
            // A missing id falls back to 0.
            val itemListingId = saveStateHandle.get<Int>("key-item-listing-id") ?: 0
            val itemListing = realm.safeWriteOne { itemListingFromId(itemListingId) }
            // On an invalid object, itemListing stays unset and only the main store is triggered.
            if (!isValidObject(itemListing)) {
                mainStore.trigger()
                return@launch
            }
            this@ItemListingEditViewModel.itemListing = itemListing

            val regionLock = itemListing.regionLock
            if (regionLock == null) {
                // The fetch runs in its own coroutine; the result is used only for its region
                // lock.
                viewModelScope.launch {
                    val result = itemListingManager.fetchItemListing(itemListing.id)
                    if (result.success) {
                        val fetchedRegionLock = result.item?.regionLock
                        // With no lock on the server either, the region list is never observed.
                        if (fetchedRegionLock == null) {
                            mainStore.trigger()
                        } else {
                            observeRegionSelection(fetchedRegionLock)
                        }
                    } else {
                        mainStore.trigger()
                    }
                }
            } else {
                observeRegionSelection(regionLock)
            }
        }
    }

    private fun observeRegionSelection(regionLock: String) = viewModelScope.launch {
        collectAndSetState(
            sellConfigRepository.observeSession()
        ) { sellingConfig ->
            regions = sellingConfig
            selectedRegion = sellingConfig.find { it.id == regionLock }
            val selectedRegionName = selectedRegion?.displayName ?: ""

            // If the lock matches no region, or that region has no expandableTo, every region id
            // counts as expandable. Example: regions A, B, C with lock A expanding to [B] give the
            // list [A, B]; an unmatched lock gives ["", A, B, C].
            val expandableTo = selectedRegion?.expandableTo ?: sellingConfig.map { it.id }
            val expandableRegions =
                sellingConfig.filter { it.id in expandableTo }.map { it.displayName }.toMutableList()
            // The selected name is put first only when the list is non-empty, so an empty list
            // stays empty.
            if (expandableRegions.isNotEmpty()) {
                expandableRegions.add(0, selectedRegionName)
            }

            this.copy(
                expandableRegionNames = expandableRegions, selectedRegionName = selectedRegionName
            )
        }
    }

    override fun loadListing() {
        viewModelScope.launch {
            val itemListingId = itemListing.id.toString()
            // With no region selected, an empty region id is sent.
            val regionId = selectedRegion?.id ?: ""

            val errorMessage = withContext(Dispatchers.IO) {
                val req =
                    EditItemListingBody(regionLockText, regionId)
                itemListingRepository.saveItemListing(itemListingId, req)
            }

            // A non-null result is an error message; it is posted and nothing is written or
            // triggered.
            errorMessage?.let { messageEvents.post(it); return@launch }

            // Store the selected region lock on the local copy of the listing
            itemListing = realm.safeWriteOne {
                // findLatest gives the live copy inside the write; if no region is selected, the
                // current object is kept unchanged.
                val editableItemListing =
                    selectedRegion?.id?.let { regionLock ->
                        this.findLatest(itemListing)?.also {
                            it.regionLock = regionLock
                        }
                    }

                editableItemListing ?: itemListing
            }

            navigationEvents.trigger()
            mainStore.trigger()
        }
    }

    fun onEvent(event: ForSaleUtil) {
        when (event) {
            is RegionLockEvent -> {
                regionLockText = event.text
            }

            is RegionSelectedEvent -> {
                // Regions are matched by display name, so an unknown name clears the selection.
                selectedRegion = regions.find { it.displayName == event.regionName }
                launchSetState(viewModelScope) {
                    val selectedRegionName = selectedRegion?.displayName ?: ""
                    this.copy(
                        selectedRegionName = selectedRegionName,
                    )
                }
            }
        }

        launchSetState(viewModelScope) {
            // Example: stored lock A, region A selected, empty text gives false; choosing B or
            // typing any text gives true.
            val isConfirmEnabled = regionLockText.isNotEmpty() || selectedRegion?.id != itemListing.regionLock
            this.copy(
                isConfirmEnabled = isConfirmEnabled
            )
        }

    }
}
