package search

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.ValdadexFragment

/**
 * Base of the search results screen: a ValdadexFragment whose content is set from
 * onRestoreContent, with the focus, scroll and pull-to-refresh hooks the screen uses.
 */
abstract class HiltFragmentWithWrapper : ValdadexFragment() {
    /** Whether pull-to-refresh is blocked for this screen; it starts unblocked. */
    val blocked: LiveData<Boolean> = MutableLiveData(false)

    fun isInFocus(): Boolean = isFocused

    /** The list that scrollToTop scrolls, or null when there is none. */
    open fun getScrollTarget(): View? = null

    override val scrollTargetView: View?
        get() = getScrollTarget()

    /** Puts [view] as the whole content, in the group ValdadexFragment made for onRestoreContent. */
    protected fun setContentView(view: View) {
        val group = getContentView() as? ViewGroup ?: return
        group.removeAllViews()
        group.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** A vertical scroll of the list by [dy] pixels, passed on as the screen's offset. */
    protected open fun onScrollDelta(dy: Int) {
        postOffset(dy)
    }
}
