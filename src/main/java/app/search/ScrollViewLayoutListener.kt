/*
 * Runs as a global layout callback and asks the fragment to recompute its header height after each
 * layout pass.
 */
package app.search

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView

class ScrollViewLayoutListener(
    private val scrollView: View,
    private val fragment: SearchResultsFragment2,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Throws ClassCastException, before any header update, if the view is not a
        // NestedScrollView.
        scrollView as NestedScrollView
        fragment.updateHeaderHeight()
    }
}
