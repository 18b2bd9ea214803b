package app.listing.items

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.extensions.toColorInt
import com.valdadex.valdadex.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evdelix.toolkit.date.RDateFormat
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.CountDownController
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.util.Date
import push.Clock

/** The view holder a [ListingItemBase] row is bound through. */
typealias ItemViewHolder<B> = GroupieViewHolder<B>

/**
 * Base row for a buying or selling listing: binds the listing views, then the buttons, then the
 * extras. While bound it is registered with the optional countdown ticker, keyed by title.
 */
abstract class ListingItemBase<B : ViewBinding>(
    private val glide: RequestManager,
    private val ticker: CountDownController?,
    protected val listing: ItemListing,
    protected val serverTime: Clock,
) : BindableItem<B>(), CountDownController.TickListener {

    /** Formats the end date as "dd MMM HH:mm"; a missing date gives an empty text. */
    class DateText(private val format: RDateFormat) {
        fun format(date: Date?): String = format.getString(date) ?: ""
    }

    protected val timeFormatter = DateText(RDateFormat.withFormat("dd MMM HH:mm", Constants.Values.AppLocale))

    private val crossFade = DrawableTransitionOptions.withCrossFade()

    abstract fun getLayoutRes(): Int
    abstract fun createBinding(view: View): B
    abstract fun bindViews(binding: B)
    abstract fun bindContentViews(binding: B)
    abstract fun bindExtras(binding: B)
    abstract fun getBackgroundColor(purchase: Purchase? = null): Int
    abstract fun getStatusTextRes(purchase: Purchase? = null): Int

    override fun getLayout(): Int = getLayoutRes()

    override fun initializeViewBinding(view: View): B = createBinding(view)

    override fun bind(binding: B, position: Int) {
        ticker?.register(listing.title, this)
        bindViews(binding)
        bindContentViews(binding)
        bindExtras(binding)
    }

    override fun unbind(viewHolder: GroupieViewHolder<B>) = clearViewReferences(viewHolder)

    open fun clearViewReferences(viewHolder: ItemViewHolder<B>) {
        super.unbind(viewHolder)
        ticker?.deregister(listing.title, this)
    }

    /** The listing id is the stable row identity. */
    override fun getId(): Long = listing.id.toLong()

    override fun getTimeRemaining(syncedTime: Long): Long = listing.endDate?.let { it.time - syncedTime } ?: 0L

    override fun updateTimeDisplay() = notifyChanged()

    override fun expireAuction(controller: CountDownController) = notifyChanged()

    /** The fallback colour shows without a thumbnail URL, the error colour when loading fails. */
    protected fun loadImage(view: ImageView) {
        glide.load(listing.photoThumbnailUrl)
            .fallback(ColorDrawable(R.color.appDefinedBrandedPrimary.toColorInt(view.context)))
            .error(ColorDrawable(R.color.appDefinedDanger.toColorInt(view.context)))
            .transition(crossFade)
            .centerCrop()
            .into(view)
    }

    /** Keeps the status label on one line over its coloured background. */
    protected fun applyLabelStyle(label: TextView) {
        label.maxLines = 1
    }
}
