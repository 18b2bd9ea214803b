/*
 * A view pool that recycles only holders of view types 10 and 11, capped at 20 and 30 holders.
 * Every other type is dropped on put and never served on get, so those holders are always created
 * anew.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView

class FilteredRecycledViewPool : RecyclerView.RecycledViewPool()
{
    companion object {}

    init
    {
        setMaxRecycledViews(10, 20)
        setMaxRecycledViews(11, 30)
    }

    override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder?
    {
        return when (viewType)
        {
            10,
            11 -> super.getRecycledView(viewType)
            else -> null
        }
    }

    override fun putRecycledView(scrap: RecyclerView.ViewHolder)
    {
        when (scrap.itemViewType)
        {
            10,
            11 -> super.putRecycledView(scrap)
        }
    }

    interface OnAttachListener
    {
        fun onAttached(recyclerView: RecyclerView)
    }
}
