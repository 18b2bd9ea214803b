/*
 * Shows a user's ended, unsold listings for one visibility filter and lets the user act on them
 * one at a time or in bulk. Rows come from a Realm query sorted by end date and pass through
 * onItems, which drops unusable entries and builds row objects. fetchPage pulls pages from the
 * server and, for the first page only, marks local items the server no longer returns as not
 * unsold. In bulk edit mode, clicks toggle ids in two lists, regular and restarted, that drive the
 * action buttons and row check marks, and both lists survive recreation through the saved state.
 * Restart, similar, hide and bulk restart call the repositories and report results through
 * notifications or fragment results.
 */
package app.hilt

import actionsheet.ActionBase
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.TrackingScreen
import app.core.QueryFlows
import app.data.UserSalesManager as DraftRepository
import app.itemactions.ItemBuySellViewModel
import app.realm.util.RealmWriteHelpers
import app.resources2.ResourceIds
import app.resources2.ResourceIds2
import app.sell.restart.BulkRestartConfirmationBottomSheet
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.screens.selling.expired.UnsoldFragment
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.syi.SyiNavigator
import guard.ActionGuard
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filter.CauseFilter
import push.AnalyticsTracker2
import push.SellingRepository
import push.SellingRepository.ListingVisibilityFilter
import io.realm.kotlin.query.Sort as SortOrder
import io.realm.kotlin.TypedRealm as RealmScope
import ui.dropdown.NotificationDropdown

