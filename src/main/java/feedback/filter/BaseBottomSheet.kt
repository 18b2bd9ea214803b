/*
 * Subclasses supply viewModel and override only the slots they need, since each slot draws nothing
 * by default. State goes one way, from the presenter's stateFlow into every slot on recomposition.
 * mainStore is observed only for its firing, never for its value.
 */
package feedback.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valdadex.valdadex.screens.ValdadexActivity
import ui.bottomsheet.ScreenPresenter
import valdadex.components.compose.AppColors

/**
 * A Compose bottom sheet driven by a [ScreenPresenter]: renders [Header], [Body] and [Footer] from
 * the presenter's state and closes when the presenter's mainStore fires.
 */
abstract class BaseBottomSheet<S> : BottomSheetDialogFragment() {
    /**
     * Read during composition and in onViewCreated, so it must be ready before the view is
     * created.
     */
    abstract val viewModel: ScreenPresenter<S>

    /**
     * Null when the sheet is hosted by any other activity.
     */
    val valdadexActivity: ValdadexActivity?
        get() = activity as? ValdadexActivity

    @Composable
    open fun Header(state: S) = Unit

    @Composable
    open fun Body(state: S) = Unit

    @Composable
    open fun Footer(state: S) = Unit

    /**
     * Composed ahead of the column and given no state, for effects that live as long as the
     * content.
     */
    @Composable
    open fun SideEffects() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the sheet's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppColors {
                    // Collection pauses while the lifecycle is below started, and each new state
                    // recomposes the three slots.
                    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
                    SideEffects()
                    Column {
                        Header(state)
                        Body(state)
                        Footer(state)
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner ends the observation with the view; any emission, whatever its value,
        // dismisses the sheet.
        viewModel.mainStore.observe(viewLifecycleOwner) { dismiss() }
    }
}
