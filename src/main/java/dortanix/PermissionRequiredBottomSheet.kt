/*
 * Shows a permission-required sheet: a header with the state's title and a close button, a body
 * with the state's text, and a footer button labelled from the open_settings string. Both clicks
 * are passed to the view model as events rather than handled here. newInstance stores the
 * message's string resource id in the fragment arguments, where the view model reads it.
 */
package dortanix

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.valdadex.valdadex.R
import valdadex.components.compose.RegularText
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.BottomSheetHeader

class PermissionRequiredBottomSheet : HiltBaseFragment<PermissionRequiredState>() {
    /**
     * viewModels() scopes the view model to this fragment, so its SavedStateHandle is filled from
     * this fragment's arguments.
     */
    override val viewModel: PermissionRequiredViewModel by viewModels()

    @Composable
    override fun Header(state: PermissionRequiredState) =
        BottomSheetHeader(title = state.title, showCloseButton = true, onCloseClick = { viewModel.handleEvent(PermissionRequiredEvent.CloseClick) })

    @Composable
    override fun Body(state: PermissionRequiredState) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
        ) {
            RegularText(text = state.text)
        }
    }

    @Composable
    override fun Footer(state: PermissionRequiredState) {
        val buttonText = stringResource(id = R.string.open_settings)
        BottomSheetFooter(secondaryText = buttonText, onSecondaryClick = { viewModel.handleEvent(PermissionRequiredEvent.OpenSettings) })
    }

    companion object {
        /**
         * The "extraTextResId" key must match the one the view model reads, or the body text falls
         * back to an empty string.
         */
        fun newInstance(extraTextResId: Int) =
            PermissionRequiredBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("extraTextResId", extraTextResId)
                }
            }
    }
}
