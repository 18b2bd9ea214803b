/*
 * Renders one applied search refinement as a chip in a Groupie list and turns taps into removal
 * events. bind chooses the chip text from the data, shows the title view only for removable,
 * unlocked entries, and sends clicks to the actions callback as CauseListFragment(data). isSameAs
 * and hasSameContentAs let the adapter diff one list against the next.
 */
package app.search.applied

import android.content.Context
import android.view.View
import app.data.FilterAttributeType
import app.extensions.ensureAccessibleTouchTarget
import app.resources2.R
import app.ui.binding.LabeledFrameBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class AppliedRefinementItem(
    private val data: AppliedRefinementsData,
    private val actions: (AppliedRefinementsConstants) -> Unit
) : BindableItem<LabeledFrameBinding>() {

    /**
     * Only another AppliedRefinementItem can match, and it is judged on the same fields as hasSameContentAs.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is AppliedRefinementItem) return false
        // Because identity is the same check as content, an entry whose fields change is diffed as
        // one item removed and another inserted, not as one item updated.
        return hasSameContentAs(other)
    }

    /**
     * Fields that are null on both sides count as equal here, since the safe calls compare null
     * with null.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is AppliedRefinementItem) return false

        // isLocationLocked, isRemovable and personalAttributeGroup are compared as well, so entries
        // differing only in those count as different.
        return data.category?.name == other.data.category?.name &&
                data.isLocationLocked == other.data.isLocationLocked &&
                data.isRemovable == other.data.isRemovable &&
                data.personalAttributeGroup == other.data.personalAttributeGroup &&
                data.refinementValue?.name == other.data.refinementValue?.name &&
                data.priceRange?.start == other.data.priceRange?.start &&
                data.priceRange?.end == other.data.priceRange?.end &&
                data.searchDistance == other.data.searchDistance &&
                data.searchInDescription == other.data.searchInDescription &&
                data.forceKeyWordSearch == other.data.forceKeyWordSearch
    }

    override fun getLayout(): Int {
        return R.layout.applied_refinement_item
    }

    override fun initializeViewBinding(view: View) = LabeledFrameBinding.bind(view)

    override fun bind(viewBinding: LabeledFrameBinding, position: Int) {
        // For example, a location-locked entry hides the title even when isRemovable is true.
        viewBinding.titleView.visibility =
            if ((data.isLocationLocked || !data.isRemovable)) View.GONE else View.VISIBLE

        viewBinding.contentLayout.apply {
            // The listener is cleared for non-removable entries so that a recycled view does not
            // keep an earlier item's click handler.
            if (data.isRemovable) setOnClickListener(::handleRemoveClick) else setOnClickListener(
                null
            )
            ensureAccessibleTouchTarget()
        }

        // The size or brand label wins first; otherwise the first non-null field in this order is
        // shown, so an entry with both a category and a price range shows the category name, and
        // an entry with none shows no text.
        viewBinding.subtitleView.text = viewBinding.root.context.getRefinementLabel(
            data.personalAttributeGroup
        ) ?: data.category?.name
        ?: data.refinementValue?.name
        ?: data.priceRange?.toString()
        ?: data.searchDistance
        ?: data.searchInDescription
        ?: data.forceKeyWordSearch
    }

    private fun handleRemoveClick(view: View) {
        actions.invoke(CauseListFragment(data))
    }

    /**
     * Any other type, or null, gives null so that the elvis chain in bind falls through to the
     * data fields.
     */
    private fun Context.getRefinementLabel(type: FilterAttributeType?) = when (type) {
        FilterAttributeType.Sizes -> getString(R.string.cd_applied_refinement_size_label)
        FilterAttributeType.Brands -> getString(R.string.cd_applied_refinement_brand_label)
        else -> null
    }
}
