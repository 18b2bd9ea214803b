/*
 * Hosts a tabbed pager of autocomplete pages, one for each suggestion source the
 * AutoCompleteAdapter lists in its types. The view model is shared with the activity. Tab
 * selection writes the autocomplete type into it, its search term is pushed into the adapter, and
 * item actions are routed to the page for its current type. The adapter must exist before
 * setupTabs runs, because tab titles and the selection listener read its types. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package app.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdadex.valdadex.components.BadgeTabView
import app.device.ScreenMetrics
import app.extensions.setDebouncedClickAction
import app.ui.binding.FragmentSearchTabsBinding

class SearchTabsFragment : HiltFragment() {

    companion object {
        private const val ARG_SHOW_PREVIOUS_SEARCHES = "arg_show_previous_searches"

        /**
         * The flag defaults to true and is read back in onViewCreated.
         */
        fun create(showPreviousSearches: Boolean = true): SearchTabsFragment {
            val fragment = SearchTabsFragment()
            val bundle = bundleOf()
            bundle.putBoolean(ARG_SHOW_PREVIOUS_SEARCHES, showPreviousSearches)
            fragment.arguments = bundle

            return fragment
        }
    }

    private var adapter: AutoCompleteAdapter? = null

    private val viewModel: AutoCompleteStateViewModel by activityViewModels()

    private var binding: FragmentSearchTabsBinding? = null
    /**
     * Throws outside the view lifecycle, because onDestroyView clears binding.
     */
    private val currentBinding get() = binding!!

    private fun observeSearchTerm() {
        // Tied to viewLifecycleOwner, so updates stop with the view and resume on a new one.
        viewModel.selectLiveData(AutoCompleteState::searchTerm).observe(viewLifecycleOwner) {
            adapter?.searchTerm = it
        }
    }

    private fun setupTabs() {
        val tabView = currentBinding.tabs
        // Tablets get scrollable, centred tabs. Phones get fixed tabs that fill the width.
        val isTablet = ScreenMetrics.isTablet(requireContext())

        tabView.apply {
            tabMode = when {
                isTablet -> TabLayout.MODE_SCROLLABLE
                else -> TabLayout.MODE_FIXED
            }

            tabGravity = when {
                isTablet -> TabLayout.GRAVITY_CENTER
                else -> TabLayout.GRAVITY_FILL
            }
        }

        TabLayoutMediator(tabView, currentBinding.pager) { tab, position ->
            val context = tabView.context
            // Each tab gets a badge view starting at zero, and only position 0 starts marked as
            // selected.
            val baseTabView = BadgeTabView(context).apply {
                adapter?.types?.get(position)?.titleResId?.let { setTitle(it) }
                setBadgeCount(0)
                setSelectedState(position == 0)
            }
            tab.customView = baseTabView
        }.attach()

        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as BadgeTabView?)?.setSelectedState(true)
                // A null tab maps to position 0. A missing adapter or types falls back to LISTING.
                viewModel.setAutoCompleteType(
                    adapter?.types?.get(tab?.position ?: 0) ?: SearchSuggestion.Source.LISTING
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as BadgeTabView?)?.setSelectedState(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                (tab?.customView as BadgeTabView?)?.setSelectedState(true)
            }
        })
    }


    override fun onItemAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        super.onItemAction(action, identifier, meta, state)
        // After the base handling, the action goes to the page fragment for the current
        // autocomplete type, if the adapter returns one.
        adapter?.getFragment(viewModel.state.autoCompleteType)
            ?.onItemAction(action, identifier, meta, state)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchTabsBinding.inflate(inflater)
        return currentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or a missing key both yield true, the same default as create.
        val showPreviousSearches = arguments?.getBoolean(ARG_SHOW_PREVIOUS_SEARCHES, true) ?: true
        // The adapter is created before setupTabs because the mediator and the listener look up
        // titles and sources in its types.
        adapter = AutoCompleteAdapter(this, showPreviousSearches)

        currentBinding.apply {
            pager.adapter = adapter
            // Keeps one neighbouring page alive, so switching tabs does not rebuild it each time.
            pager.offscreenPageLimit = 1
            pager.isClickable = true
            ViewCompat.setNestedScrollingEnabled(pager.rootView, true)
            setupTabs()
            // Tapping the dimmer resets the shared autocomplete state, and debouncing stops rapid
            // repeat taps.
            dimmer.setDebouncedClickAction {
                viewModel.reset()
            }
        }

        observeSearchTerm()
    }
}