class SellingListFragment :
	HiltTypedFragment<ItemListing>(),
	FragmentResultListener,
	View.OnClickListener
{
	// Receives the combined count of regular and restarted selected ids after each click in bulk
	// edit mode.
	interface ItemSelectedListener
	{
		fun onSelectionCountChanged(count: Int)
	}

	companion object

	@Inject
	lateinit var userSalesManager: DraftRepository

	@Inject
	lateinit var sellingManager: SellingRepository

	// Set from the "key_filter" argument in onSetupViews. It shapes both the Realm query and the
	// server fetch, and decides whether toggleHide hides or unhides.
	var filter: ListingVisibilityFilter = ListingVisibilityFilter.ALL
		private set

	private val viewModel: ItemBuySellViewModel by viewModels()

	override fun provideViewModel(): ItemBuySellViewModel = viewModel

	/** Full items list (non-filtered) */
	private var items: List<ItemListing>? = null
	// Rebuilt on each onItems call and kept so that mode and selection changes can update the
	// existing rows in place.
	private var itemRows = listOf<UnsoldListingItem>()
	// Holds only items that were not restarted at click time; restarted items go to
	// restartedItemIds, so each click toggles an id in exactly one list.
	private var selectedItemIds: ArrayList<Int> = arrayListOf()
	private var restartedItemIds: ArrayList<Int> = arrayListOf()

	/** Bulk edit mode as restored from the saved instance state */
	private var bulkEditEnabled: Boolean = false

	/** Notified when the selection count changes */
	private var itemSelectedListener: ItemSelectedListener? = null

	fun setItemSelectedListener(listener: ItemSelectedListener?)
	{
		itemSelectedListener = listener
	}

	// ── Bulk edit mode ──

	/** Toggles bulk edit mode */
	fun setBulkEditMode(enabled: Boolean)
	{
		// Returns early when the mode is unchanged, so a repeated call does not clear selections
		// or reset the rows.
		if (enabled == isBulkEditEnabled()) return

		setBulkEditEnabled(enabled)

		if (enabled)
		{
			requireBinding().bulkActionButtons.visibility = View.VISIBLE
		}
		else
		{
			requireBinding().bulkActionButtons.visibility = View.GONE
			// Leaving bulk mode discards both selections, so entering it again starts with nothing
			// checked.
			selectedItemIds.clear()
			restartedItemIds.clear()
		}

		updateSelectionButtons(
			selectedItemIds.size,
			restartedItemIds.size
		)

		// Reset selection and update visuals on existing items
		itemRows.forEach { it.updateCheckedState(emptyList()) }
		// Rows are unchecked on every switch; kept ids reach the rows again only when onItems
		// rebuilds them or a later click passes the merged list.
		itemRows.forEach { it.setSelectionMode(enabled) }
	}

	/** Returns count of selected + restarted items */
	fun selectionCount(): Int = selectedItemIds.size + restartedItemIds.size

	private fun notifySelectionCount(selectedCount: Int)
	{
		itemSelectedListener?.onSelectionCountChanged(selectedCount)
	}

	// ── Data loading ──

	override fun setupQuery()
	{
		observeQuery(
			buildQuery = { buildQuery(realm()) },
			consumer = ::onItems
		)
	}

	/** Ended listings for the current filter, newest end date first */
	private fun buildQuery(targetRealm: RealmScope) =
		sellingManager
			.queryEndedListings(targetRealm, filter, accountContext())
			.sort(
				"_endDate",
				SortOrder.DESCENDING
			)

	// items keeps the unfiltered list, so the count given to updateItemCount in handleClick
	// includes entries that CauseFilter hides. Each new row starts checked if its id is in either
	// selection list, which keeps selections across requeries.
	override fun onItems(objects: List<ItemListing>)
	{
		items = objects

		// Filter out items that shouldn't be displayed
		val displayItems = objects.filter { CauseFilter.isUsable(it) }

		itemRows = displayItems.map { listItem ->
			UnsoldListingItem(
				requestManager(),
				listItem,
				listingManager(),
				isBulkEditEnabled(),
				selectedItemIds.contains(listItem.id) || restartedItemIds.contains(listItem.id),
				::handleClick,
				onPrimaryAction = ::handlePrimaryClick,
				onSecondaryAction = ::toggleHide
			)
		}
		submitItems(itemRows)
	}

	// Only page 0 is reconciled with Realm: persistItems unmarks every local item missing from the
	// response, so running it on a later page would also unmark items that came on earlier pages.
	override fun fetchPage()
	{
		lifecycleScope.launch {
			val result = sellingManager.fetchUnsoldItems(
				filter,
				currentPage(),
				accountContext()
			)

			if (currentPage() == 0)
			{
				persistItems(result.items)
			}

			// Runs after persistItems returns, because the write is suspended inside the same
			// coroutine.
			onPageLoaded(result.success, result.hasMore)
		}
	}

	override fun onRefresh()
	{}

	// ── Persistence ──

	/**
	 * Persists first-page results to Realm.
	 * Items not in the server response get marked unsold=false.
	 */
	private suspend fun persistItems(
		serverItems: List<ItemListing?>
	)
	{
		// Walks the same query the list shows, inside one write. Example: local items 1, 2 and 3
		// with a server response of 1 and 3 sets isUnsold to false on item 2 only. Null server
		// entries never match, and items that findLatest cannot resolve are skipped.
		RealmWriteHelpers.writeSuspend(
			realm()
		) { val safeRealm = this
			QueryFlows.forEachItem(
				buildQuery(safeRealm)
			) { realmItem ->
				if (safeRealm.findLatest(realmItem) == null)
					return@forEachItem

				if (serverItems.none { it != null && it.id == realmItem.id })
				{
					realmItem.isUnsold = false
				}
			}
		}
	}

	// ── Item click routing ──

	private fun handleClick(
		clickedItem: ItemListing,
		source: ItemListingSource
	)
	{
		if (isBulkEditEnabled())
		{
			if (clickedItem.isRestarted)
			{
				if (restartedItemIds.contains(clickedItem.id))
					restartedItemIds.remove(clickedItem.id)
				else
					restartedItemIds.add(clickedItem.id)
			}
			else
			{
				if (selectedItemIds.contains(clickedItem.id))
					selectedItemIds.remove(clickedItem.id)
				else
					selectedItemIds.add(clickedItem.id)
			}

			notifySelectionCount(selectionCount())
			updateSelectionButtons(
				selectedItemIds.size,
				restartedItemIds.size
			)
			updateItemCount(items?.size ?: 0)
			// Every row gets the merged id list and sets its own checked state from it.
			itemRows.forEach { it.updateCheckedState(selectedItemIds + restartedItemIds) }
		}
		else
		{
			openItem(
				clickedItem.id,
				source,
				TrackingScreen.UNSOLD
			)
		}
	}

	/**
	 * Dispatches the primary button click to the appropriate action.
	 * Regular unsold items → restart, Restarted items → similar.
	 */
	private fun handlePrimaryClick(itemListing: ItemListing)
	{
		if (itemListing.isRestarted)
		{
			startSimilar(itemListing)
		}
		else
		{
			startRestart(itemListing)
		}
	}

	// ── Page-level actions ──

	override fun onSetupViews(savedInstanceState: Bundle?)
	{
		super.onSetupViews(savedInstanceState)

		// A missing or empty argument keeps ALL; any other string must exactly match a constant
		// name, because valueOf throws IllegalArgumentException otherwise.
		val filterString = arguments?.getString(
			"key_filter"
		) ?: ""

		if (!TextUtils.isEmpty(filterString))
		{
			filter = ListingVisibilityFilter.valueOf(filterString)
		}

		requireBinding().secondaryButton.setOnClickListener(this)
		requireBinding().primaryButton.setOnClickListener(this)
	}

	// ── Bulk actions ──

	private fun startRestart(itemListing: ItemListing)
	{
		// Every path through the callback calls finish once, including the early exit when the
		// fragment is no longer added.
		ActionGuard.AnalyticsEvents.start()
		lifecycleScope.launch {
			userSalesManager.createDraftFromItemWithCallback(itemListing, ListingDraft.ReuseType.RESTART) { success, _, message, draft ->
				if (!isAdded)
				{
					ActionGuard.AnalyticsEvents.finish()
					return@createDraftFromItemWithCallback
				}
				if (success && draft != null)
				{
					lifecycleScope.launch {
						// NonCancellable lets the navigation run to completion even if
						// lifecycleScope is cancelled partway through.
						withContext(NonCancellable) {
							SyiNavigator.openListingFromSource(defaultRealm(), draft, hostActivity(), AnalyticsTracker2.ListingCreationSource.Restart, "selling_action_restart", accountManager = accountContext())
						}
					}
				}
				else
				{
					NotificationDropdown.instance().showResWithText(ResourceIds2.restartFailedMessage, message, hostActivity())
				}
				ActionGuard.AnalyticsEvents.finish()
			}
		}
	}

	// Same flow as startRestart, but with the SIMILAR reuse type, its own source and tag, and its
	// own failure message.
	private fun startSimilar(itemListing: ItemListing)
	{
		ActionGuard.AnalyticsEvents.start()
		lifecycleScope.launch {
			userSalesManager.createDraftFromItemWithCallback(itemListing, ListingDraft.ReuseType.SIMILAR) { success, _, message, draft ->
				if (!isAdded)
				{
					ActionGuard.AnalyticsEvents.finish()
					return@createDraftFromItemWithCallback
				}
				// A null draft is reported as a failure.
				if (success && draft != null)
				{
					lifecycleScope.launch {
						withContext(NonCancellable) {
							SyiNavigator.openListingFromSource(defaultRealm(), draft, hostActivity(), AnalyticsTracker2.ListingCreationSource.Similar, "selling_action_similar", accountManager = accountContext())
						}
					}
				}
				else
				{
					NotificationDropdown.instance().showResWithText(ResourceIds2.similarFailedMessage, message, hostActivity())
				}
				ActionGuard.AnalyticsEvents.finish()
			}
		}
	}

	// ── Bulk edit button handling ──

	private fun updateSelectionButtons(
		selectedItemSize: Int,
		restartedItemSize: Int
	)
	{
		// Because && binds tighter than ||, this reads selected > 0 || (restarted > 0 && selected
		// == 0), so it is true whenever either count is positive. For example, (0, 2) enables it
		// and (0, 0) does not. The secondary button needs at least one regular selection.
		val primaryEnabled = selectedItemSize > 0 ||
				restartedItemSize > 0 && selectedItemSize == 0

		val binding = requireBinding()
		binding.secondaryButton.alpha = if (selectedItemSize > 0) 1.0f else 0.7f
		binding.secondaryButton.isEnabled = selectedItemSize > 0

		binding.primaryButton.alpha = if (primaryEnabled) 1.0f else 0.7f
		binding.primaryButton.isEnabled = primaryEnabled
	}

	private fun toggleHide(item: ItemListing)
	{
		// Under the HIDDEN filter the action unhides; under every other filter it hides.
		val hide = filter != ListingVisibilityFilter.HIDDEN
		val list = arrayListOf(item)

		val hideCall = lifecycleScope.launch { sellingManager.setItemsHidden(hide, list) }

		requireBinding().undoNotification.show(
			item.title,
			getString(if (hide) ResourceIds2.hideUndoText else ResourceIds2.unhideUndoText)
		) {
			// Cancels the first call if it is still running, then sends the opposite flag so the
			// item is restored even if the first call already finished.
			hideCall.cancel()
			lifecycleScope.launch {
				sellingManager.setItemsHidden(!hide, list)
			}
		}
	}

	override fun onClick(v: View)
	{
		// Bulk restart sends only selectedItemIds; restarted items are left out. The result
		// listener is bound to viewLifecycleOwner and registered before the sheet is shown.
		if (v.id == ResourceIds.bulkRestartButton)
		{
			if (selectedItemIds.size > 0)
			{
				parentFragmentManager.setFragmentResultListener(
					"bulk_restart_request_key",
					viewLifecycleOwner,
					this
				)

				val bottomSheet =
					BulkRestartConfirmationBottomSheet.newInstance(
						selectedItemIds
					)
				bottomSheet.show(
					parentFragmentManager,
					"BulkRestartConfirmationBottomSheet"
				)
			}
		}
		else if (v.id == ResourceIds.selectRestartedButton)
		{
			// Restarted ids are combined with the selection so they are hidden together with it.
			val hideIds = ArrayList((selectedItemIds + restartedItemIds).distinct())

			// The same flag, true only under ALL, goes to the server and to each local setHidden
			// call. Local rows change only after the server reports success, and they are matched
			// by id against the items snapshot after findLatest resolves them inside the write.
			if (hideIds.size > 0)
			{
				lifecycleScope.launch {
					val response = sellingManager.setUnsoldItemsHidden(
						hideIds,
						filter == ListingVisibilityFilter.ALL
					)

					if (!response.success)
						return@launch

					RealmWriteHelpers.writeSuspend(
						realm()
					) { val safeRealm = this
						items?.mapNotNull {
							safeRealm.findLatest(it)
						}?.filter {
							hideIds.contains(it.id)
						}
							?.forEach {
								it.setHidden(
									safeRealm,
									filter == ListingVisibilityFilter.ALL
								)
							}
					}

					(parentFragment?.parentFragment as? UnsoldFragment)?.onToolbarRightClick()
				}
			}
		}
	}

	private fun onPublishSucceeded()
	{
		(parentFragment?.parentFragment as? UnsoldFragment)?.onToolbarRightClick()

		// The reload runs one second later, and only if the view still exists now; reloadDelayed
		// also checks isAdded because the fragment may detach within that second.
		view?.postDelayed(
			{
				reloadDelayed()
			},
			1000L
		)
	}

	private fun reloadDelayed()
	{
		if (!isAdded) return
		reload(true)
	}

	private fun showBulkError()
	{
		if (activity != null)
		{
			NotificationDropdown.instance()
				.showResMessage(
					ResourceIds2.bulkErrorTitle,
					ResourceIds2.bulkErrorMessage,
					activity
				)
		}
	}

	override fun onFragmentResult(
		requestKey: String,
		result: Bundle
	)
	{
		// A result bundle without the boolean counts as false and shows the bulk error.
		if (requestKey == "bulk_restart_request_key")
		{
			if (result.getBoolean(
					"arg_is_publish_successful"
				)
			)
			{
				onPublishSucceeded()
			}
			else
			{
				showBulkError()
			}
		}
	}

	override fun onItemAction(
		item: ItemListing,
		message: Int,
		action: ActionBase
	)
	{}

	override fun onSaveInstanceState(outState: Bundle)
	{
		super.onSaveInstanceState(outState)
		outState.putIntegerArrayList("selectedItemIds", selectedItemIds)
		outState.putIntegerArrayList("restartedItemIds", restartedItemIds)
		outState.putBoolean("bulkEditEnabled", isBulkEditEnabled())
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?)
	{
		super.onViewStateRestored(savedInstanceState)

		// With no saved state, both lists start empty and the mode is off. setBulkEditMode then
		// applies the mode, which does nothing if it already matches.
		selectedItemIds = savedInstanceState?.getIntegerArrayList("selectedItemIds") ?: arrayListOf()
		restartedItemIds = savedInstanceState?.getIntegerArrayList("restartedItemIds") ?: arrayListOf()
		bulkEditEnabled = savedInstanceState?.getBoolean("bulkEditEnabled", false) ?: false

		setBulkEditMode(bulkEditEnabled)
	}
}
