/*
 * Presents a bottom sheet with two ways to attach an image: choosing one from the gallery or
 * taking a photo, each gated by a permission check. Button taps go to AttachImageViewModel as
 * actions. The view model answers on its events channel. The observer in onViewCreated turns each
 * event into a permission request, a launcher call or a rationale sheet. Permission results go
 * back to the view model, which picks the next event, so the decisions live there and not in this
 * sheet.
 */
package app.messaging.attach

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.core.DeepLinkHandler2
import app.resources2.DrawableRefs
import app.resources2.ResourceIds2
import app.components.compose.AppOutlinedButton
import app.components.compose.AppPrimaryButtonWithText
import javax.inject.Inject
import dortanix.PermissionRequiredBottomSheet
import push.PermissionHelper
import push.PermissionRequester
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.bottomSheetHeader

class AttachImageBottomSheet : CameraFragment<AttachImageState>() {

    /**
     * The render methods and the event observer share this instance. It comes from viewModels(),
     * so it is scoped to this fragment.
     */
    override val viewModel: AttachImageViewModel by viewModels()

    @Inject
    lateinit var permissionManager: PermissionRequester

    @Inject
    lateinit var imageTools: DeepLinkHandler2

    /**
     * Set only by newInstance. When a launcher is null, the matching launch call does nothing, but
     * the sheet is still dismissed.
     */
    private var cameraLauncher: ActivityResultLauncher<Uri>? = null
    private var galleryLauncher: ActivityResultLauncher<Intent>? = null

    @Inject
    lateinit var preferences: SharedPreferences

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each event the view model sends maps to exactly one action here. The observer is bound
        // to viewLifecycleOwner, so the subscription follows this view's lifecycle.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                RequestMediaPermissions -> requestMediaPermissions()
                RequestCameraPermission -> requestCameraPermission()
                ShowCamera.INSTANCE -> launchCamera()
                ShowGallery.INSTANCE -> launchGallery()
                // The denied-camera result is handled by showGalleryRationale, which shows the
                // cameraPermissionRequired text.
                ShowTakePhotoDortaNix.INSTANCE -> showGalleryRationale()
                ShowCameraRationale -> showCameraRationale()
            }
        }
    }

    private fun requestMediaPermissions() {
        // Requests the storage permissions from PermissionHelper. Only the first callback
        // argument, the grant flag, is forwarded, as OnChooseImageResult, so the view model
        // chooses between the gallery and the rationale.
        permissionManager.requestPermissions(
            requireActivity(),
            { isGranted, _, _ ->
                viewModel.handleEvent(OnChooseImageResult(isGranted))
            },
            PermissionHelper.getStoragePermissions(),
        )
    }

    private fun launchCamera() {
        // The result goes to whatever callback the caller registered this launcher with, not to
        // this sheet, which is why the sheet can be dismissed right after launching.
        cameraLauncher?.launch(imageTools.fallbackUri)
        dismiss()
    }

    // Shown after the media permissions were denied
    private fun showCameraRationale() {
        PermissionRequiredBottomSheet.newInstance(ResourceIds2.mediaPermissionRequired)
            .show(childFragmentManager, "PermissionRequiredBottomSheet")
    }

    private fun launchGallery() {
        // Same pattern as launchCamera, but it launches the intent from imageTools instead of a
        // Uri.
        galleryLauncher?.launch(imageTools.intent)
        dismiss()
    }

    // Shown after the camera permission was denied
    private fun showGalleryRationale() {
        val sheet = PermissionRequiredBottomSheet.newInstance(ResourceIds2.cameraPermissionRequired)
        sheet.show(childFragmentManager, "PermissionRequiredBottomSheet")
    }

    private fun requestCameraPermission() {
        // Requests only the camera permission. The grant flag comes back as OnTakePhotoResult,
        // which leads to ShowCamera or to the camera rationale.
        permissionManager.requestPermissions(
            requireActivity(),
            { isGranted, _, _ ->
                viewModel.handleEvent(OnTakePhotoResult(isGranted))
            },
            listOf("android.permission.CAMERA"),
        )
    }

    @Composable
    override fun renderHeader(state: AttachImageState) {
        // The close button does not dismiss the sheet directly. It sends HeaderCloseAction, which
        // the view model handles with onStop.
        bottomSheetHeader(
            title = stringResource(id = ResourceIds2.attachImageTitle),
            showCloseButton = true,
            onCloseClick = { viewModel.handleEvent(HeaderCloseAction) },
        )
    }

    @Composable
    override fun renderBody(state: AttachImageState) {
        // Both buttons only send click actions. Nothing is launched until the permission round
        // trip through the view model has finished.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            AppOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = ResourceIds2.chooseImageButton),
                onClick = { viewModel.handleEvent(ChooseImageClick.INSTANCE) },
                iconPainter = painterResource(id = DrawableRefs.chooseImageIcon),
            )

            Spacer(modifier = Modifier.height(16.dp))

            val cameraButtonText = stringResource(id = ResourceIds2.takePhotoButton)

            AppPrimaryButtonWithText(
                text = cameraButtonText,
                onClick = {
                    viewModel.handleEvent(TakePhotoClick.INSTANCE)
                },
                modifier = Modifier.fillMaxWidth(),
                iconPainter = painterResource(id = DrawableRefs.takePhotoIcon),
            )
        }
    }

    @Composable
    override fun renderFooter(state: AttachImageState) {
        BottomSheetFooter()
    }

    companion object {
        /**
         * Stores the launchers as fields on the new instance for launchCamera and launchGallery to
         * use. Either launcher may be null.
         */
        fun newInstance(
            cameraLauncher: ActivityResultLauncher<Uri>?,
            galleryLauncher: ActivityResultLauncher<Intent>?,
        ): AttachImageBottomSheet = AttachImageBottomSheet().apply {
            this.cameraLauncher = cameraLauncher
            this.galleryLauncher = galleryLauncher
        }
    }
}
