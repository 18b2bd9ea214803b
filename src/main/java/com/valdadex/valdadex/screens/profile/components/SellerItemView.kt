/*
 * Shows one seller as a full-width card row: the inflated card layout is added to this
 * LinearLayout, and setSeller fills its two text views from a User. The subtitle is a formatted
 * string holding the alias and total rating, with the alias set in semi-bold. The title text is
 * chosen by the seller's item count. obtain reuses a recycled row when it is already a
 * SellerItemView, so adapters can pass their convert view straight in.
 */
package com.valdadex.valdadex.screens.profile.components

import binding.SellerCardBinding
import app.core.AppFonts
import app.layout3.ParamBuilder
import push.DeveloperSettings
import resources.R
import app.text2.StyledText

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.valdadex.valdadex.models.user.User

class SellerItemView(context: Context) : LinearLayout(context) {
    private val binding = SellerCardBinding.inflate(LayoutInflater.from(context))
    /**
     * Kept so that click handlers can read the bound seller back through seller; it stays null
     * until setSeller runs.
     */
    private var currentSeller: User? = null

    init {
        addView(
            binding.root,
            ParamBuilder.newLinear().matchWidthWrapHeight().layoutParams
        )
    }

    companion object {
        fun obtain(view: View?, context: Context): SellerItemView {
            // Any other view type, or null, gets a new row instead.
            if (view is SellerItemView) return view
            return SellerItemView(context)
        }
    }

    val seller: User?
        get() = currentSeller

    fun setSeller(seller: User) {
        currentSeller = seller

        val nameText = String.format(
            DeveloperSettings.getString(R.string.seller_item_lbl_rating_alias),
            seller.alias, seller.totalRating
        )
        var builder = StyledText(nameText)

        // Only the alias part of the formatted text turns semi-bold; the rating keeps the default
        // typeface.
        builder = builder.setTypefaceForSubstring(AppFonts.semiBold, seller.alias)
        binding.subtitleText.setText(builder)

        // A count of 0 picks the no-items string, 1 the singular one and anything else the plural
        // one, so 5 formats the plural string with 5.
        val agesText = when (val age = seller.itemCount) {
            0 -> resources.getString(R.string.seller_item_lbl_no_items)
            1 -> resources.getString(R.string.seller_item_lbl_some_item, age)
            else -> resources.getString(R.string.seller_item_lbl_some_items, age)
        }
        binding.titleText.setText(agesText)
    }
}
