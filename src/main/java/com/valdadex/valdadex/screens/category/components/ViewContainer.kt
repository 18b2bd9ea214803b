package com.valdadex.valdadex.screens.category.components

import android.view.View
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemFrameLayoutContainerBinding
import com.xwray.groupie.viewbinding.BindableItem

class ViewContainer(private val view: View) : BindableItem<ItemFrameLayoutContainerBinding>() {

    override fun initializeViewBinding(view: View): ItemFrameLayoutContainerBinding {
        return ItemFrameLayoutContainerBinding.bind(view)
    }

    override fun bind(viewBinding: ItemFrameLayoutContainerBinding, position: Int) {
        /* skip when the view is already attached to a parent */
        if (this.view.parent != null) return
        // A view can have only one parent; addView on an attached view throws
        // IllegalStateException, hence the check above.
        viewBinding.root.addView(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_frame_layout_container
    }
}
