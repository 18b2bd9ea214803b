/*
 * Shows an item listing's photos in a swipeable pager with a page indicator, reporting taps by
 * page position. setItemListing copies the listing's photos into one list that both the pager
 * adapter and the indicator navigator read their counts from, then notifies both. Pager cells are
 * recycled ListingPhotoCell views, rebound on each getView call.
 */
package com.valdadex.valdadex.screens.listing.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valdadex.valdadex.components.indicator.IndicatorNavigator
import com.valdadex.valdadex.databinding.ViewListingPhotoPagerBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PhotoResource
import com.valdadex.valdadex.util.ValdadexPagerAdapter
import java.util.ArrayList
import net.lucode.hackware.magicindicator.ViewPagerHelper

class ListingPhotoPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Mutated in place rather than replaced, so the adapter and navigator objects keep reading the
     * same list.
     */
    private var photoResources = ArrayList<PhotoResource>()
    private lateinit var binding: ViewListingPhotoPagerBinding

    /**
     * Copied into each cell only when getView binds it, so a change affects only cells bound
     * afterwards.
     */
    var usePlaceholder = false
    private var listener: OnPhotoClickedListener? = null

    interface OnPhotoClickedListener {
        fun onPhotoClicked(position: Int)
    }

    private val viewPagerAdapter: ValdadexPagerAdapter =
        object : ValdadexPagerAdapter() {
            override fun getCount(): Int {
                return photoResources.size
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                return ListingPhotoCell.convert(convertView, context).apply {
                    usePlaceholder = this@ListingPhotoPager.usePlaceholder
                    setPhotoResource(photoResources[position])
                    // The listener is reassigned on every bind because a recycled cell may now sit
                    // at a different position.
                    setOnClickListener { listener?.onPhotoClicked(position) }
                }
            }

        }

    private val indicatorNavigator =
        object : IndicatorNavigator(context) {
            override fun getItemCount(): Int = photoResources.size
        }

    init {
        binding = ViewListingPhotoPagerBinding.inflate(LayoutInflater.from(context), this)
        binding.viewPager.adapter = viewPagerAdapter
        binding.indicator.navigator = indicatorNavigator
        // Links the indicator to the pager so its selection follows page scrolls.
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    fun setItemListing(itemListing: ItemListing?, listener: OnPhotoClickedListener?) {
        // The listener is replaced even when the listing is null, while the previous photos stay
        // shown.
        this.listener = listener
        if (itemListing == null) return

        photoResources.clear()
        photoResources.addAll(itemListing.photos)
        // With 0 or 1 photo there is nothing to page between, so the indicator is hidden; 2 or
        // more show it.
        binding.indicator.visibility = if (photoResources.size >= 2) VISIBLE else GONE
        // Both must be notified, since each computes its item count from photoResources
        // independently.
        viewPagerAdapter.notifyDataSetChanged()
        indicatorNavigator.notifyDataSetChanged()
    }

}
