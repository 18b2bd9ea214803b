/*
 * Shows a collapsing header with an image, title and description above a tabbed pager of
 * recommendation lists. onCreateView inflates the binding, restores whether the app bar was
 * expanded, registers this fragment as the app bar's offset listener and starts observing the view
 * model's header. onViewCreated then installs the pager adapter and builds the tabs. While the app
 * bar scrolls, onOffsetChanged fades the header views out and the toolbar title in, and in night
 * mode it also blends the back icon's color. The binding is set in onCreateView and cleared in
 * onDestroyView.
 */
package com.valdadex.valdadex.screens.recommendations

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ListTabItem
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.databinding.FragmentRecommendationsBinding
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.util.ColorUtils
import app.extensions.toColorInt
import com.valdadex.valdadex.util.theme.ThemeHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class RecommendationsFragment : Hilt_RecommendationsFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * buildTabs reads Tabs.values()[i] by tab position, so the order of the entries must match the
     * pager's page order. title is a string resource id, and contentUrl is BASE_URL followed by
     * contentUrlEnd, which is just BASE_URL when the default empty end is used.
     */
    enum class Tabs(val title: Int, private val contentUrlEnd: String = "") {
        LAST_CHANCE(R.string.dashboard_recommendations_last_chance, "endingSoon"),
        ENDLESS(R.string.dashboard_recommendations, "selected");

        val contentUrl
            get() = BASE_URL + contentUrlEnd

        companion object {
            const val BASE_URL = "https://www.auctions.example/en/ma/endless-recommendation/"
        }
    }

    private var _binding: FragmentRecommendationsBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: RecommendationsTabAdapter

    private val viewModel: RecommendationsViewModel by viewModels()
    /**
     * The last offset handled by updateBackButtonColor, so a repeated identical offset is skipped.
     */
    private var currentOffset: Int = 0
    /**
     * The collapsing toolbar's scrollable height, worked out lazily; 0 means it has not been
     * measured yet.
     */
    private var range: Int = 0

    /**
     * Saved in onSaveInstanceState and restored in onCreateView, so the app bar reopens in the
     * same collapsed or expanded state.
     */
    private var isToolbarExpanded: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        savedInstanceState?.let { isToolbarExpanded = it.getBoolean(IS_TOOLBAR_EXPANDED) }
        _binding = FragmentRecommendationsBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )

        // Starts the back icon white. In night mode, updateBackButtonColor replaces this tint once
        // the app bar scrolls.
        binding.toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(
            R.color.appDefinedWhite.toColorInt(context),
            PorterDuff.Mode.SRC_IN
        )
        binding.toolbar.setNavigationOnClickListener { onBackButtonPressed() }
        binding.appbar.setExpanded(isToolbarExpanded)
        binding.appbar.addOnOffsetChangedListener(this)

        binding.viewPager.apply {
            // With only two tabs, a limit of 1 keeps both pages created.
            offscreenPageLimit = 1
        }

        addObservers()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before buildTabs, because attaching a TabLayoutMediator to a
        // ViewPager2 without an adapter throws.
        adapter = RecommendationsTabAdapter(this).also { binding.viewPager.adapter = it }

        buildTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val maxScroll = appBarLayout?.totalScrollRange?.toFloat() ?: 0f
        // For example, an offset of -150 with a scroll range of 300 gives 0.5, so the header views
        // and the toolbar title are each half visible.
        val fraction = abs(verticalOffset) / maxScroll

        binding.imageHeader.alpha = 1 - fraction
        binding.icon.alpha = 1 - fraction
        binding.title.alpha = 1 - fraction
        binding.description.alpha = 1 - fraction

        binding.toolbarTitle.alpha = fraction
        val currentScrollPercentage =
            abs(verticalOffset).toFloat() / (binding.collapsingToolbar.height - binding.collapsingToolbar.minimumHeight)
        // Counts as expanded only when the offset is exactly 0, and any partial collapse counts as
        // collapsed.
        isToolbarExpanded = 0f == currentScrollPercentage

        if(ThemeHelper().getWhichThemeIsActive(requireContext()) == AppCompatDelegate.MODE_NIGHT_YES) {
            updateBackButtonColor(verticalOffset)
        }
    }

    /**
     * Tints the back icon by blending appText and appDefinedWhite by how far the toolbar has
     * collapsed. For example, with a range of 300 and an offset of -450 the ratio 1.5 is clamped
     * to 1.
     */
    private fun updateBackButtonColor(verticalOffset: Int) {
        if (verticalOffset == currentOffset) {
            return
        }

        // This is recorded before the height check, so an offset that arrives before layout is not
        // tried again until the offset changes.
        currentOffset = verticalOffset

        if (this.binding.collapsingToolbar.height == 0) {
            return
        }

        // The range is cached on first use, so later changes to the toolbar height are not picked
        // up.
        if (range == 0) {
            range = this.binding.collapsingToolbar.height - this.binding.collapsingToolbar.minimumHeight
        }

        if (range > 0) {
            val scrollPercentage = abs(verticalOffset).toFloat() / range
            val clampedPercentage = if (scrollPercentage > 1f) 1f else scrollPercentage

            val blendedColor = ColorUtils.blendColors(
                ResourcesCompat.getColor(
                    resources,
                    R.color.appText,
                    context?.theme
                ),
                ResourcesCompat.getColor(resources, R.color.appDefinedWhite, context?.theme),
                clampedPercentage
            )
            binding.toolbar.navigationIcon?.colorFilter =
                PorterDuffColorFilter(blendedColor, PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_TOOLBAR_EXPANDED, isToolbarExpanded)
    }

    override fun completeLoginAction(action: Int, identifier: Int, meta: String?, state: Boolean) {
        super.completeLoginAction(action, identifier, meta, state)
        when (action) {
            // Only action 1 is passed on to child ValdadexFragments. Other actions reach only the
            // superclass.
            1 -> {
                // Reaches every attached child page, offscreen ones included, because the pager
                // keeps them alive.
                childFragmentManager.fragments.forEach {
                    if(it is ValdadexFragment) {
                        it.completeLoginAction(action, identifier, meta, state)
                    }
                }
            }
            else -> { /* Do nothing */
            }
        }
    }

    private fun addObservers() {
        // Tied to the view lifecycle, so header updates stop when the view is destroyed.
        viewModel.selectObserve(RecommendationsState::header).observe(viewLifecycleOwner, ::onHeader)
    }

    private fun onHeader(header: Header?) {
        // A null header is ignored and leaves the content already shown.
        header?.let {
            // Loads the 2x medium image, caches the source data on disk and cross-fades it in over
            // 500 ms.
            Glide.with(this)
                .load(it.mediumImages.x2)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(
                            DiskCacheStrategy.DATA
                        )
                )
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(binding.imageHeader)
            binding.title.text = it.title
            binding.description.text = it.text
        }
    }

    private fun buildTabs() {
        val tabs = binding.tabLayout
        val pager = binding.viewPager
        // Positions 0 and 1 get the Tabs titles; any other position gets the unknown label.
        val mediator = TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = getString(
                when (position) {
                    0 -> Tabs.LAST_CHANCE.title
                    1 -> Tabs.ENDLESS.title
                    else -> R.string.dashboard_unknown
                }
            )
        }

        // Attaching creates one tab per adapter item, so tabCount below follows the adapter.
        mediator.attach()
        // Toggles the selected styling of ListTabItem custom views; tabs without one are left
        // alone.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? ListTabItem)?.selectTab(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? ListTabItem)?.selectTab(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                (tab?.customView as? ListTabItem)?.selectTab(true)
            }
        })
        val tabCount = tabs.tabCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                tabs.getTabAt(i)?.apply {
                    // Replaces the mediator's plain text with a ListTabItem whose title comes from
                    // the Tabs entry at the same index, with no badge count.
                    customView = ListTabItem(tabs.context)

                    (customView as ListTabItem).apply {
                        setTitle(getString(Tabs.values()[i].title))
                        setBadgeCount(0)
                    }
                    // Only when arguments exist: TAB_POSITION defaults to 0 if absent, and the
                    // pager jumps there without animation. For example, a value of 1 selects page
                    // 1, styles tab 1 as selected and tab 0 as unselected.
                    arguments?.let {
                        val tabPosition = it.getInt(TAB_POSITION)
                        binding.viewPager.setCurrentItem(tabPosition, false)

                        when (i) {
                            tabPosition -> (customView as? ListTabItem)?.selectTab(true)
                            else -> (customView as? ListTabItem)?.selectTab(false)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key for isToolbarExpanded across recreation; TAB_POSITION is the argument key for
         * the initial tab.
         */
        const val IS_TOOLBAR_EXPANDED = "is_toolbar_expanded"
        const val TAB_POSITION = "tab_position"
    }
}
