/*
 * A bottom sheet that renders the view model's photo view and reacts to the view model's one-off
 * events: it opens a gallery picker, the instant-edit sheet or an error message, or finishes.
 * Picked images go back to the view model as a LoadingState event. Gallery picking uses the system
 * photo picker on API 34+, or when a developer preference forces it, and that path needs its
 * result launchers registered during onCreate. Otherwise it requests storage permissions and shows
 * the app's own picker sheet. In upload-to-web mode, finishing or dismissing the sheet also
 * finishes the host activity.
 */
package com.valdadex.valdadex.syi.syberia

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.listing5.CloseSybeRiaEvent
import app.listing5.FinishSybeRiaActivityEvent
import app.listing5.SybeRiaComponentFragment
import app.listing5.SybeRiaState
import app.listing5.SybeRiaView
import app.listing5.SybeRiaViewState
import app.listing5.SybeRiaUtils
import app.listing5.LaunchGalleryEvent
import app.listing5.LoadingState
import app.listing5.ListingViewModel
import app.listing5.OpenInstantEditEvent
import app.listing5.OpenPermissionSettingsEvent
import app.listing5.ShowAlbumPermissionErrorEvent
import app.log.AppLogger
import app.resources2.R
import syberia.edit.InstantEditBottomSheet
import photopicker.SybeRiaMode
import photopicker.PhotoPickerBottomSheet
import push.PermissionHelper
import push.PermissionRequester
import ui.bottomsheet.valdadexBottomSheetHeader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class SybeRiaBottomSheet : SybeRiaComponentFragment<SybeRiaState>() {

  override val viewModel: ListingViewModel by viewModels()

  @Inject
  lateinit var permissionManager: PermissionRequester

  val canDismiss: Boolean = true

  /**
   * Created in onCreate and shut down in onDestroy, so renderBody can only use it between those
   * two calls.
   */
  private lateinit var cameraExecutor: ExecutorService
  /**
   * Fixed in onCreate. The launchers below are only initialized when this is true, so reading them
   * while it is false would throw.
   */
  private var useSystemPhotoPicker = false
  private lateinit var pickMultipleLauncher: ActivityResultLauncher<PickVisualMediaRequest>
  private lateinit var pickSingleLauncher: ActivityResultLauncher<PickVisualMediaRequest>
  /**
   * Kept as a field because launchSystemPicker calls setMaxItems on this same instance just before
   * each launch, replacing the starting limit of 5.
   */
  private val pickMultipleContract = PickMultipleImagesContract(5)
  private val pickSingleContract = ActivityResultContracts.PickVisualMedia()

  override val isShowListenerEnabled: Boolean = true

  @Composable
  override fun renderHeader(state: SybeRiaState) {
    valdadexBottomSheetHeader(
      title = getString(R.string.FPStartFlow),
      showCloseButton = true,
      onClose = {
        viewModel.onEvent(CloseSybeRiaEvent)
      },
    )
  }

  @Composable
  override fun renderBody(state: SybeRiaState) {
    // Only events of type SybeRiaUtils reach the view model; any other event is dropped. The view
    // state starts as a default SybeRiaViewState until the photo flow emits.
    SybeRiaView(
      singleEvent = viewModel.cameraEvents.asFlow(),
      onEvent = { if (it is SybeRiaUtils) viewModel.onEvent(it) },
      state = viewModel.observePhotoFlow().collectAsStateWithLifecycle(SybeRiaViewState()).value,
      executor = cameraExecutor,
    )
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // Runs only when the user cancels (back or tap outside), not when dismiss() is called from
    // code.
    viewModel.onStop()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    cameraExecutor = Executors.newSingleThreadExecutor()
    // Registration happens here, before the fragment starts, because activity-result launchers
    // cannot be registered later in the lifecycle.
    checkPhotoPickerSupport()
  }

  override fun onDestroy() {
    super.onDestroy()
    cameraExecutor.shutdown()
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs after both cancel and dismiss(), so either way the host activity closes in
    // upload-to-web mode.
    val state = viewModel.getState()
    if (state.isUploadToWeb) {
      requireActivity().finish()
    }
  }


  @Composable
  override fun renderFooter(state: SybeRiaState) = Unit

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to viewLifecycleOwner, so events stop arriving once the view is destroyed; unmatched
    // events are ignored.
    viewModel.eventChannel.observe(viewLifecycleOwner) {
      when (it) {
        is LaunchGalleryEvent -> handleLaunchGallery(it.pickLimit, it.draftPhotoCount, it.isUploadToWeb)
        ShowAlbumPermissionErrorEvent.INSTANCE ->
          showError(message = getString(R.string.AlbumPermissionError))
        OpenPermissionSettingsEvent.INSTANCE -> permissionManager.dismissRationale()
        is OpenInstantEditEvent -> handleOpenInstantEdit(it.isUploadToWeb, it.draftImageIds)
        FinishSybeRiaActivityEvent.INSTANCE -> handleFinishedSybeRia()
        else -> Unit
      }
    }
  }

  private fun checkPhotoPickerSupport() {
    val devPrefs = requireContext().getSharedPreferences("_developer_settings", Context.MODE_PRIVATE)
    val forceSystemPicker = devPrefs.getBoolean("toggle_android_13_photo_picker", false)
    // Example: an API 33 device with the toggle off gets the legacy picker, while an API 34 device
    // gets the system picker whatever the toggle says.
    useSystemPhotoPicker = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
      forceSystemPicker
    if (useSystemPhotoPicker) {
      registerPickerLaunchers()
    }
  }

  private fun handleLaunchGallery(
    pickLimit: Int,
    draftPhotoCount: Int,
    isUploadToWeb: Boolean,
  ) {
    if (useSystemPhotoPicker) {
      launchSystemPicker(pickLimit)
    } else {
      launchLegacyPicker(pickLimit, draftPhotoCount, isUploadToWeb)
    }
  }

  private fun launchLegacyPicker(pickLimit: Int, draftPhotoCount: Int, isUploadToWeb: Boolean) {
    // The picker sheet is only shown from the callback given to requestPermissions; that callback
    // ignores its three arguments.
    permissionManager.requestPermissions(
      requireActivity(),
      { _, _, _ ->
        val sheet = PhotoPickerBottomSheet.newInstance(
          draftPhotoCount,
          pickLimit,
          SybeRiaMode.SybeRia,
          isUploadToWeb,
        )

        // Shown on childFragmentManager so the picker is nested under this sheet.
        sheet.show(childFragmentManager, "tag_photo_picker")
      },
      PermissionHelper.getStoragePermissions(),
    )
  }

  private fun handleOpenInstantEdit(isUploadToWeb: Boolean, draftImageIds: List<String>) {
    val instantEditSheet =
      InstantEditBottomSheet.newInstance(isUploadToWeb, draftImageIds)
    instantEditSheet.show(childFragmentManager, null)
  }

  private fun handleFinishedSybeRia() {
    // The result is posted before dismiss(). onDismiss then also finishes the activity in
    // upload-to-web mode.
    val state = viewModel.getState()
    if (state.isUploadToWeb) {
      // The host activity listens for this result and finishes its task.
      parentFragmentManager.setFragmentResult("key_upload_to_web_finished", bundleOf())
    }
    dismiss()
  }

  private fun registerPickerLaunchers() {
    pickMultipleLauncher = registerForActivityResult(pickMultipleContract) { uris ->
      onMultiplePicked(uris)
    }
    pickSingleLauncher = registerForActivityResult(pickSingleContract) { uri ->
      onSinglePicked(uri)
    }
  }

  private fun launchSystemPicker(pickLimit: Int) {
    // Example: pickLimit 3 launches multi-select capped at 3 items; a pickLimit of 1 or less
    // launches the single-item picker.
    if (pickLimit > 1) {
      pickMultipleContract.setMaxItems(pickLimit)
      pickMultipleLauncher.launch(
        PickVisualMediaRequest(
          ActivityResultContracts.PickVisualMedia.ImageOnly,
        ),
      )
    } else {
      pickSingleLauncher.launch(
        PickVisualMediaRequest(
          ActivityResultContracts.PickVisualMedia.ImageOnly,
        ),
      )
    }
  }

  private fun onMultiplePicked(uris: List<Uri>) {
    // An empty list means nothing was chosen, so no LoadingState event is sent.
    if (uris.isEmpty()) return
    for (uri in uris) {
      // Each URI is tried on its own. If a persistable grant cannot be taken, the failure is
      // logged and the URI is still passed on.
      try {
        requireContext().contentResolver.takePersistableUriPermission(
          uri,
          Intent.FLAG_GRANT_READ_URI_PERMISSION,
        )
      } catch (e: Exception) {
        AppLogger.logger.error("Failed to obtain uri permission", e)
      }
    }
    viewModel.onEvent(LoadingState(uris))
  }

  private fun onSinglePicked(uri: Uri?) {
    // A null URI means the picker was closed without a choice.
    if (uri == null) return
    try {
      requireContext().contentResolver.takePersistableUriPermission(
        uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION,
      )
    } catch (e: Exception) {
      AppLogger.logger.error("Failed to obtain uri permission", e)
    }
    // Wrapped in a list so the view model gets the same event shape as a multi-pick.
    viewModel.onEvent(LoadingState(listOf(uri)))
  }

  companion object {

    fun newInstance(
      isUploadToWeb: Boolean,
      draftId: String,
    ) = SybeRiaBottomSheet().apply {
      arguments = bundleOf(
        "arg_is_upload_to_web" to isUploadToWeb,
        "arg_draft_id" to draftId,
      )
    }

    /**
     * Unlike newInstance, this sets no arguments on the sheet.
     */
    fun create() = SybeRiaBottomSheet()

  }
}
