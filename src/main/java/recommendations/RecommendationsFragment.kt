/*
 * Screen with a toolbar and a ViewPager of recommendation pages, one per TabType, linked to a
 * TabLayout. onViewCreated sets up the pager adapter first, and then setupTabs lets
 * TabLayoutMediator title the tabs and replaces each tab's view with a BadgeTabView. TabListener
 * keeps the badges' selected state in step with the tabs. Item action 1 is passed on to every
 * child page. The binding exists only between onCreateView and onDestroyView.
 */
package recommendations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.account.ValdadexFragment
import app.analytics.TrackingScreen
import app.resources2.ResourceIds2
import app.ui.binding.TabbedPagerBinding2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdadex.valdadex.components.BadgeTabView

class RecommendationsFragment : ScopedFragmentBase() {

    private var binding: TabbedPagerBinding2? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val viewBinding: TabbedPagerBinding2 get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TabbedPagerBinding2.inflate(LayoutInflater.from(requireContext()), container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun getAnalyticsScreen(): TrackingScreen {
        return TrackingScreen.PICKS_FOR_YOU
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            toolbar.setNavigationOnClickListener(::onBackClick)
            viewPager.adapter = RecommendationsPagerAdapter(this@RecommendationsFragment)
            // Keeps one neighbouring page alive, which with two tabs keeps both pages created.
            viewPager.offscreenPageLimit = 1
        }

        // Must run after the pager adapter is set, because TabLayoutMediator.attach throws when
        // the ViewPager2 has no adapter.
        setupTabs()
    }

    private fun setupTabs() {
        val tabLayout = viewBinding.tabLayout
        val viewPager = viewBinding.viewPager
        // Position 0 maps to ENDLESS and 1 to LAST_CHANCE; any other position gets the fallback
        // title.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.setText(
                getString(
                    when (position) {
                        0 -> TabType.ENDLESS.title
                        1 -> TabType.LAST_CHANCE.title
                        else -> ResourceIds2.tab_fallback
                    },
                ),
            )
        }.attach()
        tabLayout.addOnTabSelectedListener(TabListener())
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tabAt = tabLayout.getTabAt(i) ?: continue
            val badgeView = BadgeTabView(tabLayout.context)

            // Indexes TabType by tab position, which works because the pager adapter's item count
            // equals the number of TabType values.
            val title = TabType.values()[i].title
            badgeView.setTitle(getString(title))
            badgeView.setBadgeCount(0)

            // getInt returns 0 when the key is missing. With tab_position 1, the pager opens on
            // page 1 and only the second badge is selected. Without arguments, setSelectedState is
            // never called.
            arguments?.apply {
                getInt("tab_position").also { tabPosition ->
                    viewBinding.viewPager.setCurrentItem(tabPosition, false)
                    badgeView.setSelectedState(i == tabPosition)
                }
            }

            tabAt.setCustomView(badgeView)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Action 1 reaches every child ValdadexFragment, which means the pager pages; other actions go
     * only to super.
     */
    override fun onItemAction(action: Int, identifier: Int, meta: String, state: Boolean) {
        super.onItemAction(action, identifier, meta, state)
        when (action) {
            1 -> {
                // forward the action to the pages that handle item actions
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is ValdadexFragment) {
                        fragment.onItemAction(action, identifier, meta, state)
                    }
                }
            }
        }
    }

    /**
     * Keeps each badge's selected look in step with the tab: selection and reselection mark it
     * selected, unselection clears it.
     */
    private class TabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            (tab?.customView as BadgeTabView?)?.setSelectedState(true)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            (tab?.customView as BadgeTabView?)?.setSelectedState(false)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            (tab?.customView as BadgeTabView?)?.setSelectedState(true)
        }
    }

    /**
     * Declaration order sets the tab and page order. buildContentUrl appends the suffix to
     * BASE_URL, so ENDLESS ends in "selected".
     */
    enum class TabType(@StringRes val title: Int, private val contentUrlEnd: String) {
        ENDLESS(ResourceIds2.tab_endless, "selected"),
        LAST_CHANCE(ResourceIds2.tab_last_chance, "endingSoon"),
        ;

        fun buildContentUrl(): String {
            return BASE_URL + contentUrlEnd
        }

        companion object {
            const val BASE_URL: String = "https://www.marketplace.example/en/ma/endless-recommendation/"
        }
    }

    companion object
}
