/*
 * Wraps each ViewPager page in its own RelativeLayout and lets a subclass fill it through
 * bindPage. instantiateItem creates the container and records a PagerInfo in items. finishUpdate
 * then rebinds every recorded page, and destroyItem removes the container and drops its record.
 * The page count comes from getCount, which a subclass supplies.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.layout3.ParamBuilder

abstract class LayoutPagerAdapter : PagerAdapter() {

    private val items = ArrayList<PagerInfo>()
    private var dataChanged = false

    abstract fun bindPage(position: Int, view: View?, container: ViewGroup): View


    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (item is PagerInfo) {
            val itemView = item.container
            itemView.removeAllViews()
            container.removeView(itemView)
            items.remove(item)
        }
    }

    override fun finishUpdate(container: ViewGroup) {
        for (item in items) {
            val itemView = item.container
            var existingView: View? = null
            if (itemView.childCount != 0) {
                existingView = itemView.getChildAt(0)
            }
            // existingView is null for a new container. Returning that same instance leaves the
            // container as it is; any other view replaces its content.
            val modifiedView = bindPage(item.position, existingView, itemView)
            if (modifiedView !== existingView) {
                itemView.removeAllViews()
                itemView.addView(modifiedView)
            }
        }
        super.finishUpdate(container)
    }


    override fun getItemPosition(item: Any): Int {
        return when {
            dataChanged -> -2
            // -1 and -2 are PagerAdapter.POSITION_UNCHANGED and POSITION_NONE. A page whose stored
            // position is still below count is kept; otherwise the pager destroys it.
            item is PagerInfo -> if (item.position < count) -1 else -2
            else -> -2
        }
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Positions are stored reduced modulo count, so getViewAt must be given the reduced value.
        // count must be nonzero when a page is created.
        val adjustedPosition: Int = position % getRealCount()
        val containerView = RelativeLayout(container.context)
        container.addView(containerView, ParamBuilder.create().matchParent().layoutParams)
        val item = PagerInfo(containerView, adjustedPosition)
        items.add(item)
        return item
    }


    override fun isViewFromObject(view: View, item: Any): Boolean {
        return item is PagerInfo && view == item.container
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        dataChanged = false
    }

    fun getRealCount(): Int {
        return count
    }


    fun getViewAt(position: Int): View? {
        for (item in items) {
            if (item.position == position) {
                var view: View? = null
                if (item.container.childCount != 0) {
                    view = item.container.getChildAt(0)
                }
                return view
            }
        }
        return null
    }

}
