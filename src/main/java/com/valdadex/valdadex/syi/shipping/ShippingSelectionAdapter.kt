/*
 * Shows a draft's chosen shipping methods in a RecyclerView, one row per selection, with a
 * provider logo or name, a price and weight line, and an optional charity note. updateData
 * replaces the selections and stores the shipping options, charity and cause that every bind
 * reads, then redraws the whole list. Row taps and clear-button taps go to listener as edit or
 * delete callbacks. Each ViewHolder copies listener when it is created, so listener should be set
 * before rows are first created.
 */
package com.valdadex.valdadex.syi.shipping

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.databinding.SyiShippingMethodItemBinding
import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.formatWeight
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

import java.util.Locale

import javax.inject.Inject

class ShippingSelectionAdapter @Inject constructor() :
    RecyclerView.Adapter<ShippingSelectionAdapter.ViewHolder>() {

    /**
     * Filled by copying in updateData, so later changes to the caller's list show only after the
     * next update.
     */
    private val selections = mutableListOf<DraftShippingSelection>()
    /**
     * Matched to each row by provider to get the computed default price, the integration flag and
     * a display name.
     */
    private var shippingOptions: List<DraftShippingOption> = listOf()
    private var charity: Charity? = null
    private var cause: Cause? = null

    var listener: ShippingSelectionClickListener? = null

    class ViewHolder(
        private val context: Context,
        private val binding: SyiShippingMethodItemBinding,
        private val listener: ShippingSelectionClickListener?,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            selection: DraftShippingSelection,
            shippingOptions: List<DraftShippingOption>,
            charity: Charity?,
            cause: Cause?,
        ) {
            // Returns before any view is touched, so an invalid Realm object leaves the recycled
            // row showing its previous content.
            if (!RealmUtils.isValid(selection))
                return

            binding.root.setPreventDoubleClickListener {
                listener?.onEditClick(selection)
            }

            binding.clearButton.setPreventDoubleClickListener {
                listener?.onDeleteClick(selection)
            }

            val logoResId = ShippingUtil.getLogoResId(selection.provider)
            // ShippingUtil returns View.NO_ID when a provider has no logo, and the selection's
            // name is shown as text instead.
            val hasLogo = logoResId != View.NO_ID

            binding.logoImage.visibility = if (hasLogo) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.fallbackText.visibility = if (hasLogo) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (hasLogo) {
                binding.logoImage.setImageResource(logoResId)
            } else {
                binding.fallbackText.text = selection.name
            }

            // Takes the first option whose providers include this provider, or null if none do,
            // which makes defaultPrice 0 and isShippingIntegrated false.
            val matchingShippingOption = shippingOptions.filter {
                it.providers.map { k -> k.provider }.contains(selection.provider)
            }.firstOrNull()
            val userChosenSize = selection.sizeId

            // The option's price for this provider and chosen size, truncated to Int, is compared
            // with the shown price to detect a user-set price.
            val defaultPrice = matchingShippingOption?.getCalculatedPrice(
                selection.provider,
                userChosenSize,
            )?.toInt() ?: 0

            // A missing option or flag counts as false.
            val isShippingIntegrated = matchingShippingOption?.isIntegrated?.takeIf { true } ?: false
            val hasCharity = charity != null
            val isCharityForceFreeShipping = charity?.isForceFreeShipping?.takeIf { true } ?: false
            val isCauseShippingSponsor = cause?.sponsoredShippingProviders?.contains(selection.provider) ?: false

            // Sponsored or forced-free shipping shows as 0 whatever price the selection holds.
            val price = if (isCauseShippingSponsor || isCharityForceFreeShipping) {
                0
            } else {
                selection.price
            }

            // The sponsor note takes priority. Otherwise the user-defined note appears only for an
            // integrated option with no charity whose computed price differs from the shown one.
            // For example, computed 5, selection price 7: note shown.
            val priceText = buildString {
                if (isCauseShippingSponsor) {
                    append(context.getString(R.string.make_listing_sponsors_shipping_price) + "\n")
                } else if (defaultPrice != price && isShippingIntegrated && charity == null) {
                    append(context.getString(R.string.make_listing_user_defined_shipping_price) + "\n")
                }
            }

            val priceTextColor = R.color.appTextDanger.toColorInt(context)

            // The weight and comma are left out when weight is 0 or less. A price of 0 or less
            // shows the lowercased free-shipping text, so weight 0 and price 0 give only that
            // text.
            val weightText = "${
                if (selection.weight > 0) selection.weight.formatWeight + ", " else ""
            }${
                if (price >
                    0
                ) {
                    context.getString(R.string.syi_money, price.toFloat())
                } else {
                    context.getString(R.string.listing_free_shipping).lowercase(Locale.getDefault())
                }
            }"

            // Only the prefix, including its newline, gets the danger colour.
            val builder = SpannableString(priceText + weightText)
            if (priceText.isNotEmpty()) {
                builder.setSpan(
                    ForegroundColorSpan(priceTextColor),
                    0,
                    priceText.length,
                    0,
                )
            }
            binding.valuesTextView.text = builder

            // Visibility is set on every bind because recycled rows may still show a previous
            // charity note.
            binding.charityInfo.isVisible = hasCharity
            if (hasCharity) {
                // When the charity sponsors this provider, the note names the method and prefers
                // the matched option's name.
                val isCharityShippingSponsor = charity?.sponsoredShippingProviders?.contains(
                    selection.provider,
                )
                    ?: false
                val selectedShippingMethodName = matchingShippingOption?.name ?: selection.name
                val charityInfoText = if (isCharityShippingSponsor) {
                    context.resources.getString(R.string.charity_syi_shipping_provider)
                        .format(selectedShippingMethodName)
                } else {
                    context.resources.getString(R.string.charity_syi_shipping_on_you)
                }
                binding.charityInfo.text = charityInfoText
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SyiShippingMethodItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(parent.context, binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(selections[position], shippingOptions, charity, cause)
    }

    override fun getItemCount(): Int = selections.size

    fun updateData(
        selections: List<DraftShippingSelection>,
        shippingOptions: List<DraftShippingOption>,
        charity: Charity?,
        cause: Cause?,
    ) {
        this.charity = charity
        this.cause = cause
        this.shippingOptions = shippingOptions

        this.selections.clear()
        this.selections.addAll(selections)
        // The whole list is redrawn because no per-item changes are computed.
        notifyDataSetChanged()
    }
}
