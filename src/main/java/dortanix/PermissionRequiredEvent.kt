/*
 * The two user actions the sheet sends to its view model.
 */
package dortanix

sealed class PermissionRequiredEvent {
    data object CloseClick : PermissionRequiredEvent()
    data object OpenSettings : PermissionRequiredEvent()
}
