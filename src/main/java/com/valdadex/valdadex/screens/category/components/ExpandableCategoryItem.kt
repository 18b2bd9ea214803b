/*
 * Header row of a Groupie ExpandableGroup for one product category, showing its name and the icon
 * that CategoryIcons picks for its id. The group hands itself over through setExpandableGroup,
 * which has to happen before bind reads it. On each bind, the indicator arrow and expanded
 * background jump to the current state with no animation. When the category has children, a tap
 * toggles the group, reports the new state to onExpandedListener and then animates both. A
 * category without children gets a static background and no toggle.
 */
package com.valdadex.valdadex.screens.category.components

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.annotation.DrawableRes
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ItemListCategoryBinding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

class ExpandableCategoryItem(
    @DrawableRes private val expandedBackgroundResId: Int,
    val productCategoryName: String,
    val productCategoryId: Int,
    val hasChildren: Boolean,
    private val onExpandedListener: (isExpanded: Boolean, view: View) -> Unit
) : BindableItem<ItemListCategoryBinding>(), ExpandableItem {

    /**
     * lateinit, so binding this item before a group has been set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expandableGroup: ExpandableGroup

    override fun initializeViewBinding(view: View): ItemListCategoryBinding {
        return ItemListCategoryBinding.bind(view)
    }

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }

    override fun bind(viewBinding: ItemListCategoryBinding, position: Int) {
        viewBinding.parentTextTitle.text = this.productCategoryName
        viewBinding.image.setImageResource(CategoryIcons.getIconRes(this.productCategoryId))
        viewBinding.indicator.visibility = if (hasChildren) View.VISIBLE else View.GONE
        viewBinding.expandedBackground.alpha = if (expandableGroup.isExpanded) 1f else 0f

        if (hasChildren) {
            if (expandableGroup.isExpanded) {
                viewBinding.indicator.animateExpanded(0L)
            } else if (!expandableGroup.isExpanded) {
                viewBinding.indicator.animateCollapsed(0L)
            }
            // Removes any background that an earlier childless bind set on this view.
            viewBinding.root.setBackgroundResource(0)
            viewBinding.root.setOnClickListener {
                this.expandableGroup.onToggleExpanded()
                // Runs after the toggle, so the listener receives the new expanded state.
                onExpandedListener.invoke(expandableGroup.isExpanded, viewBinding.root)

                viewBinding.expandedBackground.animate()
                    .alpha(if (expandableGroup.isExpanded) 1f else 0f)

                if (this.expandableGroup.isExpanded) {
                    viewBinding.indicator.animateExpanded()
                } else {
                    viewBinding.indicator.animateCollapsed()
                }
            }
        } else {
            viewBinding.root.setBackgroundResource(expandedBackgroundResId)
        }
    }

    /**
     * Rotates from 360 to 180 degrees about the view's centre, and fillAfter keeps the final angle
     * once the animation ends. A duration of 0, as used in bind, snaps the arrow straight to its
     * state.
     */
    private fun View.animateExpanded(durationMs: Long = INDICATOR_ROTATION_DURATION_MS) {
        val rotate = RotateAnimation(
            360f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = durationMs
        rotate.fillAfter = true
        this.animation = rotate
    }

    private fun View.animateCollapsed(durationMs: Long = INDICATOR_ROTATION_DURATION_MS) {
        val rotate = RotateAnimation(
            180f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = durationMs
        rotate.fillAfter = true
        this.animation = rotate
    }

    override fun getLayout(): Int {
        return R.layout.item_list_category
    }

    companion object {
        private const val INDICATOR_ROTATION_DURATION_MS = 300L
    }
}
