/*
 * Shows the shipping options as a list of selectable rows, each showing a logo or, when there is
 * no logo, the option's name. updateData replaces the list, and setSelectedShippingOption records
 * the highlighted option. Both redraw every row, because the selection changes how each row looks.
 * Each row reports a tap through itemClick, and the selection is not changed here.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.ShippingProviderItemBinding
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.syi.shipping.ShippingUtil
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class ShippingOptionAdapter(private val itemClick: (shippingOption: DraftShippingOption) -> Unit ) : RecyclerView.Adapter<ShippingOptionAdapter.ViewHolder>() {

    /**
     * Stays null until set; while it is null, every row is drawn as selected.
     */
    private var selectedShippingOption: DraftShippingOption? = null
    private val shippingOptions = mutableListOf<DraftShippingOption>()

    class ViewHolder(private val binding: ShippingProviderItemBinding,
                     private val itemClick: (shippingOption: DraftShippingOption) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(shippingOption: DraftShippingOption, selectedShippingOption: DraftShippingOption?) {
            // True when there is no selection, so rows only look inactive once another option has
            // been chosen.
            val isSelected = selectedShippingOption == null || shippingOption.id == selectedShippingOption.id
            val  logoResId = if (isSelected) ShippingUtil.getLogoResId(shippingOption.id) else ShippingUtil.getLogoAlternativeResId(shippingOption.id)

            // The listener is set again on each bind, so a recycled row reports the option it now
            // shows.
            binding.root.setPreventDoubleClickListener {
                itemClick(shippingOption)
            }
            // -1 from ShippingUtil means there is no logo, so the name text is shown instead.
            val isImage = logoResId != -1
            binding.logoImage.isVisible = isImage
            binding.fallbackText.isVisible = !isImage
            if (isImage) {
                binding.logoImage.setImageResource(logoResId)
            } else {
                binding.fallbackText.text = shippingOption.name
            }
            // Unlike isSelected above, the button state is set only for a real match, so no button
            // is highlighted before a selection.
            binding.shippingButton.isSelected = shippingOption.id == selectedShippingOption?.id
            // Only the fallback text is dimmed; logo rows show the inactive state through the
            // alternative logo.
            binding.fallbackText.alpha = if (isSelected) 1f else 0.5f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ShippingProviderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(shippingOptions.get(position), selectedShippingOption)
    }

    override fun getItemCount() = shippingOptions.size


    fun updateData(shippingOptions: List<DraftShippingOption>) {
        this.shippingOptions.clear()
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list do not affect the rows.
        this.shippingOptions.addAll(shippingOptions)
        notifyDataSetChanged()
    }

    /**
     * The option is matched by id, so an equal-id instance from newer data still highlights the
     * right row.
     */
    fun setSelectedShippingOption(shippingOption: DraftShippingOption) {
        selectedShippingOption = shippingOption
        notifyDataSetChanged()
    }
}
