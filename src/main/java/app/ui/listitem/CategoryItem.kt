/*
 * Binds one category row: Glide loads the category image into the image view and the name goes
 * into the text view. A tap passes the item itself to onClick, so the caller reads the id and name
 * back through the getters. The companion's create builds an item from a ProductCategory.
 */
package app.ui.listitem

import android.graphics.drawable.ColorDrawable
import android.view.View
import binding.BindingItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valdadex.valdadex.models.ProductCategory
import app.ui.binding.ImageTextItemBinding
import resources.R
import app.extensions.toColorInt

class CategoryItem(
    private val imageUrl: String?,
    private val productCategoryName: String,
    private val categoryId: Int,
    private val onClick: (CategoryItem) -> Unit,
) : BindingItem<ImageTextItemBinding>() {

    private val imageOptions = DrawableTransitionOptions.withCrossFade()

    override fun bindView(
        viewBinding: ImageTextItemBinding,
        position: Int
    ) {
        // The placeholder color is resolved against the image view's context on every bind. The
        // cross-fade options are created once per item in imageOptions and reused.
        Glide.with(viewBinding.imageView.context)
            .load(imageUrl)
            .placeholder(
                ColorDrawable(
                    R.color.image_placeholder.toColorInt(viewBinding.imageView.context)
                )
            )
            .transition(imageOptions)
            .centerCrop()
            .into(viewBinding.imageView)
        viewBinding.textView.text = productCategoryName

        viewBinding.root.setOnClickListener {
            // Inside this lambda `this` is the CategoryItem, not the clicked view, so the callback
            // gets the item.
            onClick(this)
        }
    }

    override fun createBinding(view: View): ImageTextItemBinding =
        ImageTextItemBinding.bind(view)

    override fun getLayoutId(): Int =
        R.layout.item_category

    fun getCategoryId() =
        categoryId

    fun getProductCategoryName() =
        productCategoryName

    companion object {
        const val ITEM_SPACING = 8

        /**
         * imageUrl comes from getBaseCategory(true) and may be null. A null name becomes an empty
         * string.
         */
        fun create(category: ProductCategory, onClick: (CategoryItem) -> Unit): CategoryItem =
            CategoryItem(
                imageUrl = category.getBaseCategory(true)?.imageUrl,
                productCategoryName = category.name.orEmpty(),
                categoryId = category.categoryId,
                onClick = onClick,
            )
    }
}
