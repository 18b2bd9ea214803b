/*
 * Shows live, upcoming and ended events in one RecyclerView, as three Groupie sections below a
 * fixed header item, with pull-to-refresh. onCreateView inflates the binding and attaches the
 * adapter. onViewCreated then builds the groups and subscribes to LiveViewModel, whose state
 * drives the refresh spinner and the contents of each section. Item taps, watch requests and login
 * prompts arrive as view-model events and open the details screen, the player activity or the
 * login dialog. Login results return through completeLoginAction to the view model.
 */
package com.valdadex.valdadex.screens.live

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.evdelix.toolkit.`object`.SC
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ScreenLiveBinding
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.models.live.LiveEventState
import com.valdadex.valdadex.screens.live.details.LiveDetailsFragment
import com.valdadex.valdadex.screens.live.details.WatchEventData
import com.valdadex.valdadex.screens.live.player.LivePlayerActivity
import com.valdadex.valdadex.screens.live.sections.LiveEventItem
import com.valdadex.valdadex.screens.live.sections.LiveHeaderItem
import com.valdadex.valdadex.screens.live.sections.LiveSectionHeaderItem
import com.valdadex.valdadex.screens.live.sections.SectionDividerItem
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveFragment : Hilt_LiveFragment(), SwipeRefreshLayout.OnRefreshListener {

    private var _binding: ScreenLiveBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<LiveViewModel>()

    /**
     * After addGroups it holds the header item, then the live, coming and ended sections, in that
     * order.
     */
    private val liveAdapter = GroupAdapter<GroupieViewHolder>()

    private val liveHeader = LiveSectionHeaderItem(LiveEventState.LIVE)
    private val liveFooter = SectionDividerItem()

    private val comingHeader = LiveSectionHeaderItem(LiveEventState.COMING)
    private val endedHeader = LiveSectionHeaderItem(LiveEventState.ENDED)

    private var liveSection: Section? = null
    private var comingSection: Section? = null
    private var endedSection: Section? = null

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)


        _binding = ScreenLiveBinding.inflate(layoutInflater).apply {

            refreshLive.setOnRefreshListener(this@LiveFragment)

            with(recyclerLive) {
                layoutManager = LinearLayoutManager(context)
                adapter = liveAdapter
                // Turns off item animations, so section updates show without change animations.
                itemAnimator = null
            }
        }

        setContentView(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the observers, because setLiveEvents only fills sections that already
        // exist.
        addGroups()

        viewModel.selectObserve(LiveState::isRefreshing)
            .observe(viewLifecycleOwner, ::setRefreshing)

        viewModel.selectObserve(LiveState::liveEventSections)
            .observe(viewLifecycleOwner, ::setLiveEvents)

        viewModel.itemClickEvent.observe(viewLifecycleOwner, ::openLiveEvent)
        viewModel.itemWatchEvent.observe(viewLifecycleOwner, ::watchLiveEvent)
        viewModel.showLoginDialogEvent.observe(viewLifecycleOwner, ::showLoginDialogEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun completeLoginAction(action: Int, identifier: Int, meta: String?, state: Boolean) {
        super.completeLoginAction(action, identifier, meta, state)
        viewModel.onCompleteLoginAction(action, meta)
    }

    private fun addGroups() {
        liveAdapter.clear()
        // The adapter is a fragment field that outlives the view, so clear() keeps a rebuilt view
        // from stacking duplicate groups.
        liveAdapter.add(LiveHeaderItem(::showInfoWebPage))

        liveSection = Section().also(liveAdapter::add)
        comingSection = Section().also(liveAdapter::add)
        endedSection = Section().also(liveAdapter::add)
    }

    private fun showInfoWebPage() {
        ValdadexWebActivity.show(SC.astActivity(activity), R.string.live_header_sub_title, ConfigManager.Links.LIVE_SIGN_UP.link)
    }

    private fun setLiveEvents(data: LiveEventSections?) {
        // A null value leaves the sections showing whatever they showed before.
        data ?: return

        val liveItems = data.live
        val comingItems = data.coming
        val endedItems = data.ended

        // The divider goes after the live items only when a later section has items. For example,
        // live 2, coming 0 and ended 1 gives a footer, while coming 0 and ended 0 gives none.
        val liveFooterWhen = if (comingItems.isNotEmpty() || endedItems.isNotEmpty()) liveFooter else null

        liveSection?.setSectionData(
            items = liveItems.mapToItems(data.actions),
            header = liveHeader,
            footer = liveFooterWhen
        )

        comingSection?.setSectionData(
            items = comingItems.mapToItems(data.actions),
            header = comingHeader
        )

        endedSection?.setSectionData(
            items = endedItems.mapToItems(data.actions),
            header = endedHeader
        )

        liveSection?.notifyChanged()
    }

    private fun List<LiveEventItemState>.mapToItems(actions: (LiveEventAction) -> Unit): List<LiveEventItem> {
        // Each item gets a Glide request manager tied to this fragment and the same action
        // callback.
        return map { LiveEventItem(Glide.with(this@LiveFragment), it, actions) }
    }

    private fun Section.setSectionData(
        items: List<LiveEventItem>,
        header: BindableItem<*>,
        footer: BindableItem<*>? = null
    ) {
        if (items.isNotEmpty()) {
                // Groupie counts the header, footer and children in itemCount, so 0 means the
                // section is blank and needs its header before the first items show.
                if (this.itemCount == 0) setHeader(header)
                if(footer != null ) setFooter(footer) else removeFooter()
        } else {
            // An empty list drops the header and footer, so the whole section disappears from the
            // list.
            removeHeader()
            removeFooter()
        }

        // Section.update diffs the new items against the current children instead of replacing
        // them all.
        update(items)
    }

    override fun onRefresh() {
        viewModel.onRefresh()
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.refreshLive.isRefreshing = refreshing
    }

    private fun openLiveEvent(eventId: String) {
        homeActivity.presentFragment(LiveDetailsFragment.newInstance(eventId))
    }

    private fun watchLiveEvent(data: WatchEventData) {
        startActivity(LivePlayerActivity.newInstance(requireContext(), data.eventId, data.eventState))
    }

    private fun showLoginDialogEvent(eventId: String) {
        // The eventId goes in as resultMeta. completeLoginAction hands the action and meta to the
        // view model.
        LoginDialogActivity.show(
            resultAction = 16,
            resultIdentifier = -1,
            resultMeta = eventId,
            resultState = false,
            activity = this@LiveFragment.roamActivity
        )
    }
}
