/*
 * Shows a bottom sheet for picking photos, and swaps between a photo grid and a FieldValidator
 * prompt depending on whether the photo permission is granted. Header, Body and Footer each
 * compose from the same PhotoPickerState, and all taps are sent to
 * PhotoPickerViewModel.handleAction as PhotoPickerEvent values. onCreate locks the screen to
 * portrait and onDestroy unlocks it. onViewCreated observes three view model event streams for the
 * life of the view.
 */
package photopicker

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.extensions.configureBottomSheet
import app.extensions.lockPortrait
import app.extensions.unlockOrientation
import app.resources2.R
import javax.inject.Inject
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import push.PermissionRequester
import push.PhotoPermissions
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.bottomSheetHeaderNestedScrollCompat
import ui.dropdown.NotificationDropdown

internal class PhotoPickerBottomSheet : BaseHiltPhotoListFragment<PhotoPickerState>() {

    companion object {

        /**
         * Creating new instance of [PhotoPickerBottomSheet].
         */
        internal fun newInstance(
          draftPhotoCount: Int,
          photosPickLimit: Int,
          source: SybeRiaMode,
          isUploadToWeb: Boolean = false
        ): PhotoPickerBottomSheet {
            // The values go into fragment arguments so they survive when the fragment is
            // recreated, and the keys must match wherever they are read.
            return PhotoPickerBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("arg_draft_photos_count", draftPhotoCount)
                    putInt("arg_photos_pick_limit", photosPickLimit)
                    putBoolean("arg_is_upload_to_web", isUploadToWeb)
                    // putSerializable requires SybeRiaMode to be Serializable.
                    putSerializable("arg_source", source)
                }
            }
        }
    }

    // Inject permission Request Manager
    @Inject
    lateinit var permissionManager: PermissionRequester

    override val viewModel by viewModels<PhotoPickerViewModel>()

    override fun onSheetCanceled() {
        super.onSheetCanceled()
        // After the base class handles the cancel, this clears the view model's loading flag.
        viewModel.setLoading(false)
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun Body(state: PhotoPickerState) {
        // The permission is checked on every composition, so the grid appears as soon as the
        // permission is granted.
        if (rememberPermissionState(PhotoPermissions.required()).status.isGranted) {
            PhotoPickerView(
              state,
              onPhotoClicked = viewModel::handleAction,
              onLoadMore = viewModel::requestLoadMore
            )
            // This is called from composition, so it runs on every recomposition while the
            // permission is granted.
            viewModel.ensureStarted()
        } else {
           FieldValidator()
        }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun Footer(state: PhotoPickerState) {
        val permissionState = rememberPermissionState(PhotoPermissions.required())
        val isPermissionGranted = permissionState.status.isGranted
        val selectedPhotosCount = state.photoStates.count { it.isSelected }
        // For example, without permission the label is the "next" text; with permission and 3
        // photos selected it is the plural for 3; with none selected it is the hint formatted with
        // photosPickLimit.
        val buttonLabel = if (!isPermissionGranted) {
            stringResource(R.string.button_text_view_next)
        } else if (selectedPhotosCount > 0) {
            pluralStringResource(R.plurals.photo_picker_select_accessibility_label,
                selectedPhotosCount,
                selectedPhotosCount)
        } else {
            stringResource(R.string.textfield_hint_pick_photos, state.photosPickLimit)
        }
        // The button is active when the permission is missing, so the tap can move on, or when at
        // least one photo is selected.
        val isPrimaryButtonEnabled = !isPermissionGranted || selectedPhotosCount > 0
        BottomSheetFooter(
          primaryText = buttonLabel,
          // The footer has no disabled state, so a tap without a selection does nothing.
          onPrimaryClick = {
              if (!isPrimaryButtonEnabled) {
              } else if (permissionState.status.isGranted) {
                  // The permission is read again at click time rather than taken from the value
                  // captured during composition.
                  viewModel.handleAction(PhotoPickerEvent.SubmitAction)
              }else{
                  // Without the permission, the tap sends LoadMoreAction.
                  viewModel.handleAction(PhotoPickerEvent.LoadMoreAction)
              }
          }
        )
    }

    @Composable
    override fun Header(state: PhotoPickerState) {

        bottomSheetHeaderNestedScrollCompat(
            title = getString(R.string.title_photo_picker),
            showCloseButton = true,
            onCloseClick = {
                viewModel.handleAction(PhotoPickerEvent.CloseAction)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureBottomSheet()
        // The portrait lock stays until onDestroy calls unlockOrientation.
        lockPortrait()
    }

    override fun onDestroy() {
        super.onDestroy()
        unlockOrientation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value from each event is passed as the format argument of the "too many photos"
        // message.
        viewModel.pageEvents.observe(viewLifecycleOwner) {
            NotificationDropdown.getInstance().showTitleTextInGroup(
              getString(R.string.notification_dialogtitle_too_many_photos_generic),
              getString(R.string.notification_dialogmessage_too_many_photos, it),
              requireActivity(), dialogContainer
            )
        }

        viewModel.resetEvents.observe(viewLifecycleOwner) {
            // The album picker opens in childFragmentManager, so it is tied to this sheet.
            AlbumPickerBottomSheet().show(childFragmentManager, "tag_album_picker")
        }

        viewModel.loadMoreEvents.observe(viewLifecycleOwner) {
            permissionManager.dismissRationale()
        }
    }

}
