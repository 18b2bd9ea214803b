/*
 * Shows the album picker as a Compose bottom sheet. The header shows a title and a close button
 * that sends BackClick to the view model. The body renders AlbumPickerList from the current state
 * and forwards each of its events to the view model. The footer is empty, and the sheet stays
 * locked to portrait from creation until it is destroyed.
 */
package photopicker

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.extensions.configureBottomSheet
import app.extensions.lockPortrait
import app.extensions.unlockOrientation
import app.resources2.R
import ui.bottomsheet.BaseComposeBottomSheet
import ui.bottomsheet.valdadexBottomSheetHeaderNestedScrollCompat

class AlbumPickerBottomSheet : BaseHiltPhotoFragment<AlbumPickerState>() {

    override val viewModel: AlbumPickerViewModel by viewModels()

    @Composable
    override fun Header(state: AlbumPickerState) {
        valdadexBottomSheetHeaderNestedScrollCompat(
            title = getString(R.ResourceIds2.albumPickerTitle),
            showCloseButton = true,
            onCloseClick = { viewModel.onEvent(BackClick) },
        )
    }

    @Composable
    override fun Body(state: AlbumPickerState) {
        AlbumPickerList(
            state = state
        ) {
            viewModel.onEvent(it)
        }
    }

    @Composable
    override fun Footer(state: AlbumPickerState) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sheet is configured before the portrait lock is applied.
        configureBottomSheet()
        lockPortrait()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the lockPortrait call made in onCreate, so the orientation lock does not
        // outlast the sheet.
        unlockOrientation()
    }

    companion object
}
