package app.listing5

import android.net.Uri
import androidx.camera.core.ImageCaptureException

// What SybeRiaView and SybeRiaBottomSheet send to ListingViewModel.onEvent.

/** The shutter button. */
object CameraButton : SybeRiaUtils()

/** The album button or an empty photo cell: opens the gallery. */
object ResetInstantPhotos : SybeRiaUtils()

/** "Choose from album" on the permission screen, gallery access already granted. */
object PermissionsGranted : SybeRiaUtils()

/** The upload button: saves the photos to the draft and closes. */
object UploadPhotos : SybeRiaUtils()

object ToggleFlash : SybeRiaUtils()

object ToggleCamera : SybeRiaUtils()

/** "Open settings" on the permission screen. */
object OpenAppSettings : SybeRiaUtils()

/** The header's close button. */
object CloseSybeRiaEvent : SybeRiaUtils()

/** The remove button of the photo at [index]. */
data class SybeRiaClick(val index: Int) : SybeRiaUtils()

data class PhotoSaved(val uri: Uri) : SybeRiaUtils()

data class PhotoSaveFailed(val exception: ImageCaptureException) : SybeRiaUtils()

/** Images picked in the system photo picker. */
data class LoadingState(val uris: List<Uri>) : SybeRiaUtils()
