/*
 * Shows the listing photos step as a Compose screen that reads its state from SyiPhotosViewModel
 * and sends UI events back through its onEvent. SideEffects handles one-off effects from the view
 * model's shared event stream. Depending on the effect, it shows a notification, records a
 * Crashlytics exception, opens a bottom sheet, passes a dialog to the host, or starts a permission
 * request. Both the camera flow and the photo-picker flow go through the injected
 * PermissionRequester. After a camera request, the view model gets an event back; after a storage
 * request, the picker sheet opens. onAttach sets the host listener before onCreateView builds the
 * content that handles effects.
 */
package com.valdadex.valdadex.syi.photos

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.syi.syberia.SybeRiaBottomSheet
import valdadex.components.compose.AppTheme
import components.listenSharedEvents
import app.core.CameraProbe
import app.core.FragmentUtils
import dagger.hilt.android.AndroidEntryPoint
import ui.dropdown.NotificationDropdown
import syberia.edit.InstantEditBottomSheet
import javax.inject.Inject
import app.listing2.ListingDraftSaver
import photopicker.PhotoPickerBottomSheet
import photopicker.PhotoPickerSource
import push.PermissionHelper
import push.PermissionRequester
import resources.R
import app.photos.injection.SyiPhotosState

@AndroidEntryPoint
class SyiPhotosFragment : BaseSyiFragment() {

    @Inject
    lateinit var permissionManager: PermissionRequester

    @Inject
    lateinit var deviceRepository: CameraProbe

    /**
     * Receives the dialogs from ShowListingEvent. It is lateinit and set in onAttach, so reading
     * it before attach throws.
     */
    private lateinit var activityListener: ListingDraftSaver

    private val viewModel: SyiPhotosViewModel by viewModels()

    @Composable
    private fun SideEffects() {
        listenSharedEvents(viewModel.sharedEvents) {
            when (it) {
                is SyiPhotosEffect.ShowResourceMessage -> {
                    NotificationDropdown.getInstance().showResTitle(
                        R.string.photos_notification_message, activity,
                    )
                }

                is SyiPhotosEffect.UnknownFileError -> {
                    // A null uri is logged as "Unknown file", so the recorded message always
                    // carries a Uri part.
                    val fileUri = it.uri?.let { uri -> uri.toString() } ?: "Unknown file"
                    // Records a non-fatal exception only; this effect shows nothing on screen.
                    FirebaseCrashlytics.getInstance().recordException(Exception("${getString(R.string.unknown_file)} Uri:$fileUri"))
                }

                is SyiPhotosEffect.ShowSybeRiaSheet -> {
                    SybeRiaBottomSheet
                        .create()
                        .show(childFragmentManager, null)
                }

                is SyiPhotosEffect.ShowInstantEditSheet -> {
                    // The effect's maxImages value becomes the edit sheet's image limit.
                    InstantEditBottomSheet.newInstance(maxImages = it.maxImages)
                        .show(childFragmentManager, null)
                }

                is SyiPhotosEffect.ShowListingEvent -> {
                    activityListener.showDialog(it.dialog)
                }

                is SyiPhotosEffect.LaunchPhotoPicker -> {
                    launchPhotoPicker(it.maxImages, it.draftPhotoCount)
                }

                // This effect is an object, so it is matched by equality rather than with an is
                // check.
                SyiPhotosEffect.CameraPermissionRequest -> {
                    requestCameraPermissions()
                }
            }
        }
    }

    private fun requestCameraPermissions() {
        val isCameraSupported = deviceRepository.isCameraAvailable()

        // On an API 29 device this list is CAMERA plus WRITE_EXTERNAL_STORAGE; from API 30 it is
        // CAMERA alone.
        val defaultPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            listOf(Manifest.permission.CAMERA)
        } else {
            listOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }

        // Without a camera only the storage permissions are requested.
        val targetPermissions = if (!isCameraSupported) {
            PermissionHelper.storagePermissions()
        } else {
            defaultPermissions
        }

        // Whatever result the requester reports, the callback forwards it to
        // onCameraPermissionResult.
        permissionManager.requestPermissions(
            requireActivity(),
            { granted, grantedPermissions, deniedPermissions ->
                onCameraPermissionResult(granted, grantedPermissions, deniedPermissions)
            },
            targetPermissions
        )
    }

    private fun onCameraPermissionResult(
        isGranted: Boolean,
        grantedPermissions: List<String>,
        deniedPermissions: List<String>
    ) {
        // The view model receives one event with no payload, whatever was granted or denied.
        viewModel.onEvent(SyiPhotosEvent.CameraPermissionResult)
    }

    private fun launchPhotoPicker(
        maxImages: Int,
        draftPhotoCount: Int
    ) {
        // Storage permissions are requested first, and the picker is opened from the callback.
        permissionManager.requestPermissions(
            requireActivity(),
            { granted, grantedPermissions, deniedPermissions ->
                showPhotoPicker(draftPhotoCount, maxImages,granted, grantedPermissions, deniedPermissions)
            },
            PermissionHelper.storagePermissions()
        )
    }

    private fun showPhotoPicker(
        draftPhotoCount: Int,
        photoPickLimit: Int,
        isGranted: Boolean,
        grantedPermissions: List<String>,
        deniedPermissions: List<String>
    ) {
        val photoPicker = PhotoPickerBottomSheet.newInstance(
            draftPhotoCount = draftPhotoCount,
            limit = photoPickLimit,
            type = PhotoPickerSource.Syi,
        )

        // The tag lets the sheet be looked up by name in childFragmentManager.
        photoPicker.show(childFragmentManager, "tag_photo_picker")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Disposal follows the view lifecycle rather than the fragment's, so the
                // composition ends when the view is destroyed, even if the fragment stays on the
                // back stack.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

                // SideEffects sits in the same composition as the themed content, so effects are
                // handled only while this screen is composed.
                SideEffects()

                AppTheme {
                    // SyiPhotosState() is shown until the flow first emits, and collection pauses
                    // whenever the lifecycle drops below STARTED.
                    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle(SyiPhotosState())

                    PhotosView(
                        viewState = viewState,
                        onEvent = viewModel::onEvent
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Finds the host that implements ListingDraftSaver at attach time, which is before any
        // view or effect exists.
        activityListener = FragmentUtils.findFragmentHost(this, ListingDraftSaver::class.java)
    }
}
