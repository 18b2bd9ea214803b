package app.messaging.attach

/** The attach sheet's user actions (AttachImageViewModel.handleEvent). */
interface ImageAction

/** What the attach sheet does next, sent by AttachImageViewModel through its events. */
interface CameraAction

object HeaderCloseAction : ImageAction

object RequestCameraPermission : CameraAction

object RequestMediaPermissions : CameraAction

object ShowCameraRationale : CameraAction
