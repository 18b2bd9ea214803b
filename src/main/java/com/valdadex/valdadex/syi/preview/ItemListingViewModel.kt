/*
 * Supplies one item listing to a listing screen, either built from the active draft in preview
 * mode or read from Realm and followed through a change listener. Each new listing value is first
 * passed through checkItemListingStatus, which posts a Status and may record a single view count.
 * The screen can also refresh the listing from the server and load similar items, which are
 * refetched at most once a minute unless the list is empty. Realm change listeners are removed in
 * onCleared.
 */
package com.valdadex.valdadex.syi.preview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evdelix.toolkit.storeage.StorageHelper
import com.valdadex.valdadex.dao.DraftListingDao
import com.valdadex.valdadex.dao.ItemListingDao
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.firestore.ParticipationController
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource
import com.valdadex.valdadex.util.RealmUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.realm.Realm
import io.realm.RealmChangeListener

import kotlinx.coroutines.launch

class ItemListingViewModel @AssistedInject constructor(
    @Assisted itemListingId: Int?,
    @Assisted private val isPreview: Boolean = false,
    charityRepository: CharityDataSource) : ViewModel(), RealmChangeListener<ItemListing> {

    var itemListing = MutableLiveData<ItemListing?>()
    val itemListingStatusListener = MutableLiveData<Status>()
    val similarItems = MutableLiveData<List<ItemListing?>>()

    /**
     * Set before the network call so repeated Realm changes don't send duplicate increments; reset
     * to false by a failed call so a later change retries.
     */
    private var hasAddedViewCount = false
    /**
     * Time of the last similar-items request in epoch milliseconds; 0 means it never ran or the
     * last run failed, so the next call fetches.
     */
    private var lastSimilarItemFetch = 0L
    /**
     * Cleared on the first successful fetchItemListing, so tagItemListingEvent acts once per view
     * model.
     */
    private var shouldTagViewEvent = true

    private val realm: Realm = RealmManager.uiRealm()
    private val participationController = ParticipationController()

    /**
     * Kept so its listener can be removed in onCleared.
     */
    private var realmItemListing: ItemListing? = null

    private val itemListingListener = RealmChangeListener<ItemListing> { t ->
            checkItemListingStatus(t)
            itemListing.value = t
        }

    internal var realmDraftListing: ListingDraft? = null
    enum class Status {
        VALID, INVALID, REMOVED, PREVIEW
    }

    /**
     * Preview mode builds the listing from the active draft without a Realm listener; otherwise
     * the listing is queried by id and followed through itemListingListener.
     */
    init {
        if (isPreview) {
            val draftListingDao = DraftListingDao(realm)
            realmDraftListing = draftListingDao.findActiveDraft()
            val charityCode = realmDraftListing?.draftContent?.promoCode.orEmpty()

            // The charity lookup is suspending, so the draft is turned into a listing only after
            // it returns; an empty promo code skips the lookup and counts as not vouched.
            viewModelScope.launch {
                val isVouchedCharityCause = if (charityCode.isNotEmpty()) {
                    charityRepository.get(charityCode)?.isForceFreeShipping ?: false
                } else {
                    false
                }

                val draftAsListing = ItemListing.fromDraftListing(realmDraftListing, isVouchedCharityCause, false)
                checkItemListingStatus(draftAsListing)
                itemListing.value = draftAsListing
            }
        } else {
            realmItemListing = ItemListingDao(realm).findByIdAsync(itemListingId)
            realmItemListing?.addChangeListener(itemListingListener)
        }
    }

    /**
     * Handles a change the same way as itemListingListener.
     */
    override fun onChange(t: ItemListing) {
        checkItemListingStatus(t)
        itemListing.value = t
    }

    /**
     * Checks run in order, so a null or id -1 listing is INVALID even in preview, and a removed
     * listing reports REMOVED before PREVIEW. An invalid Realm object only counts as INVALID
     * outside preview, because a draft-built listing is not managed by Realm.
     */
    internal fun checkItemListingStatus(itemListing: ItemListing?): Status {
        val status = if (itemListing == null || itemListing.id == -1) {
            itemListingStatusListener.value = Status.INVALID
            Status.INVALID
        } else if (!RealmUtils.isValid(itemListing) && !isPreview) {
            itemListingStatusListener.value = Status.INVALID
            Status.INVALID
        } else if (itemListing.isRemoved) {
            itemListingStatusListener.value = Status.REMOVED
            Status.REMOVED
        } else if(isPreview) {
            itemListingStatusListener.value = Status.PREVIEW
            Status.PREVIEW
        } else {
            // Only this branch tries to add a view count, and it returns VALID.
            incrementViewCount(itemListing.id, itemListing.isListingMine())
            Status.VALID
        }

        return status
    }

    private fun incrementViewCount(itemListingId: Int, isListingMine: Boolean) {
        // Views of your own listing are not counted, and one successful increment blocks further
        // ones for this view model.
        if(!isListingMine && !hasAddedViewCount) {
            hasAddedViewCount = true
            ItemListingManager.getInstance().incrementItemViewCount(itemListingId) { didSucceed, _, _, _ ->
                hasAddedViewCount = didSucceed
            }
        }
    }

    fun fetchItemListing(): Status {
        var status = Status.INVALID
        val itemListingId = itemListing.value?.id ?: -1
        // A missing listing yields id -1, which reports INVALID without a network call.
        if (itemListingId < 0) {
            itemListingStatusListener.value = Status.INVALID
            return status
        }
        ItemListingManager
            .getInstance()
            .fetchItemListing(itemListingId) { didSucceed, statusCode, _, result ->
                if (didSucceed && statusCode != 404 && result != null) {
                    status = Status.VALID
                    tagItemListingEvent()
                    val seller = result.seller
                    // Participation state is fetched only for sellers other than the current user.
                    if (seller != null && !seller.isMe) {
                        participationController.fetchParticipationState(seller, null)
                    }
                } else {
                    status = Status.INVALID
                    itemListingStatusListener.value = status
                }
            }
        return status
    }

    fun fetchSimilarItemListings() {
        // Elvis binds tighter than ||, so a null list counts as not empty and only the 60000 ms
        // check applies; with a fetch at t and a non-empty list, a call at t+30 s returns early
        // and one at t+60 s fetches.
        val doesNeedFetch = similarItems.value?.isEmpty() ?: false || System.currentTimeMillis() - lastSimilarItemFetch >= 60000
        if (!doesNeedFetch) return

        lastSimilarItemFetch = System.currentTimeMillis()

        val listingManager = ItemListingManager.getInstance()
        listingManager.getSimilarItems(itemListing.value) { ranToCompletion, _, _, _, itemListings
            -> if (ranToCompletion) {
                similarItems.value = itemListings
            } else {
                // Resetting to 0 makes the next call fetch again instead of waiting out the
                // minute.
                lastSimilarItemFetch = 0
            }
        }
    }

    private fun tagItemListingEvent() {
        if (!shouldTagViewEvent) return
        shouldTagViewEvent = false
        StorageHelper.clearKey("stopItemListing")
    }

    override fun onCleared() {
        realmDraftListing?.removeAllChangeListeners()
        realmItemListing?.removeAllChangeListeners()
    }

    /**
     * Hilt supplies the charity repository; callers give the id and preview flag.
     */
    @AssistedFactory
    interface Factory {
        fun create(itemListingId: Int?, isPreview: Boolean = false): ItemListingViewModel
    }
}
