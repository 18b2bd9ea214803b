/*
 * List item that shows one post's thumbnail and hands the post's link to an optional click
 * callback. The layout is image_only, bound through ImageOnlyBinding. bind loads the tumbnail URL
 * with Glide into the thumbnail view, and items count as the same when their PostData are equal.
 */
package campaign

import android.view.View
import adapters.ComparableItem
import app.extensions.setDebouncedClickAction
import app.ui.binding.ImageOnlyBinding
import com.bumptech.glide.RequestManager
import items.BindingItem

class PostItem(
    private val glide: RequestManager,
    private val post: PostData,
    private val onClick: ((String) -> Unit)?
) : BindingItem<ImageOnlyBinding>() {
    override fun getLayoutRes(): Int = com.valdadex.resources.R.layout.image_only

    override fun createBinding(view: View): ImageOnlyBinding = ImageOnlyBinding.bind(view)

    override fun bind(
            binding: ImageOnlyBinding,
            position: Int
    ) {
        glide
                .load(post.tumbnail)
                .c()
                .O0(f6.k.k())
                .into(binding.thumbnail)

        // When onClick is null, taps do nothing. The callback receives the post's link, not its
        // id.
        binding.thumbnail.setDebouncedClickAction { onClick?.invoke(post.link) }
    }

    override fun isSameItem(other: ComparableItem): Boolean {
        if (other !is PostItem) return false
        // Data-class equality compares id, link and tumbnail, so posts that differ in any one of
        // these are different items.
        return post == other.post
    }
}
