package com.valdadex.valdadex.screens.category.components

import android.view.View
import android.view.ViewGroup
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemFrameLayoutContainerBinding
import com.xwray.groupie.viewbinding.BindableItem

class ViewContainer(private val view: View) : BindableItem<ItemFrameLayoutContainerBinding>() {

    override fun initializeViewBinding(view: View): ItemFrameLayoutContainerBinding {
        return ItemFrameLayoutContainerBinding.bind(view)
    }

    override fun bind(viewBinding: ItemFrameLayoutContainerBinding, position: Int) {
        /* skip when the view is already attached to this frame */
        if (this.view.parent === viewBinding.root) return
        viewBinding.root.removeAllViews()
        // A view can have only one parent; addView on an attached view throws
        // IllegalStateException, hence it is detached from its old parent first.
        (this.view.parent as? ViewGroup)?.removeView(this.view)
        viewBinding.root.addView(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_frame_layout_container
    }
}
