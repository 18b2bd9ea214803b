/*
 * A row that renders the previous-searches composable inside a compose_linear layout, with a
 * divider below it. The state is mutable: updateState replaces it and isContentSame compares it,
 * which lets the adapter decide whether the row needs rebinding. Events from the composable go to
 * the callback supplied by the owner.
 */
package app.search.suggestions

import adapter.ComparableItem
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ComposeLinearBinding
import items.BindingItem
import resources.R
import valdadex.components.compose.AppTheme as Theme

class PreviousSearchesItem(
    private val viewLifecycleOwner: LifecycleOwner,
    private var state: PreviousSearchesState,
    private val events: (PreviousSearchesEvent) -> Unit,
    private val showDivider: Boolean = true,
) : BindingItem<ComposeLinearBinding>() {

    override fun getLayoutId(): Int = R.layout.compose_linear

    override fun createViewBinding(view: View) = ComposeLinearBinding.bind(view)

    override fun bindViewBinding(viewBinding: ComposeLinearBinding, position: Int) {
        // setContent runs on every bind, replacing the earlier composition with the current state.
        with(viewBinding.composeView) {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {
                Theme {
                    // Height IntrinsicSize.Max sizes the Box to its content's largest intrinsic
                    // height.
                    Box(modifier = Modifier.height(IntrinsicSize.Max)) {
                        showPreviousSearches(state, events)
                    }
                }
            }
        }

        with(viewBinding.dividerGroupie) {
            // For example, with showDivider true and an empty list, the divider is GONE.
            visibility = if (showDivider && state.previousSearches.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


    override fun isContentSame(other: ComparableItem): Boolean {
        return if (other is PreviousSearchesItem) {
            // Data-class equality compares the list and both flags.
            state == other.state
        } else {
            false
        }
    }

    override fun updateState(state: Any?) {
        (state as? PreviousSearchesState)?.let {
            this.state = it
        }
        super.updateState(state)
    }
}
