/*
 * A holder that keeps its item view, with lookups that return the view only for this holder type.
 * Other holders or null give null, and requireView throws IllegalStateException instead.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
{
    companion object
    {
        fun getViewOrNull(holder: RecyclerView.ViewHolder?): View?
        {
            return (holder as? ItemViewHolder)?.view
        }

        fun requireView(holder: RecyclerView.ViewHolder?): View
        {
            return getViewOrNull(holder) ?: error("Required value was null.")
        }
    }
}
