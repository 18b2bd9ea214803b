/*
 * Header row for a category group that can open and close. It shows the name and an icon looked up
 * by category id through ProductCategoryIcon. When isExpandable is true, a tap toggles the
 * ExpandableGroup, tells the listener the new state and root view, and animates the end arrow and
 * the frame. expandableGroup is lateinit and set only through setToggleListener. It must be set
 * before bindView or areContentsTheSame reads it. Rows that are not expandable show backgroundRes,
 * hide the arrow and get no click listener here.
 */
package app.ui.listitem

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import binding.BindingItem
import app.ui.binding.ConstraintImageBinding
import items.ComparableItem
import items.ExpandableGroup
import items.ExpandableItem
import resources.R

class ExpandableCategoryItem(
    @DrawableRes private val backgroundRes: Int,
    private val productCategoryName: String,
    private val categoryId: Int,
    private val isExpandable: Boolean,
    private val onExpandedListener: (Boolean, View) -> Unit,
) : BindingItem<ConstraintImageBinding>(), ExpandableItem {

    private lateinit var expandableGroup: ExpandableGroup

    override fun bindView(viewBinding: ConstraintImageBinding, position: Int) {
        viewBinding.titleText.text = productCategoryName
        viewBinding.iconStart.setImageResource(ProductCategoryIcon.getIconForId(categoryId))

        viewBinding.iconEnd.isVisible = isExpandable

        if (isExpandable) {
            // Duration 0 snaps the indicator to the group's current state on bind. For example, an
            // expanded group shows the arrow at 180° and the frame at alpha 1 with no animation.
            if (expandableGroup.isExpanded()) {
                expandIndicator(viewBinding.iconEnd, viewBinding.frame, 0)
            } else {
                collapseIndicator(viewBinding.iconEnd, viewBinding.frame, 0)
            }

            // Views are reused, so this clears the backgroundRes that an earlier non-expandable
            // bind of the same view may have set.
            viewBinding.root.setBackgroundResource(0)
            viewBinding.root.setOnClickListener {
                handleToggleClick(viewBinding, it)
            }
        } else {
            collapseIndicator(viewBinding.iconEnd, viewBinding.frame, 0)
            viewBinding.root.setBackgroundResource(backgroundRes)
        }
    }

    private fun handleToggleClick(
        viewBinding: ConstraintImageBinding,
        root: View,
    ) {
        // Toggling first means the listener and the animation branch below both see the new state.
        expandableGroup.toggle()

        onExpandedListener(expandableGroup.isExpanded(), viewBinding.root)

        if (expandableGroup.isExpanded()) {
            expandIndicator(viewBinding.iconEnd, viewBinding.frame)
        } else {
            collapseIndicator(viewBinding.iconEnd, viewBinding.frame)
        }
    }

    private fun expandIndicator(iconEnd: View, frame: View, duration: Long = 300) {
        // Expanded means the arrow rotates to 180° and the frame fades to fully opaque. Collapsed
        // returns both to 0. Both default to 300 ms.
        animateIndicator(iconEnd, frame, 180f, 1.0f, duration)
    }

    private fun collapseIndicator(iconEnd: View, frame: View, duration: Long = 300) {
        animateIndicator(iconEnd, frame, 0f, 0.0f, duration)
    }

    private fun animateIndicator(
        iconEnd: View,
        frame: View,
        rotation: Float,
        alpha: Float,
        duration: Long,
    ) {
        iconEnd.animate()
            .rotation(rotation)
            .setDuration(duration)
            .start()

        frame.animate()
            .alpha(alpha)
            .setDuration(duration)
            .start()
    }

    override fun createBinding(view: View): ConstraintImageBinding =
        ConstraintImageBinding.bind(view)

    override fun getLayoutId(): Int =
        R.layout.item_expandable_category

    /**
     * Identity depends on categoryId alone. areContentsTheSame also compares both items' group
     * expansion, so a toggle shows up as a content change for the same item.
     */
    override fun isItemTheSame(other: ComparableItem): Boolean {
        return other is ExpandableCategoryItem
                && categoryId == other.categoryId
    }

    override fun areContentsTheSame(other: ComparableItem): Boolean {
        if (other !is ExpandableCategoryItem) return false

        return productCategoryName == other.productCategoryName
                && isExpandable == other.isExpandable
                && this.expandableGroup.isExpanded() == other.expandableGroup.isExpanded()
    }

    fun getCategoryId() =
        categoryId

    fun getProductCategoryName() = productCategoryName

    override fun setToggleListener(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }

    companion object {
        const val DEFAULT_SPAN = 8
    }
}
