/*
 * Shows a listing's pickup and shipping details as a vertical card. setItemListing fills in the
 * pickup row, a region-lock line, an optional combined-shipping tag and one line for each
 * non-pickup shipping option, and it skips the rebuild when the same listing id comes back with
 * the same option count. bindMap, setMapVisible and setUserLocation pass straight through to the
 * pickup map view. The international line opens a tooltip that is kept in a field, so a later tap
 * or dismissTooltip can close it, and combined-shipping taps are reported through the listener.
 */
package com.valdadex.valdadex.screens.listing.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.CellShippingMethodsBinding
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.ItemListing.RegionLock
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ViewTooltip
import com.valdadex.valdadex.util.ViewTooltip.TooltipView
import com.valdadex.valdadex.util.extensions.getActivity
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toPx
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

/**
 * JvmOverloads gives the two-argument constructor that XML inflation calls.
 */
class ShippingMethodsCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * The layout is inflated with this view as root, so its children become children of this
     * LinearLayout.
     */
    private val binding: CellShippingMethodsBinding = CellShippingMethodsBinding.inflate(LayoutInflater.from(context), this)

    private val appDefinedPrimaryDarkMode = ResourcesCompat.getColor(
        resources, R.color.appDefinedPrimaryDarkMode, context.theme
    )
    private val appDefinedWhite = ResourcesCompat.getColor(
        resources, R.color.appDefinedWhite, context.theme
    )
    private val appBackground = ResourcesCompat.getColor(
        resources, R.color.appBackground, context.theme
    )

    private val spacing16DpPx = resources.getDimensionPixelSize(R.dimen.spacing_16dp)
    private val spacing8DpPx = resources.getDimensionPixelSize(R.dimen.spacing_8dp)

    /**
     * -1 means nothing has been bound yet. Together with the stored listing id, it decides whether
     * setItemListing can skip a rebuild.
     */
    private var previousCount: Int = -1

    var listener: ShippingMethodsListener? = null
    private var tooltip: TooltipView? = null
    private var itemListing: ItemListing? = null

    init {
        setBackgroundColor(appBackground)
        setPadding(spacing16DpPx)
        // The card fills the parent's width and wraps its content's height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    fun setItemListing(newItemListing: ItemListing) {
        // An invalid Realm object or a listing without a seller is ignored, and whatever was shown
        // before stays on screen.
        if (!RealmUtils.isValid(newItemListing) || newItemListing.seller == null) {
            return
        }
        val newShippingOptions = newItemListing.shippingOptions
        // Example: binding listing 42 with 3 options twice returns early the second time. If
        // listing 42 comes back with 4 options, the card is rebuilt.
        if (itemListing != null && newItemListing.id == itemListing!!.id && previousCount == newShippingOptions.size) {
            return
        }
        itemListing = newItemListing

        // The shipping lines are cleared before rebuilding, so repeated calls don't pile up
        // duplicate lines.
        binding.shippingContainer.removeAllViews()

        // Set pickup container
        if (newItemListing.hasPickup()) {
            binding.pickupContainer.visibility = VISIBLE
            binding.shippingDivider.visibility = VISIBLE
            binding.pickupText.text = newItemListing.seller?.addressTown
        } else {
            binding.pickupContainer.visibility = GONE
            binding.shippingDivider.visibility = GONE
        }

        // For a pickup-only listing, a single danger-coloured line replaces the region-lock line,
        // and the combined-shipping tag is not touched in this branch.
        if (newItemListing.hasPickupOnly()) {
            val textView = createTextView(context.getString(R.string.listing_pickup_only), R.color.appTextDanger)
            binding.shippingContainer.apply {
                removeAllViews()
                addView(textView)
            }
        } else {
            // The stored region-lock value is mapped to a RegionLock. Only International gets the
            // info icon and a tappable tooltip.
            val textView = when (val regionLock = RegionLock.getRegionLock(newItemListing.regionLock)) {
                RegionLock.International -> {
                    createTextViewWithDrawable(regionLock.shipsRes).apply {
                        setPreventDoubleClickListener {
                            // Any open tooltip is closed first, so only the newest one is held in
                            // the field.
                            this@ShippingMethodsCell.tooltip?.close()
                            this@ShippingMethodsCell.tooltip = getToolTip(this)
                        }
                    }
                }
                else -> {
                    val str = context.getString(regionLock.shipsRes)
                    createTextView(str)
                }
            }

            binding.shippingContainer.addView(textView)
            // For listing ids of zero or below, the tag's ripple is turned off, but it still gets
            // the click listener below.
            if (newItemListing.id <= 0) {
                binding.combinedShippingTag.disableRippleEffect()
            }
            binding.combinedShippingTag.isVisible = newItemListing.seller?.isCombinedShippingEnabled == true
            // When the seller's days value is null, 0 days is passed.
            binding.combinedShippingTag.setDaysText(newItemListing.seller?.combinedShippingDays ?: 0)
            binding.combinedShippingTag.setPreventDoubleClickListener {
                listener?.onCombinedShippingClick()
            }
        }
        // Shipping options are listed only when the seller has a non-empty town. Pickup entries
        // are skipped because pickup has its own container. In the pickup-only case these lines
        // follow the danger line.
        if ((newItemListing.seller?.addressTown ?: "" ).isNotEmpty()) {
            for (shippingOption in newShippingOptions) {
                if (shippingOption.isPickup()) {
                    continue
                }
                val textView = createTextView(shippingOption.getShippingString(newItemListing.seller))
                binding.shippingContainer.addView(textView)
            }
        }

        // The count is saved only after a full rebuild, for the early-return check on the next
        // call.
        previousCount = newShippingOptions.size
    }

    fun bindMap(seller: User?, fragmentManager: FragmentManager, isPreview: Boolean) {
        binding.pickupMapView.bindMap(seller, fragmentManager, isPreview)
    }

    fun setMapVisible(isMapVisible: Boolean) {
        binding.pickupMapView.setMapVisible(isMapVisible)
    }

    @SuppressLint("NewApi")
    private fun createTextView(text: String, @ColorRes textColor: Int = -1): TextView {
        val shippingTextView = TextView(context)
        shippingTextView.setTextAppearance(R.style.Text_Regular_13sp)
        shippingTextView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        shippingTextView.text = text
        if (textColor != -1) {
            shippingTextView.setTextColor(textColor.toColorInt(shippingTextView.context))
        }
        return shippingTextView
    }

    private fun createTextViewWithDrawable(@StringRes stringResId: Int): TextView {
        // mutate() keeps the tint from changing other users of the shared drawable. setBounds is
        // needed because setCompoundDrawables uses explicit bounds, not intrinsic ones.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_info, null)
        drawable?.let {
            drawable.mutate().apply {
                setBounds(0, 0, spacing16DpPx, spacing16DpPx)
                this.setTint(appDefinedPrimaryDarkMode)
            }
        }
        val str = context.resources.getString(stringResId)
        val textView = createTextView(str)
        textView.compoundDrawablePadding = spacing8DpPx
        textView.setCompoundDrawables(null, null, drawable, null)
        // This replaces the default text colour set by createTextView.
        textView.setTextColor(R.color.appDefinedPrimaryDarkMode.toColorInt(textView.context))
        return textView
    }

    fun setUserLocation(userLocation: UserLocation?) {
        binding.pickupMapView.setUserLocation(userLocation)
    }

    @SuppressLint("NewApi")
    private fun getToolTip(view: View): TooltipView {
        // The tooltip stays until it is tapped, because auto-hide is off. It is 300dp wide in
        // pixels and is shown below the anchor view, aligned to the view's end.
        return ViewTooltip.on(context.getActivity(), view)
            .withShadow(true)
            .textTypeFace(ValdadexFont.REGULAR)
            .text(resources.getString(R.string.worldwideshipping_tooltip))
            .padding(spacing16DpPx, spacing16DpPx, spacing16DpPx, spacing16DpPx)
            .withWidth(TOOLTIP_WIDTH_DP.toPx)
            .clickToHide(true)
            .autoHide(false, 0)
            .color(R.color.valdadex_tooltip_background.toColorInt(context))
            .textColor(appDefinedWhite)
            .position(ViewTooltip.Position.BOTTOM)
            .align(ViewTooltip.ALIGN.END)
            .show()
    }

    /**
     * Does nothing when no tooltip has been shown. The reference is kept after closing.
     */
    fun dismissTooltip() = tooltip?.close()

    /**
     * Implemented by the host to react to taps on the combined-shipping tag.
     */
    interface ShippingMethodsListener {
        fun onCombinedShippingClick()
    }

    companion object {
        private const val TOOLTIP_WIDTH_DP = 300
    }
}
