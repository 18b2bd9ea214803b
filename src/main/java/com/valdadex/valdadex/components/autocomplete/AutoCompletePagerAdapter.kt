/*
 * Supplies a two-page pager whose pages are reused AutoCompletePage instances: listings at
 * position 0 and users at position 1. The pages are created once and never replaced. Setting the
 * term or the current page rebinds each page with the term, a flag for whether it is the current
 * page, and the stored listeners. getView rebinds only the page it returns. Listeners set through
 * setEventListeners reach the pages only at the next bind.
 */
package com.valdadex.valdadex.components.autocomplete

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.util.ValdadexPagerAdapter

class AutoCompletePagerAdapter(context: Context) : ValdadexPagerAdapter() {

    private var currentSearchTerm: String? = null
    private var currentPage = 0
    private val pages: MutableList<AutoCompletePage> = ArrayList()
    private var eventListener: AutoCompletePage.AutoCompleteEventListener? = null
    private var selectionListener: AutoCompletePage.AutoCompleteSelectionListener? = null

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rebinding does not search again unless the term differs from the one the page last
        // stored, because the page compares terms itself.
        pages[position].bind(currentSearchTerm, position == currentPage, eventListener, selectionListener)
        return pages[position]
    }

    override fun getPageTitle(position: Int): String {
        // These titles follow the order in which init adds the pages: listing first, then user.
        return CoreManager.getString(if (position == 0) R.string.misc_items else R.string.misc_seller)
    }

    private fun update() {
        for (i in 0 until PAGE_COUNT) {
            pages[i].bind(currentSearchTerm, i == currentPage, eventListener, selectionListener)
        }
    }

    fun setSearchTerm(searchTerm: String) {
        currentSearchTerm = searchTerm
        update()
    }

    fun setCurrentPage(currentPage: Int) {
        // Rebinding only on a real change avoids refreshing both pages when the same page is
        // selected again.
        val valueChanged: Boolean = this.currentPage != currentPage
        this.currentPage = currentPage
        if (valueChanged) {
            update()
        }
    }

    fun setEventListeners(
        eventListener: AutoCompletePage.AutoCompleteEventListener?,
        selectionListener: AutoCompletePage.AutoCompleteSelectionListener?
    ) {
        this.eventListener = eventListener
        this.selectionListener = selectionListener
    }

    companion object {
        private const val PAGE_COUNT = 2
    }

    /**
     * This runs after the pages initializer declared above it, so the list exists, and its order
     * fixes which type sits at each position.
     */
    init {
        pages.add(AutoCompletePage(context, AutoCompleteItem.Type.LISTING))
        pages.add(AutoCompletePage(context, AutoCompleteItem.Type.USER))
    }
}
