/*
 * Turns the sheet's user actions and permission results into events for the fragment to carry out.
 * A click first requests a permission, and the returned grant flag then selects either the
 * launcher event or a rationale event.
 */
package app.messaging.attach

import app.events.EventChannel
import ui.bottomsheet.ScreenPresenter

class AttachImageViewModel : ScreenPresenter<AttachImageState>(AttachImageState()) {

    val events = EventChannel()

    fun handleEvent(event: ImageAction) {
        when (event) {
            HeaderCloseAction -> {
                onStop()
            }
            TakePhotoClick.INSTANCE -> {
                events.send(RequestCameraPermission)
            }
            ChooseImageClick.INSTANCE -> {
                events.send(RequestMediaPermissions)
            }
            is OnTakePhotoResult -> {
                // For example, OnTakePhotoResult(false) sends ShowTakePhotoDortaNix, which the
                // fragment shows as the camera rationale.
                events.send(
                    if (event.isSuccess) ShowCamera.INSTANCE else ShowTakePhotoDortaNix.INSTANCE,
                )
            }
            is OnChooseImageResult -> {
                events.send(if (event.isSuccess) ShowGallery.INSTANCE else ShowCameraRationale)
            }
        }
    }
}
