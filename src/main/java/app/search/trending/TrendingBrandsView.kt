/*
 * Fills two horizontal rows with tappable chips for trending entries, balancing the rows by total
 * name length. It also lets callers read and restore the horizontal scroll position of the scroll
 * view that holds the rows. setBrands clears and rebuilds both rows on each call, while the scroll
 * helpers only touch the scroll view.
 */
package app.search.trending

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.extensions.setDebouncedClickAction
import app.ui.binding.ChipsBinding
import app.ui.binding.EmptyStateBinding
import com.valdadex.valdadex.models.search.SearchTrending

class TrendingBrandsView(context: Context) : LinearLayout(context) {

    private val binding = ChipsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives the hash of the tapped entry's search parameters, or 0 when it has none; while
     * null, taps do nothing.
     */
    var clickListener: ((searchTrendingHash: Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setBrands(brands: List<SearchTrending>) {
        binding.root.isVisible = brands.isNotEmpty()
        binding.firstLayout.removeAllViews()
        binding.secondLayout.removeAllViews()

        val inflater = LayoutInflater.from(context)
        val totalLength = brands.sumOf { it.name?.length ?: 0 }
        // Example: name lengths 4, 6, 5, 5 give a total of 20 and a threshold of 10; remaining
        // then becomes 16 and 10 (second row), then 5 and 0 (first row).
        val splitThreshold = totalLength / 2

        // Chips go to the second row until the remaining name length drops below half
        brands.fold(totalLength) { remaining, searchTrending ->
            val chipBinding = EmptyStateBinding.inflate(
                inflater,
                binding.firstLayout,
                false,
            )

            chipBinding.messageText.text = searchTrending.name

            chipBinding.root.setDebouncedClickAction {
                clickListener?.invoke(searchTrending.searchParams?.hashCode ?: 0)
            }

            val left = remaining - (searchTrending.name?.length ?: 0)

            if (left < splitThreshold) {
                binding.firstLayout.addView(chipBinding.root)
            } else {
                binding.secondLayout.addView(chipBinding.root)
            }

            left
        }
    }

    private fun applyScroll(scrollPosition: Int) {
        binding.scrollView.scrollTo(scrollPosition, 0)
    }

    fun postScroll(scrollPosition: Int): Boolean {
        // Posting defers the scroll to the UI thread's queue; the result is whether the action was
        // queued.
        return binding.scrollView.post { applyScroll(scrollPosition) }
    }

    fun getHorizontallScroll() = binding.scrollView.scrollX
}
