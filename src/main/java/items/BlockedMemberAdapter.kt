package items

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.datecache.DateFormatCache
import app.extensions.toColorInt
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.CountDownController
import com.xwray.groupie.viewbinding.BindableItem
import push.Clock

/**
 * A listing row of a purchase (a sold or bought row): binding runs the row click, the placeholder
 * and then the details. The listing id is the row's identity.
 */
abstract class BlockedMemberAdapter<B : ViewBinding>(
    private val glide: RequestManager,
    @Suppress("UNUSED_PARAMETER") ticker: CountDownController?,
    protected val listing: ItemListing,
    protected val serverTimeProvider: Clock,
) : BindableItem<B>() {
    protected val dateFormatCache: DateFormatCache = DateFormatCache.getInstance("dd MMM HH:mm", Constants.Values.AppLocale)

    abstract val layoutId: Int

    abstract fun createBinding(view: View): B

    abstract fun bindRowClick(binding: B)

    abstract fun bindPlaceholder(binding: B)

    abstract fun bindSoldDetails(binding: B)

    override fun getLayout(): Int = layoutId

    override fun initializeViewBinding(view: View): B = createBinding(view)

    override fun bind(viewBinding: B, position: Int) {
        bindRowClick(viewBinding)
        bindPlaceholder(viewBinding)
        bindSoldDetails(viewBinding)
    }

    override fun getId(): Long = listing.id.toLong()

    /** Loads the listing thumbnail; the fallback colour shows without a URL, the error colour on failure. */
    protected fun loadImage(view: ImageView) {
        glide
            .load(listing.photoThumbnailUrl)
            .fallback(ColorDrawable(R.color.appDefinedBrandedPrimary.toColorInt(view.context)))
            .error(ColorDrawable(R.color.appDefinedDanger.toColorInt(view.context)))
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(view)
    }
}
