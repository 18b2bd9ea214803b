/*
 * Shows one live event as a grid of its items under a state-dependent toolbar, and forwards all
 * user actions to LiveDetailsViewModel. onCreateView picks a column count, wires buttons to
 * view-model calls and sets up the RecyclerView. onViewCreated observes slices of LiveDetailsState
 * plus one-off events. Each data update runs setLiveEvent, which rebuilds the list and calls
 * setHeader; in the COMING and LIVE states setHeader starts the ticker, whose values come back
 * through setTimestamp. The binding exists only between onCreateView and onDestroyView, and every
 * view access goes through it.
 */
package com.valdadex.valdadex.screens.live.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.device.DeviceDetails
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ScreenLiveEventDetailsBinding
import com.valdadex.valdadex.glide.GlideApp
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.live.details.sections.LiveDetailsItem
import com.valdadex.valdadex.screens.live.details.sections.LiveInfoFooterItem
import com.valdadex.valdadex.screens.live.player.LivePlayerActivity
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.start.sections.ListingItem
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.syi.shipping.components.HorizontalSpaceItemDecoration
import com.valdadex.valdadex.syi.shipping.components.VerticalSpaceItemDecoration
import com.valdadex.valdadex.util.LiveEventShareReceiver
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import com.valdadex.valdadex.util.extensions.setStartDrawable
import com.valdadex.valdadex.util.extensions.toPx
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveDetailsFragment : Hilt_LiveDetailsFragment(), SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Throws if read before onCreateView or after onDestroyView has cleared _binding.
	 */
	private val binding: ScreenLiveEventDetailsBinding
		get() = _binding!!
	private var _binding: ScreenLiveEventDetailsBinding? = null

	private val viewModel: LiveDetailsViewModel by viewModels()

	private val groupieAdapter = GroupAdapter<GroupieViewHolder>()
	/**
	 * The grid, the adapter and each header and footer item all use this one column count, so it
	 * must be settled before any of them is built.
	 */
	private var itemSpanCount = SPAN_COUNT_SMALL

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// A tablet or any landscape device gets 4 columns; a phone in portrait gets 2.
		itemSpanCount = when (DeviceDetails.isTablet(context) || DeviceDetails.isLandscape(context)) {
			true -> SPAN_COUNT_LARGE
			false -> SPAN_COUNT_SMALL
		}
		// Kept equal to the GridLayoutManager's count so the adapter's spanSizeLookup sizes items
		// against the same number of columns.
		groupieAdapter.spanCount = itemSpanCount

		_binding = ScreenLiveEventDetailsBinding.inflate(inflater, container, false)

		binding.buttonLiveEventDetailsHeaderClose.setPreventDoubleClickListener { onBackButtonPressed() }

		binding.buttonLiveEventWatchNow.setPreventDoubleClickListener { viewModel.onWatchLiveEvent() }

		binding.buttonLiveEventRemind.apply {
			addClickListener = { viewModel.onAddReminder() }
			removeClickListener = { viewModel.onRemoveReminder() }
		}

		binding.recyclerLiveEventDetails.apply {
			layoutManager = GridLayoutManager(context, itemSpanCount).apply {
				spanSizeLookup = groupieAdapter.spanSizeLookup
			}
			addItemDecoration(HorizontalSpaceItemDecoration(16.toPx))
			addItemDecoration(VerticalSpaceItemDecoration(16.toPx))
			adapter = groupieAdapter
		}

		binding.refreshLiveEventDetails.setOnRefreshListener(this)

		// Lets the view model react to this fragment's lifecycle without the fragment calling it.
		lifecycle.addObserver(viewModel)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// All observers use viewLifecycleOwner, so they stop when the view is destroyed and never
		// touch a cleared binding.
		viewModel.selectObserve(LiveDetailsState::data).observe(viewLifecycleOwner, ::setLiveEvent)
		viewModel.selectObserve(LiveDetailsState::isRefreshing).observe(viewLifecycleOwner, ::setRefreshing)
		viewModel.selectObserve(LiveDetailsState::hasReminder).observe(viewLifecycleOwner, ::setHasReminder)
		viewModel.tickerEvent.observe(viewLifecycleOwner, ::setTimestamp)
		viewModel.watchEvent.observe(viewLifecycleOwner, ::watchLiveEvent)
		viewModel.itemEvent.observe(viewLifecycleOwner, ::navigateToListing)
		viewModel.showInterestEvent.observe(viewLifecycleOwner, ::showInterest)
		viewModel.shareEvent.observe(viewLifecycleOwner, ::shareLiveEvent)
		viewModel.errorEvent.observe(viewLifecycleOwner, ::showError)
		// Redraws every existing item in place without rebuilding the section.
		viewModel.notifyEvent.observe(viewLifecycleOwner) { groupieAdapter.notifyDataSetChanged() }
		viewModel.exitEvent.observe(viewLifecycleOwner) { parentFragmentManager.popBackStack() }
		viewModel.showLoginDialogEvent.observe(viewLifecycleOwner, ::showLoginDialogEvent)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	/**
	 * Base handling runs first, then only the action code goes on to the view model.
	 */
	override fun completeLoginAction(action: Int, identifier: Int, meta: String?, state: Boolean) {
		super.completeLoginAction(action, identifier, meta, state)
		viewModel.onCompleteLoginAction(action)
	}

	override fun onRefresh() = viewModel.onRefresh()

	// region Private

	private fun setLiveEvent(data: LiveDetailsData?) {
		// Returns early and keeps the current list when there is no event, or when RealmUtils
		// reports the event as no longer valid.
		if (data == null || data.liveEvent == null || !RealmUtils.isValid(data.liveEvent)) return

		setHeader(data)

		// Every update builds a new section from scratch instead of patching the old one.
		val section = Section()

		section.setHeader(LiveDetailsItem(itemSpanCount, data.liveEvent) { viewModel.onShare() })

		// Items with no end date come first. The rest put active items before inactive ones, active
		// items ordered earliest end date first and inactive items latest first.
		data.liveEvent.items
			.sortedWith { o1, o2 ->
				val date1 = o1.endDate
				val date2 = o2.endDate
				return@sortedWith when {
					date1 == null && date2 == null -> 0 // nulls are equal
					date1 == null -> -1 // nulls first
					date2 == null -> 1 // nulls first
					o1.isActive != o2.isActive -> if (o1.isActive) -1 else 1 // active first
					// Example: two active items ending on day 3 and day 1 come out as day 1, then
					// day 3. Two inactive ones come out as day 3, then day 1. The null check runs
					// first, so an inactive item with no end date still comes before any active
					// item that has one.
					o1.isActive -> date1.compareTo(date2) // Both are non-null
					else -> date2.compareTo(date1)
				}
			}
			.map { ListingItem(it, ItemListingSource.VALDADEX_LIVE, data.clickAction, data.location, data.ticker) }
			.also { section.addAll(it) }

		section.setFooter(LiveInfoFooterItem(itemSpanCount) { viewModel.onShowInterest() })

		// Clearing first means the previous section never stays next to the new one.
		groupieAdapter.clear()
		groupieAdapter.add(section)
	}

	private fun setHeader(data: LiveDetailsData) {
		GlideApp.with(this)
			.load(data.liveEvent?.image)
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(binding.imageLiveEventDetailsToolbarHeader)
		// Reset to visible on each call, because UNKNOWN hides the toolbar and a later state must
		// bring it back.
		binding.containerLiveEventDetailsToolbar.visibility = View.VISIBLE

		when (data.state) {
			LiveEventState.UNKNOWN -> {
				binding.containerLiveEventDetailsToolbar.visibility = View.GONE
			}
			// An upcoming event offers a reminder instead of playback. The description line is
			// then filled by ticker values.
			LiveEventState.COMING -> {
				binding.textLiveEventDetailsToolbarTitle.apply {
					text = getString(R.string.live_detail_starting_title)
					setStartDrawable(0)
				}
				binding.buttonLiveEventWatchNow.visibility = View.GONE
				binding.buttonLiveEventRemind.visibility = View.VISIBLE
				viewModel.onStartTicker()
			}
			// A running event swaps the reminder for the watch button and also starts the ticker.
			LiveEventState.LIVE -> {
				binding.textLiveEventDetailsToolbarTitle.apply {
					text = getString(R.string.live_now_title)
					setStartDrawable(R.drawable.live_circle)
				}
				binding.buttonLiveEventWatchNow.apply {
					setText(R.string.live_watch_now_button)
					visibility = View.VISIBLE
				}
				binding.buttonLiveEventRemind.visibility = View.GONE

				viewModel.onStartTicker()
			}
			// An ended event gets a fixed end date and time in the description, and offers a
			// replay.
			LiveEventState.ENDED -> {
				binding.textLiveEventDetailsToolbarTitle.apply {
					text = getString(R.string.live_detail_ended_title)
					setStartDrawable(0)
				}
				// Both parts come from the same end value, for example the date followed by the
				// time, separated by a space.
				binding.textLiveEventDetailsToolbarDescription.text = String.format(
					"%s %s",
					ValdadexFormatter.getLiveEventDate(data.liveEvent?.end),
					ValdadexFormatter.getTime(data.liveEvent?.end)
				)
				binding.buttonLiveEventWatchNow.apply {
					setText(R.string.live_watch_again_button)
					visibility = View.VISIBLE
				}
				binding.buttonLiveEventRemind.visibility = View.GONE
			}
			else -> Unit
		}
	}

	private fun setRefreshing(isRefreshing: Boolean) {
		binding.refreshLiveEventDetails.isRefreshing = isRefreshing
	}

	private fun setHasReminder(hasReminder: Boolean) {
		binding.buttonLiveEventRemind.hasReminder = hasReminder
	}

	private fun setTimestamp(value: String?) {
		binding.textLiveEventDetailsToolbarDescription.text = value
	}

	/**
	 * Opens the player with both the event id and its state.
	 */
	private fun watchLiveEvent(eventData: WatchEventData) {
		startActivity(LivePlayerActivity.newInstance(requireContext(), eventData.eventId, eventData.eventState))
	}

	private fun navigateToListing(data: Pair<ItemListing, ItemListingSource>) {
		(requireActivity() as ValdadexActivity?)?.let { ItemListingActivity.show(it, data.first, data.second) }
	}

	private fun showInterest(url: String?) {
		ValdadexWebActivity.show(SC.astActivity(activity), R.string.live_header_sub_title, url)
	}

	private fun showError(message: String) {
		// An empty message produces no dropdown at all.
		if (message.isEmpty()) {
			return;
		}
		NotificationDropdown.error().show(R.string.misc_oups_sorry, message, requireActivity())
	}

	private fun shareLiveEvent(eventData: ShareEventData) {
		// Only the URL is shared, as plain text.
		val intent = Intent(Intent.ACTION_SEND).apply {
			type = "text/plain"
			putExtra(Intent.EXTRA_TEXT, eventData.url)
		}

		val title = getString(R.string.live_share)
		// The chooser fires this IntentSender when the user picks a target, so the pick can be
		// recorded with the event id and state.
		val sharedWithIntentSender = LiveEventShareReceiver.getIntentSender(
			requireContext(),
			eventData.eventId,
			eventData.eventState
		)

		// The title is shown at the top of the system chooser.
		startActivity(Intent.createChooser(intent, title, sharedWithIntentSender))
	}

	private fun showLoginDialogEvent(eventId: String?) {
		LoginDialogActivity.show(16, -1, eventId, false, roamActivity)
	}

	// endregion private

	companion object {
		/**
		 * Argument key under which newInstance stores the event id.
		 */
		const val EXTRA_EVENT_ID = "extraEventId"
		private const val SPAN_COUNT_SMALL = 2
		private const val SPAN_COUNT_LARGE = 4

		/**
		 * The id is put in the fragment arguments rather than a field, so it is restored when the
		 * system recreates the fragment.
		 */
		fun newInstance(eventId: String): LiveDetailsFragment {
			val fragment = LiveDetailsFragment()

			val bundle = Bundle().apply {
				putString(EXTRA_EVENT_ID, eventId)
			}
			fragment.arguments = bundle

			return fragment
		}
	}
}
