/*
 * Builds a list row for one seller from an inflated favourite-seller layout. convert recycles a
 * previous row when it is already a SellerCell. setSeller stores the user, exposed read-only
 * through seller, and fills the name line and the item count into the binding.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.FavouriteSellerRowBinding
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.ValdadexFont

class SellerCell(context: Context): LinearLayout(context) {

    companion object {
        @JvmStatic
        fun convert(row: View?, context: Context): SellerCell {
            // For example, a null row or a row of another view type produces a fresh cell.
            return if (row is SellerCell) row
            else SellerCell(context)
        }
    }

    /**
     * Inflated without a parent and then added in init with fill-width, wrap-height params, which
     * replace any params from the layout file.
     */
    private val binding: FavouriteSellerRowBinding = FavouriteSellerRowBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root, ParamBuilder.lin().fillWrapped().build())
    }

    private var currentSeller: User? = null

    val seller: User?
        get() = currentSeller

    fun setSeller(seller: User) {
        this.currentSeller = seller

        /* user info */
        val userInfo = String.format(CoreManager.getString(R.string.fave_sellers_alias_line), seller.alias, seller.totalRating)
        // The line holds alias and totalRating, and only the alias substring is set semi-bold.
        val roamString = RoamString(userInfo).setTypeFace(ValdadexFont.SEMI_BOLD, seller.alias)

        binding.sellerName.text = roamString
        // For example, 0 picks the no-active text, 1 the singular text, and 7 the plural text
        // formatted with 7. Negative counts also fall to the plural branch.
        binding.sellerItemCount.text = when (seller.itemCount) {
            0 -> resources.getString(R.string.fave_sellers_item_count_no_active)
            1 -> resources.getString(R.string.fave_sellers_item_count_singular, seller.itemCount)
            else -> resources.getString(R.string.fave_sellers_item_count, seller.itemCount)
        }
    }
}
