package app.syi.edit

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import app.ui.binding.ComposeScreenBinding

// Scrolls the screen back to the top once the view has been measured.
class GlobalLayoutScrollListener(private val view: View, private val binding: ComposeScreenBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Zero size means not measured yet, so keep listening until a pass reports real
        // dimensions.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Unregistered first so the scroll reset happens only once.
            this.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            this.view as NestedScrollView
            this.binding.scrollView.scrollTo(0, 0)
        }
    }
}
