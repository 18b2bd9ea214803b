/*
 * Hosts a tab bar and a pager of cause tags, and opens a cause screen whenever the view model
 * reports a selected slug. Tag updates go to the pager adapter. The mediator's tab callback then
 * builds a badge tab view for each tag from the view model state and, for the remembered tab,
 * moves the pager there. The selected tab index survives view destruction and saved state through
 * selectedTabPosition and the bundle. A window-insets listener on the pager resizes it when the
 * reported visibility changes.
 */
package app.causes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import app.cause.CauseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdadex.valdadex.components.BadgeTabView
import com.valdadex.valdadex.screens.home.HomeActivity
import app.ui.binding.TabPagerBinding2
import app.extensions.LayoutListenerCleanupRunnableAlt
import app.extensions.dpToPx

class CausesFragment : FragmentInjectionTarget() {
    private var _binding: TabPagerBinding2? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because of the !! on a null field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TabPagerBinding2.inflate(inflater, container, false)
            .also {
                _binding = it
            }
            .root
            .also {
                // Must run after _binding is assigned, because setupInsets reads binding.pager.
                setupInsets()
            }

    override fun onDestroyView() {
        super.onDestroyView()
        // Read before the binding is cleared, so the index stays available to onSaveInstanceState
        // and later tab configuration while no view exists.
        selectedTabPosition = binding.tabLayout.selectedTabPosition
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the live tab selection when a view exists, and otherwise the value kept by
        // onDestroyView.
        outState.putInt(
            BUNDLE_SELECTED_TAB_POSITION,
            _binding?.tabLayout?.selectedTabPosition ?: selectedTabPosition,
        )
    }

    private val viewModel by viewModels<CausesFilterViewModel>()
    private lateinit var adapter: CausesPagerAdapter
    /**
     * INVALID_POSITION (-1) means no tab is remembered, so configureTab never matches a position.
     */
    private var selectedTabPosition = AdapterView.INVALID_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without saved state the index falls back to INVALID_POSITION.
        selectedTabPosition = savedInstanceState?.getInt(BUNDLE_SELECTED_TAB_POSITION)
            ?: AdapterView.INVALID_POSITION

        adapter = CausesPagerAdapter(this)
        binding.pager.adapter = adapter

        viewModel.selectLiveData(CausesState::tags).observe(viewLifecycleOwner) { tags ->
            adapter.setCauseTags(tags)

            // Below 1 covers both "no remembered tab" and the first tab. In both cases the bar is
            // scrolled back to its start once it has a non-zero size, and the listener removes
            // itself at that point.
            if (selectedTabPosition < 1) {
                val tabLayout = binding.tabLayout
                val listener =
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (
                                tabLayout.measuredWidth > 0 &&
                                tabLayout.measuredHeight > 0
                            ) {
                                tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this,
                                )
                                tabLayout.scrollX = 0
                            }
                        }
                    }
                tabLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
                tabLayout.post(LayoutListenerCleanupRunnableAlt(tabLayout, listener))
            }
        }

        // Each emitted slug opens its cause screen; the cast in openCauseCRP requires the host
        // activity to be a HomeActivity.
        viewModel.selectedSlug.observe(viewLifecycleOwner, ::openCauseCRP)
        setupTabs()
    }

    private fun setupTabs() {
        val tabLayout = binding.tabLayout
        TabLayoutMediator(tabLayout, binding.pager) { tab, position ->
            configureTab(tabLayout, tab, position)
        }.a()
        tabLayout.h(TabSelectionListener())
    }

    private fun configureTab(
        tabLayout: TabLayout,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Looks up the tag by tab position, so tab positions must line up with the tags list given
        // to the pager adapter.
        val causeTag = (viewModel.state as CausesState).tags[position]
        val tabView =
            BadgeTabView(tabLayout.context).apply {
                title = causeTag.name
                badgeCount = 0
            }

        // Restores the remembered tab without a scroll animation when that tab is built.
        if (position == selectedTabPosition) {
            binding.pager.setCurrentItem(position, false)
        }

        tab.setCustomView(tabView)
    }

    private fun openCauseCRP(causeSlug: String) {
        (activity as HomeActivity).showFragmentWithAnimation(CauseFragment.newInstance(causeSlug))
    }

    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.pager) { view, windowInsets ->
            windowInsets.isVisible(WindowInsetsCompat.Type.c()).let { isKeyboardNowVisible ->
                if (isKeyboardNowVisible != keyboardVisible) { // Only run logic if visibility changed
                    val imeHeight =
                        windowInsets.f(WindowInsetsCompat.Type.c()).d
                    // Example: with a view height of 2000, an imeHeight of 800 and 56 dp
                    // converting to 168, the new height is 2000 - (800 - 168) = 1368. A zero
                    // imeHeight restores MATCH_PARENT.
                    val newHeight = if (imeHeight > 0) {
                        view.height - (imeHeight - 56.dpToPx())
                    } else {
                        // No bottom inset: match the parent
                        ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    view.layoutParams.height = newHeight
                    view.requestLayout()
                }
                // Updated on every inset pass, so the next pass compares against the latest
                // visibility.
                keyboardVisible = isKeyboardNowVisible
            }
            windowInsets
        }
    }

    /**
     * Starts false, so a first pass reporting "not visible" leaves the height alone.
     */
    private var keyboardVisible = false

    /**
     * Marks a badge tab selected in a and c and unselected in b. Tabs whose view from e() is not a
     * BadgeTabView are ignored.
     */
    class TabSelectionListener : TabLayout.d_2 {
        override fun a(tab: TabLayout.Tab?) {
            (tab?.e() as? BadgeTabView)?.setSelectedState(true)
        }

        override fun b(tab: TabLayout.Tab?) {
            (tab?.e() as? BadgeTabView)?.setSelectedState(false)
        }

        override fun c(tab: TabLayout.Tab?) {
            (tab?.e() as? BadgeTabView)?.setSelectedState(true)
        }
    }

    companion object {
        private const val BUNDLE_SELECTED_TAB_POSITION = "arg-selected-tab-position"
    }
}
