/*
 * Switches the results list between grid and single-column layout by updating the fragment's flag,
 * rebuilding its rows, and setting span count and spacing before redrawing the whole adapter.
 */
package app.search

import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager
import app.layout.ViewPaddingHelper

 internal class GridLayoutUpdateTask(
	private val force: Boolean,
	private val isFullSpan: Boolean,
	private val fragment: ResultsV2Fragment,
	private val keepPosition: Boolean
) {

	suspend fun run() {
		// Skips all work when the requested mode already matches the current one, unless force is
		// set.
		if (this.force.not() && this.isFullSpan == this.fragment.isGridView) return
		this.fragment.setGridView(this.isFullSpan)

		this.fragment.applyItemRows(this.fragment.buildItemRows())

		val manager = this.fragment.layoutManager
		manager?.setSpanCount(if (isFullSpan) ValdadexGridLayoutManager.calculateSpanCount() else 1)
		if (this.isFullSpan) {
			manager?.setSpacing(8f, 32f)
		} else {
			ViewPaddingHelper.setVerticalPadding(0, this.fragment.binding.resultsRecycler)
			manager?.setSpacing(0f, 1f)
		}
		this.fragment.binding.resultsRecycler.adapter?.notifyDataSetChanged()
		// Read after the adapter refresh, and falls back to 0 when there is no layout manager.
		val position =
			this.fragment.layoutManager?.findFirstVisibleItemPosition() ?: 0
		if (this.keepPosition) {
			this.fragment.binding.resultsRecycler.scrollToPosition(position)
		}
	}

}
