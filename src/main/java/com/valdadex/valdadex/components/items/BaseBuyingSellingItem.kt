/*
 * Shared base for buying and selling listing rows shown through Groupie view binding. bind
 * registers the row with the optional CountDownController under the listing title, and unbind
 * deregisters it, so only bound rows get ticks. Each tick or expiry calls notifyChanged, which
 * makes Groupie rebind the row and refresh its time text. Subclasses fill in the listing, buttons,
 * label text and colour, and use the image, bid-visibility and time helpers and the state-code
 * lists defined here.
 */
package com.valdadex.valdadex.components.items

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.date.RDateFormat
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.CountDownController
import com.valdadex.valdadex.util.extensions.setRemainingTimeColor
import app.extensions.toColorInt
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

abstract class BaseBuyingSellingItem<T: ViewBinding>(
    private val glide: RequestManager,
    private val ticker: CountDownController?,
    protected val listing: ItemListing
): BindableItem<T>(), CountDownController.TickListener {
    protected val dateFormat = RDateFormat.withFormat(
        "dd MMM HH:mm",
        Constants.Values.AppLocale
    )

    /**
     * State codes grouped by label colour. BaseBuyingItem checks green, then black, then blue, and
     * treats a code in none of them as danger.
     */
    protected val greenLabels = listOf(5, 3, 7)
    protected val blackLabels = listOf(1, 8, 2, 10)
    protected val blueStates = listOf(0)

    private val crossFade = DrawableTransitionOptions.withCrossFade()
    abstract fun bindListing(binding: T)
    abstract fun bindButtons(binding: T)
    abstract fun getLabelText(purchase: Purchase? = null): Int
    abstract fun getLabelColor(purchase: Purchase? = null): Int

    override fun bind(binding: T, position: Int) {
        // With a null ticker, the row is never refreshed by ticks.
        this.ticker?.register(this.listing.title, this)

        bindListing(binding)
        bindButtons(binding)
    }

    override fun unbind(viewHolder: GroupieViewHolder<T>) {
        super.unbind(viewHolder)
        this.ticker?.deregister(this.listing.title, this)
    }

    override fun getId(): Long {
        // The listing id serves as Groupie's stable item id, so the same listing keeps its id
        // across updates.
        return listing.id.toLong()
    }

    override fun getTimeRemaining(now: Long): Long {
        // Milliseconds until endDate. An end 5000 ms after now gives 5000, a past end gives a
        // negative value, and no end date gives 0.
        return listing.endDate?.let { it.time - now } ?: 0L
    }

    override fun updateTimeDisplay() {
        notifyChanged()
    }

    override fun expireAuction(countDownController: CountDownController) {
        notifyChanged()
    }


    protected fun loadImage(view: ImageView) {
        // A null URL shows a brand-colour drawable, and a failed load shows the danger colour.
        // Images cross-fade in and are centre-cropped.
        glide
            .load(this.listing.photoThumbnailUrl)
            .fallback(ColorDrawable(R.color.appDefinedBrandedPrimary.toColorInt(view.context)))
            .error(ColorDrawable(R.color.appDefinedDanger.toColorInt(view.context)))
            .transition(crossFade)
            .centerCrop()
            .into(view)
    }

    protected fun areBidsVisible(): Boolean {
        // Bids show only when the item can be bid on, the user has bid, and the item is not
        // already won or bought.
        return listing.canBidOnItem() && listing.userHasBid() && !listing.isStateWonOrBought
    }

    protected fun setTimeText(textView: TextView){
        // Active listings show the remaining-time string. Others show the end date as day, short
        // month, hours and minutes in the app locale.
        textView.text = if (listing.isActive)
            listing.timeRemainingString
        else
            dateFormat.getString(listing.endDate)

        textView.setRemainingTimeColor(
            textView.context,
            listing.endDate,
            false,
            true)
    }
}
