/*
 * Shows each CharitySelection as a row whose switch reflects the selected flag and names the
 * charity. The switch is made non-clickable, so taps land on the row root and go to the optional
 * CharityClickHandler with that row's selection. data is a public var, and the adapter itself
 * calls no notify method when it changes.
 */
package com.valdadex.valdadex.syi.charities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.SyiCharityItemBinding
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class CharityAdapter(var data: List<CharitySelection>, private val charityClickHandler: CharityClickHandler?) : RecyclerView.Adapter<CharityAdapter.ViewHolder>() {
    /**
     * Stable ids come from the charity id widened to Long.
     */
    override fun getItemId(position: Int): Long {
        return data[position].charity.id.toLong()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SyiCharityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, charityClickHandler)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    class ViewHolder(private val binding: SyiCharityItemBinding, private val listener: CharityClickHandler?) : RecyclerView.ViewHolder(binding.root) {
        fun bind(charity: CharitySelection) {
            binding.apply {
                charitySwitch.isClickable = false
                charitySwitch.isChecked = charity.selected
                charitySwitch.text = charitySwitch.context.getString(R.string.charity_switch_title, charity.charity.name)
                // Captures the selection bound now, so a recycled holder reports its latest item.
                root.setPreventDoubleClickListener { listener?.onCharityChecked(charity) }
            }
        }
    }
}
