/*
 * Shows start-page posts as a Compose grid inside a view-based list row. The composition is tied
 * to the given lifecycle owner. Each cell passes its post's webpage URL to the click callback. For
 * diffing, two rows have the same content only when their post ids match in the same order.
 */
package screens.start.sections

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.resources2.R.CommonResourceIds
import app.tables.NonlazyGridView
import app.ui.binding.ComposeRootBinding
import com.valdadex.valdadex.screens.start.entities.StartPage
import listitems.ComparableItem
import bindingitems.BindingItem
import valdadex.components.compose.AppColors
import valdadex.components.compose.InstagramCell

class InstagramGridItem(
    private val viewLifecycleOwner: LifecycleOwner,
    private val items: List<StartPage.PostItem>,
    private val wideLayout: Boolean,
    private val onClick: (String) -> Unit
) : BindingItem<ComposeRootBinding>() {
    override fun getLayout(): Int = CommonResourceIds.instagramGridItem
    override fun initializeViewBinding(view: View): ComposeRootBinding = ComposeRootBinding.bind(view)

    override fun bindView(viewBinding: ComposeRootBinding, position: Int) {
        viewBinding.composeView.apply {
            // The composition is disposed when viewLifecycleOwner is destroyed, rather than when
            // the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppColors {
                    // Wide layouts use six columns and others use three. For example, nine posts
                    // fill three full rows when narrow; when wide they fill two rows, with the
                    // second row holding three cells.
                    val columns = if (wideLayout) 6 else 3

                    NonlazyGridView(
                        columns = columns,
                        items = items,
                        modifier = Modifier.fillMaxWidth(),
                        verticalSpacing = 24.dp,
                        horizontalSpacing = 16.dp,
                        contentPadding = PaddingValues(horizontal = 16.dp)
                    ) { _, item ->
                        InstagramCell(
                            imageUrl = item.imageURL.orEmpty(),
                            onClick = { item.webpageURL?.let { onClick(it) } }
                        )
                    }
                }
            }
        }
    }

    override fun isContentTheSame(other: ComparableItem): Boolean {
        if (other !is InstagramGridItem) return false
        // Ids are compared in order, so posts [a, b] against [b, a] count as different content.
        // Any other item type never has the same content.
        return items.map { it.id }.toTypedArray().contentEquals(other.items.map { it.id }.toTypedArray())
    }

}
