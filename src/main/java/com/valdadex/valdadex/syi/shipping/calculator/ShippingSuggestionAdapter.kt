/*
 * Shows a list of shipping suggestions, each row with the provider's logo or, if there is none,
 * its name as text, plus a formatted price, time and name. The whole list is swapped through
 * setSuggestions, and tapping a row hands its suggestion to the click callback given to the
 * adapter.
 */
package com.valdadex.valdadex.syi.shipping.calculator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ShippingSuggestionItemBinding
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.syi.shipping.ShippingUtil
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import java.util.Locale

class ShippingSuggestionAdapter(
    private val itemClick: (DraftShippingSelection) -> Unit
) : RecyclerView.Adapter<ShippingSuggestionAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by setSuggestions and never changed in place.
     */
    private var suggestions: List<DraftShippingSelection> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ShippingSuggestionItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestion = suggestions[position]
        holder.bind(suggestion, holder.itemView.context)
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    fun setSuggestions(suggestions: List<DraftShippingSelection>) {
        this.suggestions = suggestions
        // Without diffing, every row is rebound after each swap.
        notifyDataSetChanged()
    }

    class ViewHolder(private val binding: ShippingSuggestionItemBinding, private val itemClick: (DraftShippingSelection) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(suggestion: DraftShippingSelection, context: Context) {
            val logoResId = ShippingUtil.getLogoResId(suggestion.provider)
            // The value -1 marks a provider with no logo resource.
            if (logoResId != -1) {
                // Both views get their visibility on every bind because holders are recycled; a
                // row that last showed fallback text must hide it again.
                binding.providerImage.visibility = View.VISIBLE
                binding.providerFallbackText.visibility = View.GONE
                binding.providerImage.setImageResource(logoResId)
            } else {
                binding.providerImage.visibility = View.GONE
                binding.providerFallbackText.visibility = View.VISIBLE
                binding.providerFallbackText.text = suggestion.provider
            }

            // The price goes through a string resource format with the default locale, so
            // separators follow the device settings.
            binding.priceText.text = String.format(
                Locale.getDefault(),
                context.getString(R.string.make_listing_price_format),
                suggestion.price
            )
            binding.timeText.text = suggestion.time
            binding.providerText.text = suggestion.name

            // The listener is set again on each bind so it captures the suggestion now shown, not
            // one bound earlier to this recycled holder.
            binding.root.setPreventDoubleClickListener {
                itemClick(suggestion)
            }
        }
    }
}
