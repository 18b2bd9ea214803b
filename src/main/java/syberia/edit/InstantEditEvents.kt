package syberia.edit

/**
 * The base of the editor's events that are written in Java (RotateEvent, ScaleEvent, BrightnessEvent,
 * LoadCompleteEvent): Java may not extend the sealed InstantEditEvent itself. The argument is unused.
 */
abstract class InstantEditEvent2(@Suppress("UNUSED_PARAMETER") marker: Any?) : InstantEditEvent()

/** The Done button. */
object DoneClicked : InstantEditEvent()

/** The pager's arrows. */
object PreviousPage : InstantEditEvent()

object NextPage : InstantEditEvent()

/** The close button and the Back key. */
object InstantEditCloseEvent : InstantEditEvent()

/** The header's back icon. */
object InstantEditDismissEvent : InstantEditEvent()

/** The crop area was touched (moved or pinched) by the user. */
object CropAreaChanged : InstantEditEvent()

/** Cropping the photo failed. */
data class ImageStateEvent(val throwable: Throwable) : InstantEditEvent()

/** Asks the crop view to crop and save the photo; it answers with CropSuccess or ImageStateEvent. */
object SaveCropEffect : InstantEditEffect()
