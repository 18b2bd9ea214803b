/*
 * A base list screen with pull-to-refresh. onCreateView inflates the layout, styles the list and
 * routes swipes to refreshContent through onRefresh. Subclasses override refreshContent and
 * getNoResultsType, then call updateFooter with their item count. The binding exists only from
 * onCreateView until onDestroyView.
 */
package com.valdadex.valdadex.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.color.ColorHelper
import com.valdadex.valdadex.components.toolbar.ToolbarState
import com.valdadex.valdadex.databinding.ScreenBasicListBinding
import com.valdadex.valdadex.util.extensions.toPx

open class BasicListFragment : ValdadexFragment(), SwipeRefreshLayout.OnRefreshListener {
    private var _binding: ScreenBasicListBinding? = null

    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    val binding
        get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScreenBasicListBinding.inflate(inflater)
        binding.pullToRefresh.setOnRefreshListener(this)
        binding.list.setDivider(ColorHelper.CLEAR_DRAWABLE)
        binding.list.dividerHeight = 1.toPx
        binding.list.overScrollMode = View.OVER_SCROLL_NEVER
        binding.list.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getToolbarState(): ToolbarState {
        return ToolbarState.BACK_TEXT_TITLE
    }

    override fun onRefresh() {
        refreshContent()
    }

    /**
     * Called when the pull-to-refresh swipe layout is refreshed
     */
    open fun refreshContent() {

    }

    open fun getNoResultsType(): Int {
        // Unless a subclass overrides this, -1 is passed to setTypeOnce.
        return -1
    }

    open fun updateFooter(count: Int) {
        binding.noResult.setTypeOnce(getNoResultsType())
        // A count of zero shows the no-result view and hides the list. Any other count, negative
        // included, does the reverse.
        binding.noResult.visibility = if (count == 0) View.VISIBLE else View.GONE
        binding.list.visibility = if (count == 0) View.GONE else View.VISIBLE
    }
}
