/*
 * Hosts a listing preview in a sheet-style screen. When the base class asks for preview content,
 * it makes the sheet draggable, shows the toolbar with a localized title and adds an item listing
 * preview child fragment into the binding's frame. The view model is created lazily and returned
 * from getViewModel().
 */
package app.ui.preview

import androidx.fragment.app.viewModels
import app.extensions.setSheetDraggable
import app.resources2.R
import app.ui.binding.FrameRootBinding
import app.ui.bottomsheet.ListingPreviewViewModel
import com.valdadex.valdadex.models.ItemListingSource
import javax.inject.Inject
import push.AccountManager

class ListingPreviewFragment : BaseBindingFragment<FrameRootBinding>() {

    @Inject lateinit var binder: AccountManager

    private val viewModelLazy: Lazy<ListingPreviewViewModel> = viewModels()

    private val retainInstance = true

    override val isRetainInstance get() = retainInstance

    private var loadFinished = false

    override fun getViewModel() = this@ListingPreviewFragment.viewModelLazy.value

    override fun bindView() {
        vb = FrameRootBinding.inflate(inflater)
    }

    override fun showPreviewContent() {
        setSheetDraggable(true)
        setTitle(getString(R.string.listing_preview_title))
        setToolBarVisibility(true)

        val frag = ItemListingPreviewFragment.FACTORY.newInstance(0, ItemListingSource.PREVIEW)

        // commit() schedules the transaction rather than running it at once, so the child appears
        // on a later pass of the main thread.
        childFragmentManager.beginTransaction().apply {
            add(binding.frame.id, frag)
            commit()
        }
    }

    override val isLoadFinished get() = this@ListingPreviewFragment.loadFinished
}
