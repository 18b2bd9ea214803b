package adapters

import android.widget.BaseAdapter

/** A list adapter of pages by position: subclasses give the count and the page views. */
abstract class PageListAdapter : BaseAdapter() {
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()
}
