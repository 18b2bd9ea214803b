/*
 * Binds one category to a text row. The row's style reflects the selected flag, and a click sends
 * a ProfileSection event through onAction. Rows are treated as the same item when their category
 * ids match. Beyond the id, only the selected flag is compared for contents, so a changed name
 * alone counts as unchanged.
 */
package app.search.category

import android.view.View
import app.extensions.setCompoundDrawables
import app.resources2.R
import binding.BindingItem
import items.ComparableItem
import app.ui.binding.TextOnlyBinding
import app.ui.listitem.ProductCategoryIcon
import com.valdadex.valdadex.models.ProductCategory

class CategoryItem(
    private val category: ProductCategory,
    private val selected: Boolean,
    private val onAction: (CategoriesEvent) -> Unit,
) : BindingItem<TextOnlyBinding>() {

    override fun bindView(viewBinding: TextOnlyBinding, position: Int) {
        val category = category ?: return
        // Each click emits a new ProfileSection built from this row's category.
        viewBinding.root.setOnClickListener { onAction(ProfileSection(category)) }
        viewBinding.textView.apply {
            text = category.name
            setTextAppearance(
                if (selected) {
                    R.style.textAppearanceSelected
                } else {
                    R.style.textAppearanceNormal
                }
            )
            // The icon is chosen from the category id, not from its name.
            setCompoundDrawables(ProductCategoryIcon.getIconForId(category.categoryId))
        }
    }

    override fun createBinding(view: View) = TextOnlyBinding.bind(view)

    override fun isItemTheSame(other: ComparableItem): Boolean {
        return other is CategoryItem && category.categoryId == other.category.categoryId
    }

    override fun areContentsTheSame(other: ComparableItem): Boolean {
        // For example, if the same id flips from unselected to selected, the contents differ and
        // the row is rebound with the new style.
        return other is CategoryItem && isItemTheSame(other) && selected == other.selected
    }

    /**
     * Must match the layout that createBinding binds with TextOnlyBinding.
     */
    override fun getLayoutId() = R.layout.text_only
}
