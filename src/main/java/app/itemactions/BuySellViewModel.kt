/*
 * Base view model for a buy/sell list that keeps a notification badge in step with a Realm
 * purchase query and routes item actions to subclasses. On creation it restores the last selected
 * listing or purchase from saved state. FetchAction events drive it: BuildFetch fetches the
 * purchase query once and starts one observer job whose change counts go to the badge, and
 * FetchPage restarts that observer around handleIncrement. ShowMore stores the selected item and
 * its id, and ActionSelected later applies an action to it. Subclasses supply the group, the
 * query, the increment step, the start step and the action handling.
 */
package app.itemactions

import actionsheet.ActionBase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.GsonObjectWrapper
import app.core.ResultState
import app.core.clickLogic
import app.core.observeChanges
import app.data.SystemMessageSink
import app.push.PromptController
import base.ReduxViewModel
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseV2
import app.events.EventChannel
import io.realm.kotlin.Realm
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.notifications.UpdatedResults
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.BaseRealmObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The starting filter comes from the "key_filter" saved-state entry, or "all" when that entry is
 * absent.
 */
abstract class BuySellViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val badgeRepository: SystemMessageSink,
    private val realm: Realm,
) : ReduxViewModel<BuySellState>(BuySellState(filter = (savedStateHandle.get<String>("key_filter")) ?: "all")) {

    /**
     * Stays null until reloadPurchase runs with a non-null group, and is cleared again in
     * onCleared.
     */
    private var currentPurchase: RealmQuery<PurchaseV2>? = null

    val eventEmitter = EventChannel()

    /**
     * Target of ActionSelected events, set through setSelectedItem by ShowMore and by the restore
     * in init.
     */
    private var selectedItem: BaseRealmObject? = null

    /**
     * Holds the single job collecting query changes; each restart cancels the previous one first,
     * so changes are not counted twice.
     */
    private var loadJob: Job? = null

    /**
     * More pages are reported by PromptController.hasMorePages from the success flag, the given
     * size and the result data; non-null data of another type makes the cast throw.
     */
    protected fun emitResult(result: ResultState<*>, size: Int) {
        emit(
            RefreshDone(
                result.isSuccess,
                PromptController.hasMorePages(
                    result.isSuccess,
                    page = size,
                    obj = result.data as GsonObjectWrapper?
                )
            )
        )
    }

    /**
     * Written by setSelectedItem and read once in init to restore the selection.
     */
    private val itemListingKey = "key_more_ref_item_listing"
    private val purchaseKey = "key_more_ref_purchase"

    abstract fun getGroup(): SystemMessageData.Group?
    abstract suspend fun fetchPurchase(): RealmQuery<PurchaseV2>?
    abstract suspend fun handleIncrement(increment: Int)
    abstract fun onStart()
    abstract fun onItemAction(item: BaseRealmObject, action: ActionBase)

    protected fun emit(event: NotificationAction) {
        eventEmitter.send(event)
    }

    // Restores the item remembered in the saved state, a listing taking precedence over a purchase.
    init {
        // Zero stands for "no listing stored", which lets a stored purchase id take effect.
        val listingId = savedStateHandle.get<Int>(itemListingKey) ?: 0
        val purchaseId = savedStateHandle.get<String>(purchaseKey)

        viewModelScope.launch {
            if (listingId == 0) {
                if (purchaseId != null) {
                    // The selection is kept only when clickLogic returns a non-null object.
                    clickLogic(realm.query(PurchaseV2::class, "id == $0", purchaseId).first())?.let {
                        setSelectedItem(it)
                    }
                }
            } else {
                clickLogic(realm.query(ItemListing::class, "id == $0", listingId).first())?.let {
                    setSelectedItem(it)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
        loadJob = null
        currentPurchase = null
    }

    // Applies the net change in result count to the badge of the current group.
    private val changeHandler: (ResultsChange<*>) -> Unit = { change ->
        getGroup()?.let { group ->
            val change: Int = if (change is UpdatedResults<*>) {
                // For example, if insertions holds 5 entries and deletions holds 2, the badge receives +3. Any
                // other change type sends 0.
                change.insertions.size - change.deletions.size
            } else {
                0
            }
            // Sent even when the difference is zero, including for changes that are not
            // UpdatedResults.
            badgeRepository.handleSystemMessage(group, change)
        }
    }

    fun onEvent(event: FetchAction) {
        when (event) {
            BuildFetch.INSTANCE -> {
                // reloadPurchase only launches a coroutine, so onStart runs before the query has
                // been fetched.
                reloadPurchase()
                onStart()
            }

            is FetchPage -> {
                viewModelScope.launch {
                    // The old observer is stopped before handleIncrement, so changes made during
                    // the increment are not counted.
                    loadJob?.cancel()

                    handleIncrement(event.increment)

                    // With no query in currentPurchase, this job ends at once without collecting
                    // anything.
                    loadJob = viewModelScope.launch {
                        currentPurchase?.observeChanges()?.collect() {
                            changeHandler(it)
                        }
                    }
                }
            }

            is ShowMore -> {
                // Throws ClassCastException if the item is not a BaseRealmObject.
                setSelectedItem(event.item as BaseRealmObject)
            }

            is ActionSelected -> {
                // Without a prior ShowMore or restored selection, the action is dropped.
                selectedItem?.let { item ->
                    onItemAction(item, event.action)
                }
            }

            is HandleAction -> {
                // Unlike ActionSelected, this acts on the event's own item and leaves the stored
                // selection unchanged.
                onItemAction(event.item as BaseRealmObject, event.action)
            }
        }
    }

    private fun reloadPurchase() {
        viewModelScope.launch {
            // The query is fetched only once; later BuildFetch events skip this block until
            // onCleared resets currentPurchase.
            if (getGroup() != null && currentPurchase == null) {
                currentPurchase = fetchPurchase()

                loadJob?.cancel()

                loadJob = viewModelScope.launch {
                    currentPurchase?.observeChanges()?.collect { changes ->
                        changeHandler(changes)
                    }
                }
            }
        }
    }

    private fun setSelectedItem(item: BaseRealmObject) {
        selectedItem = item
        // Other item types become the selection but are not saved, so they are not restored after
        // recreation.
        when (item) {
            is ItemListing -> {
                // Both keys can end up set, and init then restores the listing.
                savedStateHandle[itemListingKey] = item.id
            }

            is PurchaseV2 -> {
                savedStateHandle[purchaseKey] = item.id
            }
        }
    }
}
