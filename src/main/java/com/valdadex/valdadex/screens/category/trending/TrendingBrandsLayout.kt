/*
 * Shows trending brand names as tappable pills spread over two rows, balanced by the character
 * count of the names. setBrands clears both rows and rebuilds them from the given list, so it can
 * be called again with new data. Each pill's tap goes through clickListener, which receives an Int
 * taken from the brand's searchParams, or 0 when that is null.
 */
package com.valdadex.valdadex.screens.category.trending

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.valdadex.valdadex.databinding.ItemBrandPillBinding
import com.valdadex.valdadex.databinding.ItemBrandsBinding
import com.valdadex.valdadex.models.search.SearchTrending
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class TrendingBrandsLayout(context: Context) : LinearLayout(context) {
    private val binding: ItemBrandsBinding
    var clickListener: ((Int) -> Unit)? = null

    init {
        binding = ItemBrandsBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
    }

    fun setBrands(brands: List<SearchTrending>) {
        // With an empty list the whole block is hidden, though both rows are still cleared below.
        binding.root.isVisible = brands.isNotEmpty()
        binding.containerRow1.removeAllViews()
        binding.containerRow2.removeAllViews()

        val inflater = LayoutInflater.from(context)
        var totalCharCount = brands.sumOf { it.name.orEmpty().length }
        val halfCharCount = totalCharCount / 2

        brands.forEach { brand ->
            val pill = ItemBrandPillBinding.inflate(inflater, binding.containerRow1, false)
            pill.text.text = brand.name
            pill.root.setPreventDoubleClickListener { clickListener?.invoke(brand.searchParams?.hashCode ?: 0) }

            // Split the pills over two rows by the length of the remaining names
            totalCharCount -= brand.name.orEmpty().length
            // Names go to row 2 until the remaining length drops below half, then to row 1; for
            // four 4-letter names the total is 16 and half is 8, so remainders 12 and 8 go to row
            // 2, and 4 and 0 go to row 1.
            val container = if (totalCharCount < halfCharCount)
                binding.containerRow1
            else
                binding.containerRow2
            container.addView(pill.root)
        }
    }
}
