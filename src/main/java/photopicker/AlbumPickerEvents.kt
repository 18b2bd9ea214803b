package photopicker

import app.core2.PickerEvent

/** The album picker's close button. */
object BackClick : PickerEvent()
