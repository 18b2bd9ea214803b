/*
 * Provides two bases for Compose bottom sheets. ComposeSheet only extends BaseComposeBottomSheet.
 * ZalviLinState builds a ComposeView that collects the presenter's stateFlow and passes each state
 * to three slots, all empty by default. Once the view exists, it dismisses itself when the
 * presenter's mainStore emits.
 */
package listing.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.ComposeBottomSheet
import ui.bottomsheet.ScreenPresenter
import valdadex.components.compose.AppTheme
import valdadex.components.compose.appColors

/** Base of [ConfirmBottomSheet]: a compose sheet whose presenter is its `viewModel`. */
abstract class ComposeSheet<S> : BaseComposeBottomSheet<S>()

/**
 * Base of [CancelListingBottomSheet]: a compose sheet (header, body, footer from the presenter's
 * state) whose presenter comes from [getPresenter]; it closes when the presenter's mainStore fires.
 */
abstract class ZalviLinState<S> : BottomSheetDialogFragment() {

    /**
     * Called inside setContent and again in onViewCreated. The shown state and the dismiss signal
     * come from whatever this returns at each call.
     */
    abstract fun getPresenter(): ScreenPresenter<S>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Each new stateFlow value recomposes the header, body and footer with that
                    // value.
                    val state by getPresenter().stateFlow.collectAsState()
                    ComposeBottomSheet(
                        backgroundColor = MaterialTheme.appColors.white,
                        headerContent = { Header(state) },
                        bodyContent = { Body(state) },
                        footerContent = { Footer(state) }
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emission dismisses the sheet, and its value is ignored. Tying the observer to
        // viewLifecycleOwner ends it when the view is destroyed.
        getPresenter().mainStore.observe(viewLifecycleOwner) { dismiss() }
    }

    /**
     * The default slots draw nothing, so a subclass overrides only the parts it shows.
     */
    @Composable
    open fun Header(state: S) = Unit

    @Composable
    open fun Body(state: S) = Unit

    @Composable
    open fun Footer(state: S) = Unit
}
