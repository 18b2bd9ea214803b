package app.imagepicker

// The three choices of ImagePickerSheet, forwarded to ProfileViewModel.onHeroEvent.

object ChooseImageEvent : PickerEvent()

object TakePhotoEvent : PickerEvent()

object RemoveImageEvent : PickerEvent()
