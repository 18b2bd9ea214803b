/*
 * Lists the shipping options a seller can pick from when changing a purchase's shipping price,
 * with one tappable row per option. The caller pushes a whole list through setData, which replaces
 * the backing list and redraws every row. Each row shows the provider's logo when the lookup
 * returns one, and otherwise shows the option's name. A tap passes that option to the listener
 * supplied at construction.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.ItemChangeShippingPriceBinding
import com.valdadex.valdadex.screens.selling.sold.changeshipping.entities.PurchaseShippingOptionV2
import com.valdadex.valdadex.syi.shipping.ShippingUtil
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class ChangeShippingPriceAdapter(
    private val onSelectedListener: (PurchaseShippingOptionV2) -> Unit
) : RecyclerView.Adapter<ChangeShippingPriceAdapter.ViewHolder>() {
    /**
     * Starts empty, so no rows appear until setData is called.
     */
    private var data: List<PurchaseShippingOptionV2> = listOf()

    class ViewHolder(
        private val binding: ItemChangeShippingPriceBinding,
        private val onSelectedListener: (PurchaseShippingOptionV2) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(shippingOption: PurchaseShippingOptionV2) = with(binding) {
            val logoResId = ShippingUtil.getLogoResId(
                shippingOption.provider
            )
            // A result of -1 means the provider has no logo, so the name text is shown instead.
            // Both branches set the visibility of both views, because a recycled row keeps
            // whatever state its previous option left.
            if (logoResId != -1) {
                itemChangeShippingPriceImage.isVisible = true
                itemChangeShippingPriceImage.setImageResource(logoResId)
                itemChangeShippingPriceName.isVisible = false
            } else {
                itemChangeShippingPriceName.isVisible = true
                itemChangeShippingPriceName.text = shippingOption.name
                itemChangeShippingPriceImage.isVisible = false
            }

            // The listener is set again on every bind, so a recycled holder reports the option it
            // currently shows.
            root.setPreventDoubleClickListener {
                onSelectedListener(shippingOption)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemChangeShippingPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onSelectedListener
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    fun setData(data: List<PurchaseShippingOptionV2>) {
        this.data = data
        notifyDataSetChanged()
    }

}
