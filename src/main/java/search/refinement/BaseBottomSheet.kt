package search.refinement

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.bottomsheet.BaseSheetFragment
import ui.bottomsheet.ScreenPresenter

/**
 * The refinement sheets' base: the subclass names its presenter in [getViewModel], inflates its
 * content in [inflateBinding] (handing it to [setBinding]) and sets up its views in [setupViews].
 */
abstract class BaseBottomSheet<B : ViewBinding> : BaseSheetFragment<B>() {
    private var draggable = true

    abstract fun getViewModel(): ScreenPresenter<*>

    /** Whether the sheet opens fully expanded. */
    open fun isExpanded(): Boolean = false

    abstract fun inflateBinding()

    abstract fun setupViews()

    @Suppress("UNCHECKED_CAST")
    @get:JvmName("getContentBinding")
    val binding: B get() = getBinding() as B

    override fun getController(): ScreenPresenter<*> = getViewModel()

    override fun setupContent() {
        inflateBinding()
        setupViews()
    }

    override fun setupListeners() = Unit

    protected fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
        behavior()?.isDraggable = draggable
    }

    override fun onStart() {
        super.onStart()
        behavior()?.let {
            it.isDraggable = draggable
            if (isExpanded()) it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun behavior(): BottomSheetBehavior<*>? = (dialog as? BottomSheetDialog)?.behavior
}
